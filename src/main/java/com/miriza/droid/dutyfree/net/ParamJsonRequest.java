/*
 * A Volley JsonObjectRequest that keeps the caller's params map and returns it from getParams,
 * while the JSON body goes to the superclass as given.
 */
package com.miriza.droid.dutyfree.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JsonObjectRequest with Params
 */
final class ParamJsonRequest extends JsonObjectRequest {

    /**
     * The signed map, the same one the JSON body was built from.
     */
    final HashMap params;

    ParamJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener, HashMap params) {
        super(method, url, jsonRequest, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The raw HashMap is returned as Map<String, String> without a check, so every key and
        // value put into it must be a String.
        return params;
    }
}
