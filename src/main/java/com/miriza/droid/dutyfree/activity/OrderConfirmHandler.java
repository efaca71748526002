/*
 * Runs order-submission results on the handler's thread, fed by OrderSubmitCallback. Message 0
 * shows a success dialog for 500 ms. It then opens MyScheduleActivity and finishes the confirm
 * screen. Message 1 toasts the String in msg.obj and reveals the air-info hint with a second text.
 * Other codes are ignored.
 */
package com.miriza.droid.dutyfree.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.util.ToastUtil;

/**
 * 订单确认界面消息处理器
 *
 */
class OrderConfirmHandler extends Handler {

	final OrderConfirmActivity activity;
	
	OrderConfirmHandler(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 提交订单成功
                final Dialog dialog = new Dialog(activity);
                View view = View.inflate(activity, R.layout.dialog_success, null);
                dialog.setContentView(view);
                dialog.show();
                // The dialog stays up for half a second without blocking the main thread.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, MyScheduleActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }, 500);
                break;
            case 1:
                // 提交订单失败
            	ToastUtil.showShortToast(activity, (String)msg.obj);
            	activity.airInfoHint.setVisibility(View.VISIBLE);
            	activity.airInfoHint.setText(activity.getResources().getString(R.string.air_info2));
                break;
        }
    }
}
