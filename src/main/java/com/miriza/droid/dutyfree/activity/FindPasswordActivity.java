/*
 * Resets a forgotten password or changes the current one, depending on an intent extra. In forget
 * mode the user types a phone number; in change mode the bound phone comes from the intent and is
 * only displayed. Clicks on the get-code button go through requestAuthCode. Clicks on the done
 * button go through submitNewPassword, which validates the fields in order and then calls
 * resetPassword. That method posts an MD5 digest of the new password to the server. AuthCodeTimer
 * drives the code button's countdown look.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.ValidateUtil;

import java.util.HashMap;

/**
 * 忘记密码页面 / 修改密码页面
 *
 */
public class FindPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	Context context;
	AuthCodeTimer timer;
	String authCode;
	private String activityType; // 页面类型
	private String phone;
	private EditText authCodeEdit; // 验证码输入框
	private EditText accountEdit; // 账号输入框
	private ImageView clearButton; // 清空账号输入框
	private Button authCodeButton; // 获取验证码按钮
	private EditText passwordEdit; // 新密码输入框
	private EditText confirmPasswordEdit; // 确认密码输入框
	private TextView accountText;
	private RelativeLayout forgetLayout; // 忘记密码区域
	private RelativeLayout changeLayout; // 修改密码区域

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_find_password);
		// The value "forget" selects the reset flow. Any other value is treated as change-password
		// and reads the bound phone from the "phone" extra.
		activityType = getIntent().getStringExtra("typeActivity");
		if (activityType.equals("forget")) {
			initSimpleTitleBar(getResources().getString(R.string.login_forget_password));
		} else {
			initSimpleTitleBar(getResources().getString(R.string.change_password_title));
			phone = getIntent().getStringExtra("phone");
		}
		initViews();
		initTimer();
	}

	private void initViews() {
		forgetLayout = (RelativeLayout) findViewById(R.id.password_edit_account_layout);
		changeLayout = (RelativeLayout) findViewById(R.id.password_show_account_layout);
		// Only one of the two account areas is made visible; the other keeps the visibility set in
		// the layout.
		if (activityType.equals("forget")) {
			forgetLayout.setVisibility(View.VISIBLE);
		} else {
			changeLayout.setVisibility(View.VISIBLE);
		}
		accountText = (TextView) findViewById(R.id.password_show_account_myaccount);
		// In forget mode phone is null, and TextView shows null as empty text.
		accountText.setText(phone);
		findViewById(R.id.find_password_done).setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.find_password_account_edit_clear);
		clearButton.setOnClickListener(this);
		authCodeButton = (Button) findViewById(R.id.find_password_get_authcode);
		authCodeButton.setOnClickListener(this);
		accountEdit = (EditText) findViewById(R.id.find_password_account_edit);
		accountEdit.addTextChangedListener(this);
		authCodeEdit = (EditText) findViewById(R.id.find_password_authcode_edit);
		passwordEdit = (EditText) findViewById(R.id.find_password_first_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.find_password_again_edit);
	}

	/**
	 * 验证码显示 timer 初始化
	 */
	private void initTimer() {
		// 60000 ms in total with 1000 ms ticks gives a 60-second countdown in one-second steps.
		timer = new AuthCodeTimer(60000, 1000);
	}

	/**
	 * 提交修改密码
	 */
	private void submitNewPassword() {
		// Checks stop at the first failure, each with a toast: empty code, then code not equal to
		// authCode, then either password empty, then passwords differing. Because equals is called
		// on the typed text, a null authCode rejects every code.
		if (TextUtils.isEmpty(authCodeEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.find_password_authcode_hint));
		} else {
			if (!authCodeEdit.getText().toString().equals(authCode)) {
				ToastUtil.showShortToast(context, getResources().getString(R.string.find_password_authcode_error));
			} else {
				if (TextUtils.isEmpty(passwordEdit.getText().toString()) || TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {
					ToastUtil.showShortToast(context, getResources().getString(R.string.set_passwrod_null));
				} else {
					if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
						ToastUtil.showShortToast(context, getResources().getString(R.string.set_passwrod_again_error));
					} else {
						resetPassword();
					}
				}
			}
		}
	}

	/**
	 * 修改密码 API 调用
	 */
	private void resetPassword() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The forget flow sends the typed phone with resetType "other". The change flow sends the
		// intent's phone with "bind".
		if (activityType.equals("forget")) {
			params.put("phone", accountEdit.getText().toString());
			params.put("resetType", "other");
		} else {
			params.put("phone", phone);
			params.put("resetType", "bind");
		}
		// Only the MD5 hex digest of the password is sent. The confirm field is used, which by now
		// equals the first field.
		params.put("password", Md5Util.md5Hex(confirmPasswordEdit.getText().toString()));
		// The checks in submitNewPassword guarantee that this stored authCode equals what the user
		// typed.
		params.put("code", authCode);
		RequestSender.volleyPost(context, ApiEndpoints.resetPasswordUrl, params, true, new ResetPasswordCallback(this));
	}

	/**
	 * 调用API 获取验证码
	 */
	private void requestAuthCode() {
		HashMap<String, String> params = new HashMap<String, String>();
		if (activityType.equals("forget")) {
			// In forget mode the typed phone is checked first for emptiness, then for format.
			// Either failure returns before any request is sent.
			if (TextUtils.isEmpty(accountEdit.getText().toString())) {
				ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_hint));
				return;
			}
			if (!ValidateUtil.isPhoneNumber(accountEdit.getText().toString())) {
				ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_error));
				return;
			}
			params.put("phone", accountEdit.getText().toString());
		} else { // 修改密码页面进入，获取已绑定手机号
			params.put("phone", phone);
		}
		// codeType is "other" in both modes, unlike resetType.
		params.put("codeType", "other");
		RequestSender.volleyGet(context, ApiEndpoints.securityCodeUrl, params, false, new AuthCodeCallback(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This only ever shows the clear icon. Hiding happens solely in the clear click, since
		// empty text here leaves visibility unchanged.
		if (!TextUtils.isEmpty(s.toString())) {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.find_password_get_authcode: // 获取验证码
				requestAuthCode(); // 获取验证码
				break;
			case R.id.find_password_done:
				submitNewPassword(); // 修改密码
				break;
			case R.id.find_password_account_edit_clear: // 清空账号输入框
				// setText("") fires afterTextChanged with empty text, which changes nothing, so
				// the icon is hidden explicitly next.
				accountEdit.setText("");
				clearButton.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * 验证码 timer （获取验证码控件的显示和不可点击设置）
	 *
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	class AuthCodeTimer extends CountDownTimer {
		/**
		 * The timer drives the code button. While counting, the button is unclickable, gray and
		 * shows the seconds left; at the end it turns green and clickable again. setBackground
		 * exists only from API 16, hence the Jelly Bean target annotation.
		 */
		public AuthCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 计时完毕时触发
			authCodeButton.setText(getResources().getString(R.string.find_password_get_authcode));
			authCodeButton.setClickable(true);
			authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_green_bg1));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// 计时过程显示
			authCodeButton.setClickable(false);
			// Integer division drops the fraction, so 59400 ms left shows as "(59)" after the
			// label.
			authCodeButton.setText(getResources().getString(R.string.find_password_get_authcode)
							+ "(" + millisUntilFinished / 1000 + ")");
			authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_gray_bg));
		}
	}

}
