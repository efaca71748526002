// Stand-in for Umeng social's WeChat handler: only stores its settings.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * WeChat app id/secret and flags; nothing is registered anywhere.
 */
public class UMWXHandler {
    private final String appId;
    private final String appSecret;
    private boolean refreshTokenAvailable = true;
    private boolean toCircle;
    private boolean added;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void addToSocialSDK() {
        added = true;
    }

    public void setRefreshTokenAvailable(boolean available) {
        refreshTokenAvailable = available;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
