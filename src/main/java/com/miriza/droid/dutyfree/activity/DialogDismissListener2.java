/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed, and leaves
 * BoundPhoneActivity's state untouched.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final BoundPhoneActivity activity;

    DialogDismissListener2(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
