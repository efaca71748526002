/*
 * Opens the cart from the product detail title bar by starting MainActivity with jumpType 2 in the
 * extras, after logging the shopCarList analytics event.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miriza.droid.dutyfree.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

class ShopCarClickListener implements BaseActivity.OnTitleClickListener {
    final ProductDetailActivityTmp activity;

    ShopCarClickListener(ProductDetailActivityTmp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "shopCarList");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // jumpType travels in a Bundle merged into the intent extras, so MainActivity can read it
        // like any other extra.
        bundle.putInt("jumpType", 2);
        intent.putExtras(bundle);
        intent.setClass(activity.context, MainActivity.class);
        activity.startActivity(intent);
    }
}
