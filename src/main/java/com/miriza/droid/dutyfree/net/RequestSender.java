/*
 * Entry points the app calls to make a request, each passing its arguments straight to
 * RequestFactory. The Volley variants take the built request and hand it to
 * MyApplication.getInstance().addRequest to be sent. The xUtils variants let the factory send at
 * once. In every case the caller's params map is filled in place with the common signed entries, a
 * loading dialog may be shown, and the ResponseCallback hears the outcome.
 */
package com.miriza.droid.dutyfree.net;

import android.content.Context;

import com.miriza.droid.dutyfree.app.MyApplication;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 网络请求发送者
 */
public class RequestSender {

    /**
     * Volley get请求
     */
    public static void volleyGet(Context context, final String url, final HashMap<String, String> params
            , final boolean showLoadingDialog, final ResponseCallback callback) {
        // Building has already shown the loading dialog; only queuing the request leads to a
        // listener that dismisses it.
        final Request<String> request = RequestFactory.buildVolleyGet(context, url, params
                , showLoadingDialog, callback);
        MyApplication.getInstance().addRequest(request);
    }

    /**
     * Volley post请求
     */
    public static void volleyPost(Context context, final String url, final HashMap<String, String> params
            , final boolean showLoadingDialog, final ResponseCallback callback) {
        // The factory puts the signed params into the form body; this step only queues the
        // request.
        final Request<String> request = RequestFactory.buildVolleyPost(context, url, params
                , showLoadingDialog, callback);
        MyApplication.getInstance().addRequest(request);
    }

    /**
     * Volley Json post 请求
     */
    public static void volleyJsonPost(Context context, final String url, final HashMap<String, String> params
            , final boolean showLoadingDialog, final ResponseCallback callback) {
        final JsonRequest<JSONObject> request = RequestFactory
                .buildVolleyJsonPost(context, url, params, showLoadingDialog, callback);
        // A reply that is not plain JSON, such as the server's encrypted one, ends in onRespError.
        MyApplication.getInstance().addRequest(request);
    }

    /**
     * xUtils Get请求
     */
    public static void xutilsGet(final Context context, final String url, final HashMap<String, String> params
            , final boolean showLoadingDialog, final ResponseCallback callback) {
        // No queue step here: executeXutilsGet starts the HTTP call itself.
        RequestFactory.executeXutilsGet(context, url, params, showLoadingDialog, callback);
    }

    /**
     * xUtils Post请求
     */
    public static void xutilsPost(final Context context, final String url, final HashMap<String, String> params
            , final boolean showLoadingDialog, final ResponseCallback callback) {
        // As with the GET, the factory sends the request itself and XutilsPostCallback reports
        // back.
        RequestFactory.executeXutilsPost(context, url, params, showLoadingDialog, callback);
    }
}
