/*
 * Forwards clicks on the right title text to the OnTitleClickListener given to initFullTitleBar,
 * passing the clicked view so the listener can tell text from icon.
 */
package com.miriza.droid.dutyfree.base;

import android.view.View;

class TitleRightTextClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final BaseActivity.OnTitleClickListener listener;

    TitleRightTextClickListener(BaseActivity activity, BaseActivity.OnTitleClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
