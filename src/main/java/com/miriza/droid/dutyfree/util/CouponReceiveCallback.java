/*
 * Handles the server's reply to a coupon claim made from the advert popup: both outcomes toast the
 * server message and close the popup.
 */
package com.miriza.droid.dutyfree.util;

import android.content.Intent;

import com.miriza.droid.dutyfree.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 广告弹窗领取优惠券回调函数
 */
class CouponReceiveCallback implements ResponseCallback {
    final AdvertClickListener clickListener;
    CouponReceiveCallback(AdvertClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onRespSucc(JSONObject response, String rspcode, String rspmsg) {
        LogUtil.info("JSON", "广告中领取优惠券 = " + response.toString());
        ToastUtil.showShortToast(clickListener.context, rspmsg);
        // Only rspcode "0" counts as success and triggers the "account_msg_change" broadcast with
        // isCouponChange set; writing "0".equals keeps a null code from throwing.
        if ("0".equals(rspcode)) {
            Intent intent = new Intent();
            intent.setAction("account_msg_change");
            intent.putExtra("isCouponChange", true);
            clickListener.context.sendBroadcast(intent);
        }
        clickListener.popupWindow.dismiss();
    }
    @Override
    public void onRespError(String rspcode, String rspmsg) {
        ToastUtil.showShortToast(clickListener.context, rspmsg);
        clickListener.popupWindow.dismiss();
    }
}
