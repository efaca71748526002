/*
 * Fetches the coupons usable for this order into OrderConfirmActivity.coupons. When at least one
 * exists, it shows the coupon row and appends a final entry meaning no coupon. Errors and non-"0"
 * codes leave the coupons and layout unchanged.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;

import org.json.JSONObject;

/**
 * 获取可使用优惠券回调
 *
 */
class OrderCouponsCallback implements ResponseCallback {
	
	final OrderConfirmActivity activity;
	
	OrderCouponsCallback(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功
    	LogUtil.logWithTag("JSON", "可使用优惠券 = " + response.toString());
        if ("0".equals(code)) {
        	if (response.has("couponList")) {
            	// The list is replaced, not merged, so a repeated request does not duplicate
            	// entries.
            	activity.coupons = GoodsParser.parseCouponList(response.optJSONArray("couponList"));
            	if (activity.coupons != null && activity.coupons.size() > 0) {
            		activity.couponLayout.setVisibility(View.VISIBLE);
            		CouponsInfo couponsInfo = new CouponsInfo();
                	couponsInfo.setSubTitle("不使用优惠券");
                	// The empty type routes this entry to the else branch of
                	// CouponSelectItemClickListener, which restores the original price. It has no
                	// couponId, so picking it records a null id.
                	couponsInfo.setType("");
            		activity.coupons.add(couponsInfo);
                }
            }
        }
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
    }
}
