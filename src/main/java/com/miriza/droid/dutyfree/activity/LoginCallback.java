/*
 * Handles the login reply. A "0" result saves the member under loginType, broadcasts login_success
 * and then asks LoginActivity to load member info; other results are shown as a message.
 * saveAndAnnounce is static so register can sign users in the same way.
 */
package com.miriza.droid.dutyfree.activity;

import android.app.Activity;
import android.content.Intent;

import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.json.JSONObject;

/**
 * 用户登录（手机号，loginType "phone"；第三方登录见 ThirdPartyLoginCallback）：保存用户，广播 login_success，再取购物车数量。
 */
class LoginCallback implements ResponseCallback {
    final LoginActivity activity;
    /**
     * loginType is stored on the saved user: "phone" here, or the platform name from
     * ThirdPartyLoginCallback.
     */
    final String loginType;

    LoginCallback(LoginActivity activity) {
        this(activity, "phone");
    }

    LoginCallback(LoginActivity activity, String loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "登录成功 = " + response.toString());
        if ("0".equals(statusCode)) {
            saveAndAnnounce(activity, response, loginType);
            // loadMemberInfo runs only after the user has been saved and the broadcast sent.
            activity.loadMemberInfo();
        } else {
            ToastUtil.show(activity.context, message);
        }
    }

    /**
     * Saves the reply's member under this loginType and broadcasts login_success with the
     * screen's isFromGetCoupons; login and register both sign in this way.
     */
    static void saveAndAnnounce(Activity activity, JSONObject response, String loginType) {
        JSONObject memberInfo = response.optJSONObject("memberInfo");
        User user = GoodsParser.parseUser(memberInfo);
        user.setLoginType(loginType);

        // The user is saved before the broadcast, so a receiver that loads the stored user gets
        // this new one.
        UserPrefsUtil.saveUser(activity, user);
        Intent intent = new Intent();
        intent.putExtra(
                "isFromGetCoupons",
                activity.getIntent().getBooleanExtra("isFromGetCoupons", false));
        intent.setAction("login_success");
        activity.sendBroadcast(intent);
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity.context, message);
    }
}
