/*
 * Handles the Weibo button of the share popup by checking three cases in order. Without Weibo
 * authorisation and without a stored user ID it opens the login screen. With a user ID but no
 * authorisation it runs Weibo OAuth with a Sina SSO handler through a separate login service. Once
 * authorised it sets text and image directly on the shared service, posts to Sina Weibo and closes
 * the popup.
 */
package com.miriza.droid.dutyfree.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

/**
 * 新浪微博分享按钮点击监听器
 * 
 */
final class SinaShareClickListener implements View.OnClickListener {
    final Activity activity;
    final UMSocialService shareService;
    final String shareContent;
    final String shareUrl;
    final String imageUrl;
    final SnsPostListener shareListener;
    final PopupWindow popupWindow;
    SinaShareClickListener(Activity activity, UMSocialService shareService, String shareContent, String shareUrl, String imageUrl, SnsPostListener shareListener, PopupWindow popupWindow) {
        this.activity = activity;
        this.shareService = shareService;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.shareListener = shareListener;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        if (!OauthHelper.isAuthenticated(activity, SHARE_MEDIA.SINA) && TextUtils.isEmpty(UserPrefsUtil.loadUser(activity).getUserId())) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        } else if (!OauthHelper.isAuthenticated(activity, SHARE_MEDIA.SINA)) {
            UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
            //设置新浪SSO handler
            mController.getConfig().setSsoHandler(new SinaSsoHandler());
            //授权
            mController.doOauthVerify(activity, SHARE_MEDIA.SINA, new SinaAuthListener(this));
        } else {
            // The link goes inside the text after a comma, so content "A" with URL "B" is posted
            // as "A,B".
            shareService.setShareContent(shareContent + "," + shareUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                // Without an image URL the app launcher icon is attached instead.
                shareService.setShareMedia(new UMImage(activity, imageUrl));
            } else {
                shareService.setShareMedia(new UMImage(activity, R.drawable.ic_launcher));
            }
            // 是否只有已登录用户才能打开分享选择页
            shareService.openShare(activity, true);
            shareService.postShare(activity, SHARE_MEDIA.SINA, shareListener);
            popupWindow.dismiss();
        }
    }
}
