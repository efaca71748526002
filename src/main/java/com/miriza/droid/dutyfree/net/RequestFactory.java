/*
 * Builds or sends the app's HTTP requests over Volley or xUtils. Each builder first shows a
 * loading dialog if asked. It then stamps the caller's params map in place with the common entries
 * from addCommonParams, including a signed token. Last, it wires a listener pair that turns the
 * reply into a ResponseCallback call and dismisses that dialog. The Volley builders only return
 * requests, which RequestSender then queues, while the xUtils methods send at once; Volley GET
 * puts params in the URL, Volley POST in a form or JSON body.
 */
package com.miriza.droid.dutyfree.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.view.LoadingDialogs;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.AppInfoUtils;
import com.miriza.droid.dutyfree.util.SignUtils;
import com.miriza.droid.dutyfree.util.TimeUtil;
import com.miriza.droid.dutyfree.util.ValidateUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 网络请求生产工厂
 */
public class RequestFactory {

    /**
     * Volley get 请求
     */
    public static Request<String> buildVolleyGet(final Context context, final String url, final HashMap<String, String> params
            , final boolean showLoadingDialog, final ResponseCallback callback) {
        // Stays null when no dialog is wanted; every listener checks for null before dismissing.
        ProgressDialog progressDialog = null;
        if (showLoadingDialog) {
            progressDialog = LoadingDialogs.show(context, context.getResources().getString(R.string.loading_text));
        }

        // buildUrl also adds the common params, so the signed token ends up in the query string.
        final String requestUrl = buildUrl(context, url, params);

        LogUtil.debug("VolleyRequest", "Url.volleyRequestGet = " + requestUrl);

        // A GET has no body, so a plain StringRequest is enough; VolleyGetListener decrypts the
        // reply string.
        final StringRequest request = new StringRequest(Request.Method.GET
                , requestUrl
                , new VolleyGetListener(context, callback, progressDialog)
                , new VolleyGetErrorListener(callback, context, progressDialog));

        // First attempt times out after 5000 ms and is retried once; Volley grows the timeout by
        // 5000 × 1.0, so the retry waits 10000 ms. The POST builders set no policy and keep
        // Volley's default.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));

        return request;
    }

    /**
     * Volley post 请求
     */
    public static Request<String> buildVolleyPost(final Context context, final String url, final HashMap<String, String> params
            , boolean showLoadingDialog, final ResponseCallback callback) {
        LogUtil.debug("VolleyRequest", "Url.volleyRequestPost = " + url);
        ProgressDialog progressDialog = null;
        if (showLoadingDialog) {
            progressDialog = LoadingDialogs.show(context, context.getResources().getString(R.string.loading_text));
        }
        // addCommonParams returns the very map it was given, now holding the common entries; with
        // null params nothing is added and the request has no body.
        final HashMap<String, String> targetParams = addCommonParams(context, params);
        return new ParamStringRequest(Request.Method.POST
                , url, new VolleyPostListener(context, callback, progressDialog)
                , new VolleyPostErrorListener(callback, context, progressDialog), targetParams);
    }

    /**
     * Volley json post 请求
     */
    public static JsonRequest<JSONObject> buildVolleyJsonPost(final Context context, final String url, final HashMap<String, String> params
            , boolean showLoadingDialog, final ResponseCallback callback) {
        LogUtil.debug("VolleyRequest", "Url.volleyRequestJsonPost = " + url);

        ProgressDialog progressDialog = null;
        if (showLoadingDialog) {
            progressDialog = LoadingDialogs.show(context, context.getResources().getString(R.string.loading_text));
        }

        final HashMap<String, String> targetParams = addCommonParams(context, params);
        // The signed map, token included, becomes the JSON request body.
        final JSONObject jsonObject = new JSONObject(targetParams);
        // Passing params rather than targetParams makes no difference: addCommonParams returns its
        // argument, so both name the same map.
        return new ParamJsonRequest(Request.Method.POST, url
                , jsonObject
                , new JsonResponseListener(context, callback, progressDialog)
                , new JsonErrorListener(callback, context, progressDialog), params);
    }

