// Stand-in for xUtils 2's HttpRequest: only the method enum.
package com.lidroid.xutils.http.client;

/**
 * Holder of HttpMethod.
 */
public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
