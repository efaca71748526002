/*
 * Colors the second agreement link, rulesLink, gray when its checkbox is checked and red when it
 * is not. It follows the same pattern as the first toggle listener.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.CompoundButton;

import com.miriza.droid.dutyfree.R;

/**
 * 勾选状态变化时切换第二个链接的文字颜色
 *
 */
class OrderConfirmSecondToggleListener implements CompoundButton.OnCheckedChangeListener {

	final OrderConfirmActivity activity;
	
	OrderConfirmSecondToggleListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
        	activity.rulesLink.setTextColor(activity.getResources().getColor(R.color.gray));
        } else {
        	activity.rulesLink.setTextColor(activity.getResources().getColor(R.color.red));
        }
    }
}
