/*
 * Reuses the WeChat authorization flow unchanged, passing only "sina" as the third-party type.
 */
package com.miriza.droid.dutyfree.activity;

/**
 * 新浪微博登录授权监听器：同微信登录，以第三方账号登录（thirdType "sina"）。
 */
class SinaAuthListener extends WeixinAuthListener {

    SinaAuthListener(LoginActivity activity) {
        super(activity, "sina");
    }
}
