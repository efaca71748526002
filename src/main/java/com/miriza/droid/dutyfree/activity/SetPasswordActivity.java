/*
 * Lets the user set a new password for the phone number passed in the launching intent, together
 * with the verification code from the same intent. onCreate reads the phone and authCode extras
 * before initViews runs, because initViews shows the phone in the account label. Tapping the done
 * button runs checkInput. It sends nothing unless both password fields are filled and equal, and
 * only then calls submitPassword, which posts to the reset endpoint and hands the reply to
 * SetPasswordCallback.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.HashMap;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
	Context activityContext;

	// 账号显示
	private TextView accountView;
	// 密码输入框
	private EditText firstPasswordEdit;
	// 确认输入框
	private EditText againPasswordEdit;

	private String phone;
	private String authCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.activity_set_password);
		phone = this.getIntent().getStringExtra("phone");
		authCode = this.getIntent().getStringExtra("authCode");
		initSimpleTitleBar(this.getResources().getString(R.string.bound_phone_title));
		initViews();
		onPostInit();
	}

	private void initViews() {
		this.findViewById(R.id.set_password_done).setOnClickListener(this);

		accountView = (TextView) findViewById(R.id.set_password_account);
		accountView.setText(phone);

		firstPasswordEdit = (EditText) findViewById(R.id.set_password_first_edit);

		againPasswordEdit = (EditText) findViewById(R.id.set_password_again_edit);
	}

	private void onPostInit() {

	}

	/**
	 * If either field is empty, the empty-password toast appears. If the texts differ, the
	 * mismatch toast appears. Neither case sends a request.
	 */
	private void checkInput() {
		if (TextUtils.isEmpty(firstPasswordEdit.getText().toString())
				|| TextUtils.isEmpty(againPasswordEdit.getText().toString())) {
			ToastUtil.showShortToast(activityContext, activityContext.getResources().getString(R.string.set_passwrod_null));
		} else if (!firstPasswordEdit.getText().toString().equals(againPasswordEdit.getText().toString())) {
			ToastUtil.showShortToast(activityContext, activityContext.getResources().getString(R.string.set_passwrod_again_error));
		} else {
			submitPassword();
		}
	}

	/**
	 * Both fields hold the same text by the time this runs, so reading the confirm field gives the
	 * same value as the first. Only the Md5Util.md5Hex result goes into the map, not the typed
	 * text. resetType is fixed to "other", and the code is the one from the intent.
	 */
	private void submitPassword() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("resetType", "other");
		map.put("password", Md5Util.md5Hex(againPasswordEdit.getText().toString()));
		map.put("code", authCode);
		RequestSender.volleyPost(activityContext, ApiEndpoints.resetPasswordUrl, map, true, new SetPasswordCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_password_done:
			checkInput();
			break;
		default:
			break;
		}
	}
}
