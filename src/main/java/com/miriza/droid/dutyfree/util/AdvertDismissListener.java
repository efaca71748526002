/*
 * Restores the host window to full opacity when the advert popup closes, undoing the 0.7 dimming
 * set in showAdvertPopup; the Context it holds must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.miriza.droid.dutyfree.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow.OnDismissListener;

/**
 * 广告弹窗关闭时恢复窗口透明度
 *
 */
final class AdvertDismissListener implements OnDismissListener {
    final Context context;
    AdvertDismissListener(Context context) {
        this.context = context;
    }
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
