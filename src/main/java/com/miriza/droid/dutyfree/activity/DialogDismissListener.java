/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whatever button id it
 * receives.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AccountInfoActivity activity;

    DialogDismissListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
