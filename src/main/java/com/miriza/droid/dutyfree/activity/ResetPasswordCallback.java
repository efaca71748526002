/*
 * Shows the reply message for a password change and closes the password screen only when the
 * result is "0", so a rejected change leaves the form open for another try.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 找回/修改密码：提交新密码回调
 */
class ResetPasswordCallback implements ResponseCallback {
	final FindPasswordActivity activity;

	ResetPasswordCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRespSucc(JSONObject response, String statusCode, String message) {
		LogUtil.debug("JSON", "修改密码 = " + statusCode);
		ToastUtil.showShortToast(activity.context, message);
		if ("0".equals(statusCode)) {
			activity.finish();
		}
	}

	@Override
	public void onRespError(String statusCode, String message) {
		ToastUtil.showShortToast(activity.context, message);
	}
}
