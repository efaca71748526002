/*
 * xUtils callback for GET requests sent by RequestFactory.executeXutilsGet. onStart logs the
 * request URL. onSuccess decrypts the body with CryptoUtils, parses it and passes the "JSON"
 * object with its code and message to onRespSucc, or reports code "1" through onRespError when
 * that node is missing or the body is not JSON. onFailure reports code "1" for HTTP or network
 * errors. Every reporting path ends by dismissing the loading dialog, if one was shown.
 */
package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.crypto.CryptoUtils;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * xUtils get请求的回调监听
 */
final class XutilsGetCallback extends RequestCallBack<String> {
    final Context context;
    final ResponseCallback callback;
    final ProgressDialog dialog;

    XutilsGetCallback(Context context, ResponseCallback callback, ProgressDialog dialog) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the URL that xUtils reports for this request when the call starts.
        LogUtil.info("XutilsRequest", "Url.xutilsRequestGet = " + getRequestUrl());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        final String data = CryptoUtils.decryptString(responseInfo.result);

        try {
            final JSONObject jsonObject = new JSONObject(data);
            JSONObject returnObject = null;
            String respMsg = context.getResources().getString(R.string.request_error);
            String respCode = "1";

            // A "JSON" key holding anything but an object leaves returnObject null and is treated
            // like a missing one.
            if (jsonObject.has("JSON")) {
                returnObject = jsonObject.optJSONObject("JSON");
            }

            if (returnObject == null) {
                //没有JSON节点时按请求错误回调
                callback.onRespError(respCode, respMsg);
            } else {
                // Missing "message" or "code" keep the defaults set above, so {"JSON":{}} yields
                // onRespSucc with code "1"; success is reported whatever the code, so callers
                // check it.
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

    @Override
    public void onFailure(HttpException error, String msg) {
        // Neither the HttpException nor msg reaches the caller; every failure looks the same.
        callback.onRespError("1"
                , context.getResources().getString(R.string.request_error));

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
