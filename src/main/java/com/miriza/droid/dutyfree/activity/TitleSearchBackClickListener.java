/*
 * Back button of the search screen. It makes the title bar transparent, hides the soft keyboard if
 * it is showing, and finishes the activity with the right_in/right_out transition.
 */
package com.miriza.droid.dutyfree.activity;

import android.graphics.Color;
import android.view.View;

import com.miriza.droid.dutyfree.R;

class TitleSearchBackClickListener implements View.OnClickListener {
    final TitleSearchActivity activity;

    TitleSearchBackClickListener(TitleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleBar.setBackgroundColor(Color.TRANSPARENT); // 设置透明
        if (activity.keyboardVisible) {
            activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
        }
        activity.finish();
        // overridePendingTransition has to follow finish() for the exit animation to take effect.
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
