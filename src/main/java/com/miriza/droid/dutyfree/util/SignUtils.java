package com.miriza.droid.dutyfree.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the params but "token", sorted by key, joined as k1=v1&k2=v2..., then
 * "&key=" and the sign key appended; the token is the MD5 hex of that text.
 */
public class SignUtils {

    public static String sign(Map<String, String> params, String key) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (!"token".equals(entry.getKey())) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        builder.append("key=").append(key);
        return Md5Util.md5Hex(builder.toString());
    }
}
