/*
 * Title-bar click handler that opens the share popup with the activity's shareImage, shareHtml,
 * shareText and snsPostListener, then stores the returned window in popupWindow. The fields are
 * read at click time, so the most recently loaded values are used.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.util.PopupUtils;

class SubjectShareClickListener implements BaseActivity.OnTitleClickListener {
    final ShareableActivity activity;

    SubjectShareClickListener(ShareableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow = PopupUtils.showSharePopup(activity, activity.getResources().getString(R.string.share), activity.shareImage, activity.shareHtml, activity.shareText, activity.snsPostListener);
    }

}
