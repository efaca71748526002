/*
 * Handles the reply to a cart delete request. Result "0" makes the activity drop the selected
 * goods, and any other code or a request error shows the server message as a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class ShopCarDeleteCallback implements ResponseCallback {
    final ShopCarActivity activity;

    ShopCarDeleteCallback(ShopCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "删除购物车 = " + respObj.toString());
        if ("0".equals(result)) {
            // The local removal waits for the server's success, so a failed request leaves the
            // cart on screen as it was.
            activity.removeSelected();
        } else {
            ToastUtil.showShortToast(activity.activityContext, msg);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.activityContext, msg);
    }
}
