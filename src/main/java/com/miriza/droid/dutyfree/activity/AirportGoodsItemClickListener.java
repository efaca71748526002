/*
 * Opens the product detail screen for one goods item when its image is tapped. It copies the id,
 * name, brand and the airport, online and market prices in RMB and dollars into intent extras
 * under fixed string keys.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;

import com.miriza.droid.dutyfree.bean.GoodsInfo;

class AirportGoodsItemClickListener implements View.OnClickListener {
    final AirportGoodsAdapter adapter;
    final GoodsInfo info;

    AirportGoodsItemClickListener(AirportGoodsAdapter adapter, GoodsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the adapter's context but started through the activity that the
        // adapter holds.
        Intent intent = new Intent(adapter.context, ProductDetailActivityTmp.class);
        // info is captured when the row is bound, so the extras describe that item even if the
        // list changes later.
        intent.putExtra("goodsId", info.getId());
        intent.putExtra("goodsName", info.getGoodsName());
        intent.putExtra("brand", info.getMarkName());
        intent.putExtra("airportPrice", info.getPrice_airport_rmb());
        intent.putExtra("onlinePrice", info.getPrice_app_rmb());
        intent.putExtra("dollarAirportPrice", info.getPrice_airport_dollar());
        intent.putExtra("dollarOnlinePrice", info.getPrice_app_dollar());
        intent.putExtra("marketPrice", info.getPrice_ref_rmb());
        intent.putExtra("dollarMarketPrice", info.getPrice_ref_dollar());
        adapter.activity.startActivity(intent);
    }
}
