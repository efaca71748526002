/*
 * Handles taps on the schedule list. If a row is slid open, the tap only closes it and resets the
 * adapter's slide state to 0. Otherwise it opens MyScheduleDetailActivity with that order's id,
 * flight number, times, number and status, and logs an analytics event.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

/**
 * 列表项被点击监听器
 *
 */
class MyScheduleItemClickListener implements AdapterView.OnItemClickListener {

	final MyScheduleActivity activity;
	
	MyScheduleItemClickListener(MyScheduleActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A slideState of 2 is the case that closes the active row, so the tap that closes a row
        // never opens a detail screen.
        if (activity.adapter != null && 2 == activity.adapter.slideState) {
        	// 有展开的条目时先收起
        	activity.adapter.activeSlideView.close();
            activity.adapter.setSlideState(0);
        }
        else {
        	Intent intent = new Intent(activity.context, MyScheduleDetailActivity.class);
        	// Every extra reads the order by the row id cast to int, so adapter ids must equal
        	// indexes into orderInfos.
        	intent.putExtra("orderId", activity.orderInfos.get((int) id).getOrderId());
        	intent.putExtra("airportNo", activity.orderInfos.get((int) id).getFlightNo());
        	intent.putExtra("orderTime", activity.orderInfos.get((int) id).getOrderTime());
        	intent.putExtra("takeOffTime", activity.orderInfos.get((int) id).getTakeoffDate());
        	intent.putExtra("orderNo", activity.orderInfos.get((int) id).getOrderNo());
        	intent.putExtra("orderStatus", activity.orderInfos.get((int) id).getStatusCode());
        	activity.startActivity(intent);
        	// The analytics event is sent after the activity starts, and only for real detail
        	// opens.
        	MobclickAgent.onEvent(activity, "orderDetails");
        }
    }
}
