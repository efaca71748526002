/*
 * Turns a social-platform authorization into user-facing feedback through short toasts for start,
 * error and cancel. On completion it chains a second request for the account's platform profile.
 * It shares the owning activity's context and socialService, so it must not outlive that activity.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.miriza.droid.dutyfree.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * 授权监听器
 *
 */
class AccountInfoAuthListener implements SocializeListeners.UMAuthListener {

	final AccountInfoActivity activity;
	
	AccountInfoAuthListener(AccountInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart(SHARE_MEDIA platform) {
		Toast.makeText(activity.context, R.string.oauth_start, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		// The error toast joins the localized error text with the SDK's error code and message, so
		// failures can be told apart on screen.
		Toast.makeText(activity.context, activity.getResources().getString(R.string.oauth_error) + "  code = " + e.getErrorCode() + "  message = " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
	
	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The profile request always targets SHARE_MEDIA.WEIXIN, whatever platform was passed in.
		// It hands this listener to AccountInfoPlatformListener, which can reach the activity
		// through it.
		activity.socialService.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN, new AccountInfoPlatformListener(this));
	}
	
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity.context, R.string.oauth_cancel, Toast.LENGTH_SHORT).show();
	}
}
