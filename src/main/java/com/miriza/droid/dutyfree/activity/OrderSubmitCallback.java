/*
 * Forwards the submit-order result to OrderConfirmHandler. Code "0" becomes message 0, and any
 * other code becomes message 1 carrying the server message. A network error is toasted directly
 * without the handler.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Message;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 提交订单回调
 *
 */
class OrderSubmitCallback implements ResponseCallback {

	final OrderConfirmActivity activity;
	
	OrderSubmitCallback(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功
    	LogUtil.logWithTag("JSON", "提交订单 = " + response.toString());
        if ("0".equals(code)) {
        	activity.handler.sendEmptyMessage(0);
        }
        else {
            // Message.obtain reuses pooled messages. The text goes in obj because the handler
            // casts obj to String for message 1.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = message;
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
    	ToastUtil.showShortToast(activity, message);
    }
}
