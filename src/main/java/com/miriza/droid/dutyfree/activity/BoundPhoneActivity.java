/*
 * Binds a phone number to the logged-in account. A bind-type verification code is requested first.
 * Submitting checks that the typed code equals authCode. When bindType is "2", the user must
 * confirm the merge in a dialog. Otherwise bindPhone posts memberId, phone and code at once, and
 * AccountMergeCallback2 handles the reply.
 */
package com.miriza.droid.dutyfree.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.util.ValidateUtil;

import java.util.HashMap;

/**
 * 绑定手机号（仅微信登录的账号）。手机号已有账号时（验证码回复 "2"）先确认合并。
 */
public class BoundPhoneActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	EditText phoneEdit;
	private EditText authCodeEdit;
	private Button authCodeButton;
	/**
	 * Nothing in this class sets authCode. submit refuses to continue while it is empty, and
	 * otherwise requires the typed code to match it exactly.
	 */
	String authCode;
	// 验证码回复的状态："0" 新手机号，"2" 手机号已有账号（合并）
	String bindType;
	CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_bound_phone);
		initSimpleTitleBar(getResources().getString(R.string.bound_phone_bind_title));
		phoneEdit = (EditText) findViewById(R.id.bound_phone_edit);
		authCodeEdit = (EditText) findViewById(R.id.bound_phone_authcode_edit);
		authCodeButton = (Button) findViewById(R.id.bound_phone_get_authcode);
		authCodeButton.setOnClickListener(this);
		findViewById(R.id.bound_phone_done).setOnClickListener(this);
		// The timer runs for 60 seconds with a tick every second, so the code button stays
		// disabled for one minute.
		countDownTimer = new AuthCodeCountDownTimer(60000, 1000);
	}

	class AuthCodeCountDownTimer extends CountDownTimer {

		public AuthCodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			authCodeButton.setText(getResources().getString(R.string.register_get_authcode));
			authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_green_bg1));
			authCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			authCodeButton.setClickable(false);
			authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_gray_bg));
			// Integer division gives whole seconds. For example, 45300 ms left displays as "(45)".
			authCodeButton.setText(getResources().getString(R.string.register_get_authcode)
					+ "(" + millisUntilFinished / 1000 + ")");
		}
	}

	private boolean checkPhone() {
		// An empty field is reported before the number format is checked, so the user gets the
		// more specific hint.
		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_hint));
			return false;
		}
		if (!ValidateUtil.isPhoneNumber(phoneEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_error));
			return false;
		}
		return true;
	}

	private void requestAuthCode() {
		if (checkPhone()) {
			HashMap<String, String> params = new HashMap<>();
			params.put("phone", phoneEdit.getText().toString());
			// codeType "bind" asks for a binding code, not a login or register code.
			params.put("codeType", "bind");
			RequestSender.volleyGet(context, ApiEndpoints.securityCodeUrl, params, false, new SecurityCodeCallback2(this));
		}
	}

	private void submit() {
		if (!checkPhone()) {
			return;
		}
		// The checks run in a fixed order: the typed code must be present, a code must have been
		// received, and the two must match. Only after all three does bindType decide between the
		// merge dialog and binding at once.
		if (TextUtils.isEmpty(authCodeEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.register_authcode_hint));
		} else if (TextUtils.isEmpty(authCode)) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.register_get_authcode_null));
		} else if (!authCode.equals(authCodeEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.register_authcode_error));
		} else if ("2".equals(bindType)) {
			new AlertDialog.Builder(context)
					.setMessage(R.string.bound_phone_merge)
					.setNegativeButton(R.string.ll_cancel, new DialogDismissListener2(this))
					.setPositiveButton(R.string.label_confirm, new BindPhoneOkListener(this))
					.show();
		} else {
			bindPhone();
		}
	}

	/**
	 * bindPhone is package-visible so the merge dialog's confirm listener can reach it. It sends
	 * the received authCode, which submit has already checked against the typed code.
	 */
	final void bindPhone() {
		HashMap<String, String> params = new HashMap<>();
		params.put("memberId", UserPrefsUtil.loadUser(context).getUserId());
		params.put("phone", phoneEdit.getText().toString());
		params.put("code", authCode);
		RequestSender.volleyPost(context, ApiEndpoints.bindPhoneUrl, params, true, new AccountMergeCallback2(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bound_phone_get_authcode:
				requestAuthCode();
				break;
			case R.id.bound_phone_done:
				submit();
				break;
		}
	}
}
