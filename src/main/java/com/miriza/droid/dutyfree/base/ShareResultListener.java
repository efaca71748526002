/*
 * Share callback created by BaseActivity: onStart does nothing, and onComplete shows the
 * share_success text only when the result code is 200.
 */
package com.miriza.droid.dutyfree.base;

import android.widget.Toast;

import com.miriza.droid.dutyfree.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final BaseActivity activity;

    ShareResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int ecode, SocializeEntity data) {
        // Any other code produces no message to the user.
        if (ecode == 200) {
            Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
        }
    }
}
