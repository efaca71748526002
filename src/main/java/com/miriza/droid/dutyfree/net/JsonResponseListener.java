package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;

import com.miriza.droid.dutyfree.crypto.CryptoUtils;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * json请求的返回监听
 */
final class JsonResponseListener implements Response.Listener {
    final ProgressDialog dialog;

    JsonResponseListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // Raw Listener, so the cast relies on JsonRequest delivering a JSONObject.
        JSONObject temp = (JSONObject) response;
        handleJsonResponse(temp);
    }

    public void handleJsonResponse(JSONObject response) {
        // The decrypted reply is only logged; no ResponseCallback receives it.
        LogUtil.print("volleyRequestJsonPost = " + CryptoUtils.decryptString(response.toString()));

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
