/*
 * Handles the SMS verification code request for the personal info screen. On code "0" it keeps the
 * returned security code and starts the resend countdown. Otherwise it toasts the server message.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 获取个人信息短信验证码回调
 *
 */
class PersonInfoSmsCodeCallback implements ResponseCallback {
	
	final PersonInfoActivity activity;
	
	PersonInfoSmsCodeCallback(PersonInfoActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功，响应中含验证码，不写入日志
    	LogUtil.logWithTag("JSON", "获取手机验证码成功");
        if ("0".equals(code)) {
        	// The code is kept in pendingAuthCode so the screen can compare it with what the user
        	// enters. optString yields an empty string if the key is missing.
        	activity.pendingAuthCode = response.optString("securityCode");
        	// The timer starts only on success, so a failed request lets the user retry at once.
        	activity.authCodeTimer.start();
        }
        else {
        	ToastUtil.showShortToast(activity.context, message);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
        ToastUtil.showShortToast(activity.context, message);
    }
}
