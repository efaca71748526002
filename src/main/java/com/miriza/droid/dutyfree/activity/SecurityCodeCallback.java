/*
 * Receives the reply to the registration request for a phone verification code. On status "0" it
 * keeps the returned securityCode on the activity and starts its countdown timer; other statuses
 * and errors toast the server message.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class SecurityCodeCallback implements ResponseCallback {
    final RegisterActivity activity;

    SecurityCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        // the response carries the verification code, so it is not logged
        LogUtil.debug("JSON", "获取手机验证码成功 = " + statusCode);
        if ("0".equals(statusCode)) {
            // optString yields an empty string when securityCode is absent, and the timer still
            // starts.
            activity.authCode = response.optString("securityCode");
            activity.countDownTimer.start();
        } else {
            ToastUtil.show(activity.context, message);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity.context, message);
    }
}
