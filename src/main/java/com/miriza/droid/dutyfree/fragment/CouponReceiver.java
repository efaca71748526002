/*
 * Forwards a broadcast to ContentFragment's handler as message 6, but only when the intent carries
 * the boolean extra isFromGetCoupons set to true.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 领券广播接收
 */

class CouponReceiver extends BroadcastReceiver {
    final ContentFragment fragment;

    CouponReceiver(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra falls back to false, so unrelated intents on the same action are
        // ignored.
        if (intent.getBooleanExtra("isFromGetCoupons", false)) {
            fragment.handler.sendEmptyMessage(6);
        }
    }
}
