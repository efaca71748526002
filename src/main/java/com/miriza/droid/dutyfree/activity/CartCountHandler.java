/*
 * Keeps the stored cart count in step with successful adds, running on the looper of the thread
 * that created it. Message 0 increments the count, and message 1 only toasts a failure.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Handler;
import android.os.Message;

import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

class CartCountHandler extends Handler {
    final ProductDetailActivityTmp activity;

    CartCountHandler(ProductDetailActivityTmp activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String cartCountStr = PrefsUtil.getPref(activity, "shopCarNum", "0");
                // With no stored preference, the default "0" gives a count of 1 after the first
                // add.
                int cartCount = ParseUtil.toIntOrZero(cartCountStr) + 1;
                cartCountStr = "" + cartCount;
                // The new count goes to the activity field that PriceAnimationListener puts on the
                // badge, and to the shared preference that other screens read.
                activity.cartCount = cartCountStr;
                PrefsUtil.savePref(activity, "shopCarNum", cartCountStr);
                break;
            case 1:
                ToastUtil.show(activity, "加入失败");
                break;
        }
    }
}
