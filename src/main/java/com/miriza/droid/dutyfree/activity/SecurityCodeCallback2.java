/*
 * Handles the reply to a phone-binding security-code request on BoundPhoneActivity. The status is
 * copied into bindType before it is checked, so AccountMergeCallback2 later routes on it even
 * after a failure. Statuses "0" and "2" both store securityCode as authCode and start the
 * countdown timer, and any other status toasts the reason.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class SecurityCodeCallback2 implements ResponseCallback {
    final BoundPhoneActivity activity;

    SecurityCodeCallback2(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject data, String status, String errorReason) {
        LogUtil.log("JSON", "获取绑定手机验证码成功 = " + data.toString());
        activity.bindType = status;
        if ("0".equals(status)) {
            activity.authCode = data.optString("securityCode");
            // The countdown starts only once a code has been stored.
            activity.countDownTimer.start();
        } else if ("2".equals(status)) {
            activity.authCode = data.optString("securityCode");
            activity.countDownTimer.start();
        } else {
            ToastUtil.showShortToast(activity.context, errorReason);
        }
    }

    @Override
    public void onRespError(String status, String errorReason) {
        // A transport error leaves bindType and authCode as they were.
        ToastUtil.showShortToast(activity.context, errorReason);
    }
}
