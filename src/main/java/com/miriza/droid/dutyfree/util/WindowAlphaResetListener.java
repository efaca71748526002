/*
 * Restores the activity window to full opacity when the share popup closes, undoing the 0.7
 * dimming that showSharePopup applies before showing it.
 */
package com.miriza.droid.dutyfree.util;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow.OnDismissListener;

/**
 * PopupWindow关闭监听处理
 **/
final class WindowAlphaResetListener implements OnDismissListener {
    final Activity activity;
    WindowAlphaResetListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
