/*
 * Feeds the product-detail reply into the activity. A "0" status with a goodsDetail key goes to
 * bindGoodsDetail, and every other outcome toasts the server message and shows the no-network
 * view.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 商品详情
 */
class ProductDetailCallback implements ResponseCallback {
    final ProductDetailActivityTmp activity;

    ProductDetailCallback(ProductDetailActivityTmp activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "商品详情 = " + response.toString());
        if ("0".equals(statusCode)) {
            if (response.has("goodsDetail")) {
                // optJSONObject returns null if goodsDetail is present but not an object, and that
                // null is passed on to bindGoodsDetail.
                JSONObject goodsDetail = response.optJSONObject("goodsDetail");
                activity.bindGoodsDetail(goodsDetail);
            } else {
                ToastUtil.show(activity, message);
                activity.noNetworkView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(activity, message);
            // A non-zero status and a transport error lead to the same error screen.
            activity.noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity, message);
        activity.noNetworkView.setVisibility(View.VISIBLE);
    }
}
