/*
 * Response callback for CouponsExpiredFragment's coupon request. A successful reply is only logged
 * with its raw JSON, whatever the code, and the fragment is not touched. Transport errors produce
 * no log or toast.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;

import org.json.JSONObject;

/**
 * 已过期优惠券
 */

class CouponsExpiredCallback implements ResponseCallback {
    final CouponsExpiredFragment fragment;

    CouponsExpiredCallback(CouponsExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "已过期优惠券 = " + root.toString());
    }

    @Override
    public void onRespError(String code, String message) {

    }
}
