/*
 * Fills the airport goods screen from a server reply. When the result is "0" and the reply has a
 * goodsList array, the parsed list replaces the activity's goodsList and, if it is not empty, is
 * added to the adapter. A missing goodsList, any other result or a request error shows the server
 * message as a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class AirportGoodsLoadCallback implements ResponseCallback {
    final AirportGoodsActivity activity;

    AirportGoodsLoadCallback(AirportGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {

        LogUtil.print("JSON", "发现详情 = " + respObj.toString());
        if ("0".equals(result)) {
            if (respObj.has("goodsList")) {
                activity.goodsList = GoodsParser.parseGoodsList(respObj.optJSONArray("goodsList"));
                // An empty list never calls addAll, so whatever the adapter already holds stays on
                // screen.
                if (activity.goodsList.size() > 0) {
                    activity.goodsAdapter.addAll(activity.goodsList); // 刷新数据
                }
            } else {
                ToastUtil.showShortToast(activity.context, msg);
            }
        } else {
            ToastUtil.showShortToast(activity.context, msg);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.context, msg);
    }
}
