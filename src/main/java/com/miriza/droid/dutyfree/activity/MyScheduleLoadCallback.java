/*
 * Loads the user's booked orders into MyScheduleActivity. On code "0" it appends any parsed
 * orders, hands the list to the adapter, shows the no-data view when empty and saves the list
 * size. A non-"0" code or a network failure shows the no-network view, and only the network
 * failure also shows a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 获取我的预定订单列表回调接口
 * 
 *
 */
class MyScheduleLoadCallback implements ResponseCallback {

	final MyScheduleActivity activity;
	
	MyScheduleLoadCallback(MyScheduleActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功
    	LogUtil.logWithTag("JSON", "我的预定 = " + response.toString());
        if ("0".equals(code)) {
        	if (response.has("orderList")) {
            	// Orders are appended, so a reload must clear orderInfos first or entries will
            	// repeat.
            	activity.orderInfos.addAll(GoodsParser.parseOrderList(response.optJSONArray("orderList")));
            }
        	// The adapter is updated even without an orderList key, so the empty view logic still
        	// runs.
        	activity.adapter.setOrders(activity.orderInfos);
        	if (activity.orderInfos.size() < 1) {
        		activity.listView.setEmptyView(activity.getNoDataView());
        	}
        	activity.saveScheduleSize();
        }
        else {
        	// A server-side failure reuses the no-network view and shows no message.
        	activity.listView.setEmptyView(activity.getNoNetworkView());
        }
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
    	activity.listView.setEmptyView(activity.getNoNetworkView());
    	ToastUtil.showShortToast(activity.context, message);
    }
}
