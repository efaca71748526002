/*
 * Restores full window opacity when the coupon popup closes by setting alpha back to 1. The
 * activity's context is cast to Activity, so it must be one.
 */
package com.miriza.droid.dutyfree.activity;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 优惠券弹窗关闭时恢复窗口透明度
 *
 */
class OrderConfirmDismissListener implements PopupWindow.OnDismissListener {

	final OrderConfirmActivity activity;
	
	OrderConfirmDismissListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onDismiss() {
    	WindowManager.LayoutParams lp = ((Activity)activity.context).getWindow().getAttributes(); 
	    lp.alpha = 1f;
	    ((Activity)activity.context).getWindow().setAttributes(lp); 
    }
}
