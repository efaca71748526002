/*
 * Drives a two-step third-party login. The auth callbacks toast start, error and cancel, and a
 * completed authorisation asks the share service for the platform's user info, with this same
 * object as the data listener. That info then goes to LoginActivity.thirdPartyLogin with the
 * thirdType fixed at construction.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.miriza.droid.dutyfree.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * 微信登录授权监听器：授权完成后取平台用户信息，再以第三方账号登录（thirdType "weixin"；
 * SinaAuthListener 以 "sina" 复用）。
 */
class WeixinAuthListener implements SocializeListeners.UMAuthListener, SocializeListeners.UMDataListener {

    final LoginActivity activity;
    final String thirdType;

    WeixinAuthListener(LoginActivity activity) {
        this(activity, "weixin");
    }

    WeixinAuthListener(LoginActivity activity, String thirdType) {
        this.activity = activity;
        this.thirdType = thirdType;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity.context, R.string.oauth_start, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity.context, R.string.oauth_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // Passing this makes the second onComplete overload receive the user info; the auth Bundle
        // itself is not read.
        activity.shareService.getPlatformInfo(activity.context, platform, this);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity.context, R.string.oauth_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 leads to a login; any other status ends here with no toast.
        if (status == 200) {
            // String.valueOf turns a missing key into the text "null", not a null reference.
            activity.thirdPartyLogin(String.valueOf(info.get("uid")), String.valueOf(info.get("headimgurl")),
                    String.valueOf(info.get("nickname")), thirdType, String.valueOf(info.get("unionid")));
        }
    }
}
