// Stand-in for xUtils 2's ResponseInfo: the response body.
package com.lidroid.xutils.http;

/**
 * A successful response.
 */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
