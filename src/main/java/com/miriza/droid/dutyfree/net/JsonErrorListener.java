/*
 * Volley error listener for the JSON POST request: on a failure it reports code "1" with the
 * request_error string to the ResponseCallback, then closes the loading dialog.
 */
package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.miriza.droid.dutyfree.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * json请求的错误监听
 */
final class JsonErrorListener implements Response.ErrorListener {
    final ResponseCallback callback;
    final Context context;
    final ProgressDialog dialog;

    JsonErrorListener(ResponseCallback callback, Context context, ProgressDialog dialog) {
        this.callback = callback;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every failure, a reply that is not JSON among them, reaches the caller as code "1".
        callback.onRespError("1", context.getResources().getString(R.string.request_error));

        // dialog is null when the request was built without a loading dialog, hence the check.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
