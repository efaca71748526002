/*
 * Handles the server reply to deleting one order in MyScheduleActivity. On code "0" it removes the
 * order, refreshes the adapter, shows the empty view if nothing is left and saves the new count.
 * Otherwise, and on network error, it closes the order's slid-open row. Every outcome shows the
 * server message.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.OrderInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 删除订单列表回调接口
 * 
 *
 */
class MyScheduleDeleteCallback implements ResponseCallback {

	final MyScheduleActivity activity;
	// The order itself, since an earlier delete may move it to another position.
	final OrderInfo order;
	
	MyScheduleDeleteCallback(MyScheduleActivity activity,int position) {
		this.activity = activity;
		// The position must be valid when the callback is built, since the order is looked up
		// immediately.
		this.order = activity.orderInfos.get(position);
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功
    	LogUtil.logWithTag("JSON", "订单删除 = " + response.toString());
        if ("0".equals(code)) {
        	// Removal is by object, so it still finds the right entry if other deletes finished
        	// first.
        	activity.orderInfos.remove(order);
            activity.adapter.setOrders(activity.orderInfos);
            if (activity.orderInfos.size() < 1) {
        		activity.listView.setEmptyView(activity.getNoDataView());
        	}
            // The count is saved after removal so the stored size matches the list.
            activity.saveScheduleSize();
        }
        else {
        	order.getSlideView().close();
        }
        ToastUtil.showShortToast(activity.context, message);
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
    	order.getSlideView().close();
    	ToastUtil.showShortToast(activity.context, message);
    }
}
