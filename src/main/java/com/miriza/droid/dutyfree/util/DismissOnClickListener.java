/*
 * Closes the given popup on any click; showSharePopup attaches it to the share popup's close icon.
 */
package com.miriza.droid.dutyfree.util;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 关闭PopupWindow点击监听器
 * 
 */
final class DismissOnClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    DismissOnClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
