package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * json请求的错误监听
 */
final class JsonErrorListener implements Response.ErrorListener {
    /**
     * Null when the request was sent without a loading dialog.
     */
    final ProgressDialog dialog;

    JsonErrorListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Dismissing the dialog is the only effect; no caller is told of the failure.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
