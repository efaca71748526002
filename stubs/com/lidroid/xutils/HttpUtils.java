// Stand-in for xUtils 2's HttpUtils: real HTTP with HttpURLConnection on a background thread, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The query parameters go into the URL for GET and POST alike; a POST sends an empty form body.
 */
public class HttpUtils {
    private static final int TIMEOUT_MS = 15000;

    /**
     * This returns nothing, whereas xUtils returns a handler that can cancel the request.
     */
    public <T> void send(final HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callback) {
        String query = params == null ? "" : params.getQueryString();
        final String requestUrl = query.isEmpty() ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        callback.setRequestUrl(requestUrl);
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                // Each request gets a thread of its own, where xUtils runs requests on a shared
                // thread pool.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        request(method, requestUrl, callback, main);
                    }
                }, "xutils-http").start();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void request(HttpRequest.HttpMethod method, String url, final RequestCallBack<T> callback, Handler main) {
        HttpURLConnection conn = null;
        int code = 0;
        String body = null;
        IOException error = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method.name());
            if (method == HttpRequest.HttpMethod.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.getOutputStream().close();
            }
            code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                body = read(conn.getInputStream());
            }
        } catch (IOException e) {
            error = e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final String result = body;
        final HttpException failure = body != null ? null
                : error != null ? new HttpException(error.toString(), error)
                : new HttpException("HTTP " + code, null);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onSuccess(new ResponseInfo<T>((T) result));
                } else {
                    callback.onFailure(failure, failure.getMessage());
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
