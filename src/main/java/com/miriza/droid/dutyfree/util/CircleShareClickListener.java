/*
 * Handles the Moments button of the share popup by checking three cases in order. Without WeChat
 * authorisation and without a stored user ID it opens the login screen. With a user ID but no
 * authorisation it starts WeChat OAuth through a separate login service. Once authorised it posts
 * the prepared content to WeChat Moments and closes the popup, which stays open in the first two
 * cases.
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
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.media.CircleShareContent;

/**
 * 朋友圈分享按钮点击监听器
 * 
 */
final class CircleShareClickListener implements View.OnClickListener {
    final String shareContent;
    final String shareUrl;
    final String imageUrl;
    final Activity activity;
    /**
     * Share service created by PopupUtils.showSharePopup and also given to the WeChat and Weibo
     * buttons of the same popup.
     */
    final UMSocialService shareService;
    final SnsPostListener shareListener;
    final PopupWindow popupWindow;
    CircleShareClickListener(String shareContent, String shareUrl, String imageUrl, Activity activity, UMSocialService shareService, SnsPostListener shareListener, PopupWindow popupWindow) {
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.activity = activity;
        this.shareService = shareService;
        this.shareListener = shareListener;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        // The content is built on every tap but used only in the final branch; the share text also
        // serves as the title.
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(shareContent);
        circleMedia.setTargetUrl(shareUrl);
        // Without an image URL the app launcher icon is shared instead.
        if (!TextUtils.isEmpty(imageUrl)) {
            circleMedia.setShareImage(new UMImage(activity, imageUrl));
        } else {
            circleMedia.setShareImage(new UMImage(activity, R.drawable.ic_launcher));
        }
        // Authorisation is checked for SHARE_MEDIA.WEIXIN even though the post goes to
        // WEIXIN_CIRCLE, so one WeChat authorisation serves both WeChat buttons.
        if (!OauthHelper.isAuthenticated(activity, SHARE_MEDIA.WEIXIN) && TextUtils.isEmpty(UserPrefsUtil.loadUser(activity).getUserId())) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        } else if (!OauthHelper.isAuthenticated(activity, SHARE_MEDIA.WEIXIN)) {
            UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
            //授权
            mController.doOauthVerify(activity,  SHARE_MEDIA.WEIXIN, new CircleAuthListener(this));
        } else {
            shareService.setShareMedia(circleMedia);
            shareService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
            popupWindow.dismiss();
        }
    }
}
