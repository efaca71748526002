/*
 * Confirmation-button handler for BoundPhoneActivity that calls bindPhone whichever button index
 * is passed.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.DialogInterface;

class BindPhoneOkListener implements DialogInterface.OnClickListener {
    final BoundPhoneActivity activity;

    BindPhoneOkListener(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.bindPhone();
    }
}
