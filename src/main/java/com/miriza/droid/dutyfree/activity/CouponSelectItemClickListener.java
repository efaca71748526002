/*
 * Recomputes the order total when a coupon row is picked and writes the result back into
 * OrderConfirmActivity. The result goes into its totalPrice, price label, coupon label and
 * couponId, and the picker popup is closed. The arithmetic depends on the coupon's type string and
 * on the values ParseUtil extracts from couponValue and maxMoney.
 */
package com.miriza.droid.dutyfree.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.util.ParseUtil;

/**
 * 优惠券列表项选择监听器
 *
 */
class CouponSelectItemClickListener implements AdapterView.OnItemClickListener {
	
	final OrderConfirmActivity activity;
	
	CouponSelectItemClickListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	StringBuilder sb = new StringBuilder();
    	sb.append("＄");
    	// The position indexes activity.coupons directly, so the list shown must be that same
    	// list, including the trailing no-coupon entry that OrderCouponsCallback appends.
    	CouponsInfo couponsInfo = activity.coupons.get(position);
    	// Starting from originalPrice each time keeps successive picks from stacking discounts on
    	// an already reduced total.
    	activity.totalPrice = activity.originalPrice;
    	if ("1".equals(couponsInfo.getType())) {
    		// Type "1" subtracts the integer ParseUtil reads before the dot of couponValue, for
    		// example 200 minus 30 gives 170.
    		activity.totalPrice = activity.totalPrice - ParseUtil.parseIntBeforeDot(couponsInfo.getCouponValue());
    	}
    	else if ("2".equals(couponsInfo.getType())) {
    		if (TextUtils.isEmpty(couponsInfo.getMaxMoney())) {
    			// With no cap, type "2" scales the whole price by the after-dot integer read as a
    			// percent, for example 200 × 80 / 100 gives 160.
    			activity.totalPrice = activity.totalPrice * ParseUtil.parseIntAfterDot(couponsInfo.getCouponValue()) / 100f;
    		}
    		else {
    			if (activity.totalPrice > ParseUtil.parseIntBeforeDot(couponsInfo.getMaxMoney())) {
    				// Only the capped part is discounted. With a price of 300, a cap of 200 and a
    				// rate of 80, the total is 300 − 200 + 200 × 80 / 100, which is 260.
    				activity.totalPrice = activity.totalPrice - ParseUtil.parseIntBeforeDot(couponsInfo.getMaxMoney()) + ParseUtil.parseIntBeforeDot(couponsInfo.getMaxMoney()) * ParseUtil.parseIntAfterDot(couponsInfo.getCouponValue()) / 100;
    			}
    			else {
    				activity.totalPrice = activity.totalPrice * ParseUtil.parseIntAfterDot(couponsInfo.getCouponValue()) / 100f;
    			}
    		}
    	}
    	else {
    		// Any other type resets to the original price. This includes the empty type of the
    		// appended no-coupon entry.
    		activity.totalPrice = activity.originalPrice;
    	}
		sb.append(String.format("%.2f", activity.totalPrice));
    	activity.couponText.setText(couponsInfo.getSubTitle());
    	activity.totalPriceText.setText(sb.toString());
    	activity.couponId = couponsInfo.getCouponId();
    	if (activity.couponPopup != null) {
    		activity.couponPopup.dismiss();
    	}
    }
}
