/*
 * Turns the add-to-cart reply into a message for the product screen's cartHandler. It sends what 0
 * on status "0", and what 1 on any other status or on a transport error.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class AddToCartCallback implements ResponseCallback {
    final ProductDetailActivityTmp activity;

    AddToCartCallback(ProductDetailActivityTmp activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "加入购物车 = " + response.toString());
        if ("0".equals(statusCode)) {
            // 购物车数量加1
            activity.cartHandler.sendEmptyMessage(0);
        } else {
            // The server's own message is toasted first, and message 1 then adds the handler's
            // fixed failure toast, so the user sees two toasts.
            ToastUtil.show(activity, message);
            activity.cartHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity, message);
        activity.cartHandler.sendEmptyMessage(1);
    }
}
