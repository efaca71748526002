/*
 * Handles the reply to claiming a coupon after login from ContentFragment. In both handlers the
 * server message is toasted and the fragment's popupWindow is dismissed. Only code "0" also sends
 * an "account_msg_change" broadcast with isCouponChange set to true, which tells listeners of that
 * action about the coupon change.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 登陆后领取优惠券
 */

class ContentCouponCallback implements ResponseCallback {
    final ContentFragment fragment;

    ContentCouponCallback(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "登陆后领取优惠券 = " + root.toString());
        ToastUtil.showShortToast(fragment.context, message);
        if ("0".equals(code)) {
            Intent intent = new Intent();
            intent.setAction("account_msg_change");
            intent.putExtra("isCouponChange", true);
            fragment.context.sendBroadcast(intent);
        }
        // Dismissed for every success reply, whatever the code, so the popup closes even when the
        // claim is refused.
        fragment.popupWindow.dismiss();
    }

    @Override
    public void onRespError(String code, String message) {
        ToastUtil.showShortToast(fragment.context, message);
        fragment.popupWindow.dismiss();
    }
}
