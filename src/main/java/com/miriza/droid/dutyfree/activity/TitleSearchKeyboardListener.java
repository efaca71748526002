/*
 * Infers the soft keyboard state from size changes of the search screen's layout. It records
 * keyboardVisible, which the back button reads, and sets the title bar to transparent or
 * translucent black to match.
 */
package com.miriza.droid.dutyfree.activity;

import android.graphics.Color;

import com.miriza.droid.dutyfree.view.WithInputLinearLayout;

class TitleSearchKeyboardListener implements WithInputLinearLayout.OnLayoutChangeListener {
    final TitleSearchActivity activity;

    TitleSearchKeyboardListener(TitleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChanged(int w, int h, int oldw, int oldh) {
        // When h exceeds oldh the keyboard counts as hidden and the bar is clear.
        if (h > oldh) {
            activity.keyboardVisible = false;
            activity.titleBar.setBackgroundColor(Color.TRANSPARENT); // 设置透明
        } else {
            activity.keyboardVisible = true;
            activity.titleBar.setBackgroundColor(Color.parseColor("#c0000000"));
        }
    }
}
