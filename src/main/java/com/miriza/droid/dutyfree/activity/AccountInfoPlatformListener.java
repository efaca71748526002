/*
 * Receives the WeChat profile after authorization and passes uid, headimgurl, nickname and
 * unionid, with bindSource "weixin", on to the account screen's bindThirdParty.
 */
package com.miriza.droid.dutyfree.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 微信用户信息监听器：取到信息后绑定微信账号（bindSource "weixin"）。
 */
class AccountInfoPlatformListener implements SocializeListeners.UMDataListener {

	final AccountInfoAuthListener authListener;

	AccountInfoPlatformListener(AccountInfoAuthListener authListener) {
		this.authListener = authListener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// Any status other than 200 is ignored without a message. String.valueOf turns a missing
		// key into the text "null", not a null reference.
		if (status == 200) {
			authListener.activity.bindThirdParty(String.valueOf(info.get("uid")), String.valueOf(info.get("headimgurl")),
					String.valueOf(info.get("nickname")), "weixin", String.valueOf(info.get("unionid")));
		}
	}
}
