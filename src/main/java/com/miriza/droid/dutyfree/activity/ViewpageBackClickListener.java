/*
 * Back handler for the pager screen that opens MainActivity and then finishes the pager, so the
 * pager leaves the back stack.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;

class ViewpageBackClickListener implements View.OnClickListener {
    final ViewpageActivity activity;

    ViewpageBackClickListener(ViewpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
