/*
 * Click handler for one row of SecondCategoryDetailFragment's goods list, created with that row's
 * position. It opens ProductDetailActivityTmp for the item at that index in goodsList. The extras
 * carry the goods id, name, brand name and the airport, app and reference prices in both RMB and
 * dollars.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.view.View;

import com.miriza.droid.dutyfree.activity.ProductDetailActivityTmp;
import com.miriza.droid.dutyfree.bean.GoodsInfo;

/**
 * 商品详情
 */

class GoodsItemClickListener implements View.OnClickListener {
    final SecondCategoryDetailFragment.GoodsListAdapter adapter;
    /**
     * The position is fixed when the listener is built, so a rebound row needs a new listener;
     * otherwise it reads whatever item is now at the old index.
     */
    final int position;

    GoodsItemClickListener(SecondCategoryDetailFragment.GoodsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GoodsInfo info = adapter.fragment.goodsList.get(position);
        Intent intent = new Intent(adapter.fragment.getActivity(), ProductDetailActivityTmp.class);
        intent.putExtra("goodsId", info.getId());
        intent.putExtra("goodsName", info.getGoodsName());
        intent.putExtra("brand", info.getMarkName());
        // In the extra names, "airport" takes the price_airport values, "online" takes price_app
        // and "market" takes price_ref.
        intent.putExtra("airportPrice", info.getPrice_airport_rmb());
        intent.putExtra("onlinePrice", info.getPrice_app_rmb());
        intent.putExtra("dollarAirportPrice", info.getPrice_airport_dollar());
        intent.putExtra("dollarOnlinePrice", info.getPrice_app_dollar());
        intent.putExtra("marketPrice", info.getPrice_ref_rmb());
        intent.putExtra("dollarMarketPrice", info.getPrice_ref_dollar());
        adapter.fragment.startActivity(intent);
    }
}
