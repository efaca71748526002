/*
 * Click handler that finishes its activity, playing right_in for the returning screen and
 * right_out for the leaving one; initSimpleTitleBar attaches it.
 */
package com.miriza.droid.dutyfree.base;

import android.view.View;

import com.miriza.droid.dutyfree.R;

class FinishActivityListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishActivityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
