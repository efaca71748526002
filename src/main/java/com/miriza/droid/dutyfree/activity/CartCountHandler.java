package com.miriza.droid.dutyfree.activity;

import android.os.Handler;
import android.os.Message;

import com.miriza.droid.dutyfree.util.SharedPrefsUtil;
import com.miriza.droid.dutyfree.util.StringUtil;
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
                String cartCountStr = SharedPrefsUtil.getString(activity, "shopCarNum", "0");
                int cartCount = StringUtil.toInt(cartCountStr) + 1;
                cartCountStr = "" + cartCount;
                activity.shopCarNum = cartCountStr;
                SharedPrefsUtil.putString(activity, "shopCarNum", cartCountStr);
                break;
            case 1:
                ToastUtil.show(activity, "加入失败");
                break;
        }
    }
}
