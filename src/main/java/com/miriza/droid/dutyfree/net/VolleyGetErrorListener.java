/*
 * Volley error listener for GET requests: any failure, network, timeout or HTTP error, reaches the
 * ResponseCallback as code "1" with the request_error string. The loading dialog, if shown, is
 * then dismissed.
 */
package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.miriza.droid.dutyfree.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley请求Get的错误监听
 */
final class VolleyGetErrorListener implements Response.ErrorListener {

    final ResponseCallback callback;
    final Context context;
    final ProgressDialog dialog;

    VolleyGetErrorListener(ResponseCallback callback, Context context, ProgressDialog dialog) {
        this.callback = callback;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not inspected, so the caller cannot tell failure kinds apart; it
        // arrives only after the retry policy is used up.
        callback.onRespError("1"
                , context.getResources().getString(R.string.request_error));

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
