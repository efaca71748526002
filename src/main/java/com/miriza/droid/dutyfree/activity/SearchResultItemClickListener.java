/*
 * Opens the product detail screen for a tapped search result after logging an analytics event. It
 * passes the goods id, name and brand as extras, plus the airport, app and reference prices in
 * both RMB and dollars.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.umeng.analytics.MobclickAgent;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event name shopCarList is the same one ShopCarClickListener sends.
        MobclickAgent.onEvent(activity, "shopCarList");
        // The row id, cast to int, is used as the index into goods, so it has to match the item's
        // place in that list.
        GoodsInfo goodsInfo = activity.goods.get((int) id);
        Intent intent = new Intent(activity.context,
                ProductDetailActivityTmp.class);
        intent.putExtra("goodsId", goodsInfo.getId());
        intent.putExtra("goodsName", goodsInfo.getGoodsName());
        intent.putExtra("brand", goodsInfo.getMarkName());
        intent.putExtra("airportPrice", goodsInfo.getPrice_airport_rmb());
        intent.putExtra("onlinePrice", goodsInfo.getPrice_app_rmb());
        intent.putExtra("dollarAirportPrice", goodsInfo.getPrice_airport_dollar());
        intent.putExtra("dollarOnlinePrice", goodsInfo.getPrice_app_dollar());
        intent.putExtra("marketPrice", goodsInfo.getPrice_ref_rmb());
        intent.putExtra("dollarMarketPrice", goodsInfo.getPrice_ref_dollar());
        activity.startActivity(intent);
    }

}
