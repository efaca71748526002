package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens product detail for the tapped cell.
 */
class SpecialPlaceItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialPlaceActivity activity;

    SpecialPlaceItemClickListener(SpecialPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity, "shopCarList");
        // The row id, not position, indexes goodsList, so the adapter's ids must equal list
        // indexes.
        GoodsInfo goods = activity.goodsList.get((int) id);
        // The detail screen receives the name, brand and the RMB and dollar airport, online and
        // reference prices as extras.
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
    }
}
