/*
 * Volley StringRequest carrying a parameter map that getParams returns; for a POST, Volley
 * form-encodes that map into the request body.
 */
package com.miriza.droid.dutyfree.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * StringRequest with Params
 */
final class ParamStringRequest extends StringRequest {

    final HashMap params;

    ParamStringRequest(int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the map exactly as passed in; a null or empty map leaves the body empty.
        return params;
    }
}
