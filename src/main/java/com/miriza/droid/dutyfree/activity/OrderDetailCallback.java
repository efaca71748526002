/*
 * Fills MyScheduleDetailActivity with an order's goods and paid amount from the detail request. It
 * then signals the activity's handler with message 3. Non-"0" codes and network errors only show
 * the server message.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 获取订单详情回调接口
 * 
 *
 */
class OrderDetailCallback implements ResponseCallback {

	final MyScheduleDetailActivity activity;
	
	OrderDetailCallback(MyScheduleDetailActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功
    	LogUtil.logWithTag("JSON", "订单详情 = " + response.toString());
        if ("0".equals(code)) {
        	if (response.has("orderDetail")) {
            	// If orderDetail is absent, goodsInfos keeps its previous value, which the adapter
            	// still receives on the next line.
            	activity.goodsInfos = GoodsParser.parseGoodsList(response.optJSONArray("orderDetail"));
            }
        	activity.adapter.setGoods(activity.goodsInfos);
        	if (response.has("payMoney")) {
        		activity.couponAmount = response.optString("payMoney");
        		// The price text is prefixed with the full-width dollar sign used on the confirm
        		// screen.
        		activity.finalPriceView.setText("＄" + activity.couponAmount);
        	}
        	// Message 3 is sent after the goods and price are set, so the handler sees the filled
        	// fields.
        	activity.handler.sendEmptyMessage(3);
        }
        else {
        	ToastUtil.showShortToast(activity.context, message);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
    	ToastUtil.showShortToast(activity.context, message);
    }
}
