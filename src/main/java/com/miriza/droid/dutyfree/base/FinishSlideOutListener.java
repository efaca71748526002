/*
 * Click handler that finishes its activity with no animation for the screen beneath and
 * slide_out_to_bottom for the closing one; initTitleBarAnimated uses it.
 */
package com.miriza.droid.dutyfree.base;

import android.view.View;

import com.miriza.droid.dutyfree.R;

class FinishSlideOutListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishSlideOutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }
}
