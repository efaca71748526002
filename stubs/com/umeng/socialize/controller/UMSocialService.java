// Stand-in for Umeng social's service: no network; OAuth, platform info and share complete at once on the main thread.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Every platform answers with its stand-in account (uid "weixin-standin-uid", "sina-standin-uid", ...).
 * The last share text and media are kept for tests.
 */
public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMediaObject shareMedia;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }

    /** The last text handed to setShareContent. */
    public String getShareContent() {
        return shareContent;
    }

    /** The last media handed to setShareMedia. */
    public UMediaObject getShareMedia() {
        return shareMedia;
    }

    /** The share board is not shown. */
    public void openShare(Activity activity, boolean forceSso) {
    }

    /**
     * This completes at once with a fixed uid and never opens the platform's app or web page, so
     * onError and onCancel are never called, unlike Umeng's real flow.
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                OauthHelper.setAuthenticated(platform);
                Bundle value = new Bundle();
                value.putString("uid", account(platform) + "-uid");
                listener.onComplete(value, platform);
            }
        });
    }

    /**
     * The info is fixed: "headimgurl" is always empty.
     */
    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("uid", account(platform) + "-uid");
                info.put("unionid", account(platform) + "-unionid");
                info.put("nickname", account(platform));
                info.put("headimgurl", "");
                listener.onComplete(200, info);
            }
        });
    }

    /**
     * This reports code 200 without posting anything to the platform.
     */
    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, 200, new SocializeEntity());
            }
        });
    }

    private static String account(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "-standin";
    }
}
