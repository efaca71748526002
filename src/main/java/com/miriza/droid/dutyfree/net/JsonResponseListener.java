/*
 * Volley success listener for the JSON POST request, which already receives a parsed JSONObject.
 * It logs a decrypted copy of the reply, then passes the reply's "JSON" object to the
 * ResponseCallback, or reports code "1" when that node is absent or is not an object. Finally it
 * dismisses the loading dialog.
 */
package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.crypto.CryptoUtils;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * json请求的返回监听
 */
final class JsonResponseListener implements Response.Listener {
    final Context context;
    final ResponseCallback callback;
    final ProgressDialog dialog;

    JsonResponseListener(Context context, ResponseCallback callback, ProgressDialog dialog) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because a JsonRequest<JSONObject> delivers a JSONObject; the raw Listener
        // type is why onResponse takes Object.
        handleJsonResponse((JSONObject) response);
    }

    public void handleJsonResponse(JSONObject response) {
        // The decrypted reply is only logged; the callback gets the reply's "JSON" object, as in
        // the other listeners.
        LogUtil.print("volleyRequestJsonPost = " + CryptoUtils.decryptString(response.toString()));
        JSONObject returnObject = response.optJSONObject("JSON");
        String respMsg = context.getResources().getString(R.string.request_error);
        if (returnObject == null) {
            callback.onRespError("1", respMsg);
        } else {
            // A missing "code" falls back to "1" and a missing "message" to the request_error
            // text; onRespSucc fires whatever the code, so callers must check it.
            callback.onRespSucc(returnObject, returnObject.optString("code", "1")
                    , returnObject.optString("message", respMsg));
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
