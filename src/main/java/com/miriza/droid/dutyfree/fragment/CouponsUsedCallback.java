/*
 * Response callback for CouponsUsedFragment's coupon request. A successful reply is only logged
 * with its raw JSON, whatever the code, and the fragment is not updated. Transport errors produce
 * no log or toast.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;

import org.json.JSONObject;

/**
 * 已使用优惠券
 */

class CouponsUsedCallback implements ResponseCallback {
    final CouponsUsedFragment fragment;

    CouponsUsedCallback(CouponsUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "已使用优惠券 = " + root.toString());
    }

    @Override
    public void onRespError(String code, String message) {

    }
}
