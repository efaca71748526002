/*
 * Finishes its activity with right_in and right_out transitions; initFullTitleBar attaches it to
 * the left title frame.
 */
package com.miriza.droid.dutyfree.base;

import android.view.View;

import com.miriza.droid.dutyfree.R;

class FinishWithAnimListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishWithAnimListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
