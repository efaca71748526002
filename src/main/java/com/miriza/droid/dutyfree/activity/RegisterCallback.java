/*
 * Completes registration once the server returns status "0". The reply is saved as a phone login
 * through LoginCallback.saveAndAnnounce, member details are requested, and the main screen is
 * started. Other statuses and errors only toast the message.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 用户注册
 */
class RegisterCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "注册成功 = " + response.toString());
        if ("0".equals(statusCode)) {
            LoginCallback.saveAndAnnounce(activity, response, "phone");
            activity.requestMemberInfo();
            // The registration activity is not finished here, so it stays on the back stack under
            // MainActivity.
            activity.startActivity(new Intent(activity.context, MainActivity.class));
        } else {
            ToastUtil.show(activity.context, message);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity.context, message);
    }
}
