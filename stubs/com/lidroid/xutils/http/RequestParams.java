// Stand-in for xUtils 2's RequestParams: query-string parameters in insertion order.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameters that HttpUtils appends to the URL.
 */
public class RequestParams {
    private final List<String[]> queryParams = new ArrayList<String[]>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    /** name=value pairs, UTF-8 URL-encoded, joined by '&'; "" when there are none. */
    public String getQueryString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : queryParams) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
