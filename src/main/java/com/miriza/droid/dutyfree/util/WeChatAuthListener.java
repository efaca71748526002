/*
 * Reports each stage of the WeChat authorisation started from the WeChat share button as a short
 * toast on that button's activity. No callback posts the share, so after authorising, the user has
 * to tap the WeChat button again; WeChatShareClickListener then finds the account authorised and
 * shares.
 */
package com.miriza.droid.dutyfree.util;

import android.os.Bundle;
import android.widget.Toast;

import com.miriza.droid.dutyfree.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

/**
 * 微信分享时授权结果处理类
 */
class WeChatAuthListener implements UMAuthListener {
    /**
     * Only its activity is read, as the context for every toast.
     */
    final WeChatShareClickListener clickListener;
    WeChatAuthListener(WeChatShareClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(clickListener.activity, R.string.oauth_start, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(clickListener.activity, R.string.oauth_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        Toast.makeText(clickListener.activity, R.string.oauth_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(clickListener.activity, R.string.oauth_cancel, Toast.LENGTH_SHORT).show();
    }
}
