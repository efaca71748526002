package com.miriza.droid.dutyfree.activity;

import android.content.DialogInterface;

/**
 * Positive dialog button: forwards the five stored values, unchanged, to mergeThirdParty.
 */
class AccountBindDialogListener implements DialogInterface.OnClickListener {
    final AccountInfoActivity activity;
    final String value1;
    final String value2;
    final String value3;
    final String value4;
    final String value5;

    AccountBindDialogListener(AccountInfoActivity activity, String value1, String value2, String value3, String value4, String value5) {
        this.activity = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.mergeThirdParty(value1, value2, value3, value4, value5);
    }
}
