/*
 * Handles the WeChat friend button of the share popup by checking three cases in order. Without
 * WeChat authorisation and without a stored user ID it opens the login screen. With a user ID but
 * no authorisation it starts WeChat OAuth through a separate login service. Once authorised it
 * posts the prepared content to WeChat and closes the popup, which stays open in the first two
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
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 微信分享按钮点击监听器
 * 
 */
final class WeChatShareClickListener implements View.OnClickListener {
    final String shareContent;
    final String shareUrl;
    final String imageUrl;
    final Activity activity;
    final UMSocialService shareService;
    final SnsPostListener shareListener;
    final PopupWindow popupWindow;
    WeChatShareClickListener(String shareContent, String shareUrl, String imageUrl, Activity activity, UMSocialService shareService, SnsPostListener shareListener, PopupWindow popupWindow) {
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
        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(shareContent);
        // The share text doubles as the title; the content object is rebuilt on every tap but used
        // only in the final branch.
        weixinContent.setTitle(shareContent);
        weixinContent.setTargetUrl(shareUrl);
        // Without an image URL the app launcher icon is shared instead.
        if (!TextUtils.isEmpty(imageUrl)) {
            weixinContent.setShareImage(new UMImage(activity, imageUrl));
        } else {
            weixinContent.setShareImage(new UMImage(activity, R.drawable.ic_launcher));
        }
        // The login screen opens only when both checks fail; a stored user ID alone leads to OAuth
        // rather than to sharing.
        if (!OauthHelper.isAuthenticated(activity, SHARE_MEDIA.WEIXIN) && TextUtils.isEmpty(UserPrefsUtil.loadUser(activity).getUserId())) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        } else if (!OauthHelper.isAuthenticated(activity, SHARE_MEDIA.WEIXIN)) {
            UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
            //授权
            mController.doOauthVerify(activity,  SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this));
        } else {
            shareService.setShareMedia(weixinContent);
            shareService.postShare(activity, SHARE_MEDIA.WEIXIN, shareListener);
            popupWindow.dismiss();
        }
    }
}
