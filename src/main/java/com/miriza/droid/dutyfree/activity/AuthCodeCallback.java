/*
 * Stores the SMS verification code from a "0" reply on the password screen and starts its
 * countdown. Any other reply, or a failed request, shows the server message instead.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 找回/修改密码：获取手机验证码回调
 */
class AuthCodeCallback implements ResponseCallback {
	final FindPasswordActivity activity;

	AuthCodeCallback(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRespSucc(JSONObject response, String statusCode, String message) {
		// 响应中含验证码，不写入日志
		LogUtil.debug("JSON", "获取手机验证码成功 = " + statusCode);
		if ("0".equals(statusCode)) {
			// authCode is what the password screen compares the user's typed code against. The
			// countdown only starts once a code has actually been issued.
			activity.authCode = response.optString("securityCode");
			activity.timer.start();
		} else {
			ToastUtil.showShortToast(activity.context, message);
		}
	}

	@Override
	public void onRespError(String statusCode, String message) {
		ToastUtil.showShortToast(activity.context, message);
	}
}
