/*
 * Click handler that closes its activity with the default transition; initTitleBar attaches it to
 * the left title area.
 */
package com.miriza.droid.dutyfree.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
