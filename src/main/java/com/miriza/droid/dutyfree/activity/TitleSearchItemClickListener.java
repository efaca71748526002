/*
 * Opens the product detail screen for a tapped search result, passing its id, name, brand and its
 * RMB and dollar prices as extras. It then finishes the search screen, so going back skips it.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.GoodsInfo;

class TitleSearchItemClickListener implements AdapterView.OnItemClickListener {
    final TitleSearchActivity activity;

    TitleSearchItemClickListener(TitleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes goodsList, so this depends on the adapter's item
        // ids matching list indexes.
        GoodsInfo goods = activity.goodsList.get((int) id);
        Intent intent = new Intent(activity.activityContext, ProductDetailActivityTmp.class);
        // 商品id
        intent.putExtra("goodsId", goods.getId());
        intent.putExtra("goodsName", goods.getGoodsName());
        intent.putExtra("brand", goods.getMarkName());
        intent.putExtra("airportPrice", goods.getPrice_airport_rmb());
        intent.putExtra("onlinePrice", goods.getPrice_app_rmb());
        intent.putExtra("dollarAirportPrice", goods.getPrice_airport_dollar());
        intent.putExtra("dollarOnlinePrice", goods.getPrice_app_dollar());
        intent.putExtra("marketPrice", goods.getPrice_ref_rmb());
        intent.putExtra("dollarMarketPrice", goods.getPrice_ref_dollar());
        activity.startActivity(intent);
        // Calling finish() after startActivity removes the search screen from the back stack while
        // the detail screen opens.
        activity.finish();
    }
}
