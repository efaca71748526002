/*
 * Success listener for Volley form POST requests. The reply string is decrypted with CryptoUtils
 * and parsed as JSON, and its "JSON" object, if present, goes to onRespSucc with its "code" and
 * "message". A missing object or unparsable reply becomes onRespError with code "1", and every
 * path closes the loading dialog afterwards.
 */
package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.crypto.CryptoUtils;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley请求Post的返回监听
 */
final class VolleyPostListener implements Response.Listener {
    final ResponseCallback callback;
    final Context context;
    final ProgressDialog dialog;

    VolleyPostListener(Context context, ResponseCallback callback, ProgressDialog dialog) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // ParamStringRequest extends StringRequest, so the response is a String and the cast
        // holds.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final String data = CryptoUtils.decryptString(response);

        try {
            final JSONObject jsonObject = new JSONObject(data);
            JSONObject returnObject = null;
            String respMsg = context.getResources().getString(R.string.request_error);
            String respCode = "1";

            // A "JSON" entry that is not an object makes optJSONObject return null, which is
            // handled like a missing node.
            if (jsonObject.has("JSON")) {
                returnObject = jsonObject.optJSONObject("JSON");
            }

            if (returnObject == null) {
                //没有JSON节点时按请求错误回调
                callback.onRespError(respCode, respMsg);
            } else {
                // Defaults survive when a key is missing: {"JSON":{"message":"ok"}} yields code
                // "1" with message "ok". Success is reported whatever the code, so callers must
                // test it.
                if (returnObject.has("message")) {
                    respMsg = returnObject.optString("message");
                }
                if (returnObject.has("code")) {
                    respCode = returnObject.optString("code");
                }

                //回调
                callback.onRespSucc(returnObject, respCode, respMsg);
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not decrypt to JSON, e.g. an error page, counts as a failed request.
            callback.onRespError("1", context.getResources().getString(R.string.request_error));
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

}
