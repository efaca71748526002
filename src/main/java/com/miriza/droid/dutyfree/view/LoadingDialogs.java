package com.miriza.droid.dutyfree.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog that a request shows while it runs; the request's listener dismisses it.
 */
public class LoadingDialogs {

    public static ProgressDialog show(Context context, String message) {
        return ProgressDialog.show(context, null, message);
    }
}