    /**
     * xUtils get 请求
     */
    public static void executeXutilsGet(final Context context, final String url, final HashMap<String, String> params
            , boolean showLoadingDialog, final ResponseCallback callback) {
        ProgressDialog progressDialog = null;
        if (showLoadingDialog) {
            progressDialog = LoadingDialogs.show(context, context.getResources().getString(R.string.loading_text));
        }

        // The return value is not needed because addCommonParams fills params in place.
        addCommonParams(context, params);
        final RequestParams requestParams = new RequestParams();
        // With null or empty params no query parameters are added and the URL goes out as given.
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> set = params.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }

        final HttpUtils httpUtils = new HttpUtils();

        // send runs asynchronously; XutilsGetCallback receives the outcome and dismisses the
        // dialog.
        httpUtils.send(HttpRequest.HttpMethod.GET
                , url, requestParams, new XutilsGetCallback(context, callback, progressDialog));
    }

    /**
     * xUtils post 请求
     */
    public static void executeXutilsPost(final Context context, final String url, final HashMap<String, String> params
            , boolean showLoadingDialog, final ResponseCallback callback) {
        ProgressDialog progressDialog = null;
        if (showLoadingDialog) {
            progressDialog = LoadingDialogs.show(context, context.getResources().getString(R.string.loading_text));
        }

        addCommonParams(context, params);
        final RequestParams requestParams = new RequestParams();

        // As in the GET path, each pair, token included, is added with addQueryStringParameter, so
        // this POST carries them in the URL's query string.
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> set = params.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }

        final HttpUtils httpUtils = new HttpUtils();

        // Only the HTTP method and the callback class differ from executeXutilsGet.
        httpUtils.send(HttpRequest.HttpMethod.POST
                , url, requestParams, new XutilsPostCallback(context, callback, progressDialog));

    }

    /**
     * 拼装Url
     */
    private static String buildUrl(Context context, String requestUrl, HashMap<String, String> params) {
        // The common entries go into params before joining, so they appear in the URL; with null
        // params the URL is returned unchanged.
        final HashMap<String, String> newParams = addCommonParams(context, params);

        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(requestUrl);

        if (newParams != null && !newParams.isEmpty()) {
            // isFirst picks the separator, "?" before the first pair and "&" before each later
            // one, in HashMap iteration order rather than insertion order; e.g. {a=1, b=x y} gives
            // url?a=1&b=x+y.
            boolean isFirst = true;
            Set<Map.Entry<String, String>> setList = newParams.entrySet();
            Iterator<Map.Entry<String, String>> paramsIterator = setList.iterator();
            while (paramsIterator.hasNext()) {
                if (isFirst) {
                    isFirst = false;
                    urlBuilder.append("?");
                } else {
                    urlBuilder.append("&");
                }

                Map.Entry<String, String> entry = paramsIterator.next();
                try {
                    // Only values that ValidateUtil.isNotEmpty accepts are URL-encoded as UTF-8;
                    // other values and every key are appended unchanged.
                    urlBuilder.append(entry.getKey()).append("=")
                            .append(ValidateUtil.isNotEmpty(entry.getValue())
                                    ? URLEncoder.encode(entry.getValue(), "utf-8") : entry.getValue());
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // reached in practice.
                    e.printStackTrace();
                }
            }
        }

        return urlBuilder.toString();
    }

    /**
     * 添加公共参数
     */
    private static HashMap<String, String> addCommonParams(final Context context, final HashMap<String, String> params) {
        // Mutates and returns the caller's map; null params get nothing and null is returned.
        // Reusing one map for a second request overwrites these entries with fresh values.
        if (params != null) {
            //查询APP信息
            params.put("appId", AppInfoUtils.getAppId(context));
            params.put("deviceNo", AppInfoUtils.getDeviceNo(context));
            try {
                // ts is a 12-character yyMMddHHmmss stamp; if formatting throws, the request goes
                // out without a fresh ts.
                params.put("ts", TimeUtil.nowFormatted("yyMMddHHmmss"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("sdkVersion", AppInfoUtils.getSdkVersion(context));
            // The token is put last so that the map handed to SignUtils.sign already holds appId,
            // deviceNo, ts, sdkVersion and the caller's own entries; putting it earlier would sign
            // a smaller set.
            params.put("token", SignUtils.sign(params , AppInfoUtils.getSignKey(context)));

        }

        return params;
    }
}
