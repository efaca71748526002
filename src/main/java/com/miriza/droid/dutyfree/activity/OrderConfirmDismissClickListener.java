/*
 * Closes the coupon popup on click; the activity's couponPopup must already exist.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

/**
 * 取消选择优惠券对话框
 *
 */
class OrderConfirmDismissClickListener implements View.OnClickListener {

	final OrderConfirmActivity activity;
	
	OrderConfirmDismissClickListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	activity.couponPopup.dismiss();
    }
}
