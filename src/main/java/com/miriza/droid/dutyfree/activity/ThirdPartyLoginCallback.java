/*
 * Only passes the platform name through as loginType, so the saved user records that platform.
 */
package com.miriza.droid.dutyfree.activity;

/**
 * 第三方登录：同手机号登录，登录类型为第三方平台（"weixin" / "sina"）。
 */
class ThirdPartyLoginCallback extends LoginCallback {

    ThirdPartyLoginCallback(LoginActivity activity, String thirdType) {
        super(activity, thirdType);
    }
}
