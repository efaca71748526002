/*
 * Receives a broadcast that says which account sections changed and copies its three boolean
 * extras into MainActivity's flags. When any flag is set, it asks the account fragment to show
 * badges. It also asks the content fragment, if one exists, to refresh its message state.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miriza.droid.dutyfree.util.LogUtil;

/**
 * 刷新相关界面广播接收者
 *
 */
class MainChangeReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
	MainChangeReceiver(MainActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Each flag is overwritten on every broadcast, and a missing extra becomes false. A later
    	// broadcast can therefore clear a flag set by an earlier one.
    	activity.scheduleChanged = intent.getBooleanExtra("isScheduleChange", false);
    	activity.collectChanged = intent.getBooleanExtra("isCollectChange", false);
    	activity.couponsChanged = intent.getBooleanExtra("isCouponChange", false);
    	if (activity.scheduleChanged || activity.couponsChanged || activity.collectChanged) {
    		activity.accountInfoFragment.showBadges();
    		if (activity.contentFragment != null) activity.contentFragment.refreshMsgState();
    	}
    	LogUtil.log(activity.scheduleChanged + " - " + activity.collectChanged + " - " + activity.couponsChanged);
    }
}
