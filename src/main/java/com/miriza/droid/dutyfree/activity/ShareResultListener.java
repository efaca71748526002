/*
 * Reports the outcome of a social share with a short toast. Status code 200 counts as success, and
 * any other code shows a failure toast that includes it; onStart does nothing.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final ShareActivity activity;

    ShareResultListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        // The platform argument is not used, so every platform gets the same messages.
        if (stCode == 200) {
            Toast.makeText(activity.activityContext, "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.activityContext, "分享失败 : error code : " + stCode, Toast.LENGTH_SHORT).show();
        }
    }
}
