/*
 * Handles taps on the saved goods list of MyCollectionFragment: a tap either closes an open slide
 * item or opens the goods detail screen.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.activity.ProductDetailActivityTmp;
import com.miriza.droid.dutyfree.bean.GoodsInfo;

final class MyCollectionItemClickListener implements AdapterView.OnItemClickListener {

    final MyCollectionFragment fragment;

    MyCollectionItemClickListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In state 2 a click only closes the opened item and resets the state
        if (fragment.adapter != null && 2 == fragment.adapter.slideState) {
            fragment.adapter.openedSlideView.close();
            fragment.adapter.setSlideState(0);
        } else {
            // position indexes fragment.goods directly, so rows must map one to one onto that
            // list.
            GoodsInfo goods = fragment.goods.get(position);

            // The detail screen gets the goods id, name and brand, plus RMB and dollar prices for
            // the airport, the app and the reference market, each under its own extra key.
            Intent intent = new Intent(fragment.getActivity(), ProductDetailActivityTmp.class);
            intent.putExtra("goodsId", goods.getId());
            intent.putExtra("goodsName", goods.getGoodsName());
            intent.putExtra("brand", goods.getMarkName());

            intent.putExtra("airportPrice", goods.getPrice_airport_rmb());
            intent.putExtra("onlinePrice", goods.getPrice_app_rmb());

            intent.putExtra("dollarAirportPrice", goods.getPrice_airport_dollar());
            intent.putExtra("dollarOnlinePrice", goods.getPrice_app_dollar());

            intent.putExtra("marketPrice", goods.getPrice_ref_rmb());
            intent.putExtra("dollarMarketPrice", goods.getPrice_ref_dollar());
            fragment.startActivity(intent);
        }

    }
}
