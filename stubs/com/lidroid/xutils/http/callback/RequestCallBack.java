// Stand-in for xUtils 2's RequestCallBack: called by HttpUtils on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * onStart before the request, then onSuccess (2xx) or onFailure.
 */
public abstract class RequestCallBack<T> {
    private String requestUrl;

    public void onStart() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    /** The full URL, query string included. */
    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
