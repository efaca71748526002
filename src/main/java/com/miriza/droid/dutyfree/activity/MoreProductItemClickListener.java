/*
 * Opens the product detail screen for a tapped grid cell. It first logs an analytics event, then
 * copies the product's id, name, brand and six rmb and dollar prices into intent extras.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * 列表项被点击监听器
 *
 */
class MoreProductItemClickListener implements AdapterView.OnItemClickListener {

	final MoreProductActivity activity;
	
	MoreProductItemClickListener(MoreProductActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	MobclickAgent.onEvent(activity, "shopCarList");
    	// The product is found by the row id cast to int, not by position. This relies on the
    	// adapter's ids being indexes into activity.products, and any header rows are thus not
    	// counted.
    	GoodsInfo info = activity.products.get((int) id);
    	// The extra keys here must match what ProductDetailActivityTmp reads. Renaming one on
    	// either side silently drops that value.
    	Intent intent = new Intent(activity.context, ProductDetailActivityTmp.class);
    	intent.putExtra("goodsId", info.getId());
    	intent.putExtra("goodsName", info.getGoodsName());
    	intent.putExtra("brand", info.getMarkName());
    	intent.putExtra("airportPrice", info.getPrice_airport_rmb());
    	intent.putExtra("onlinePrice", info.getPrice_app_rmb());
    	intent.putExtra("dollarAirportPrice", info.getPrice_airport_dollar());
    	intent.putExtra("dollarOnlinePrice", info.getPrice_app_dollar());
    	intent.putExtra("marketPrice", info.getPrice_ref_rmb());
    	intent.putExtra("dollarMarketPrice", info.getPrice_ref_dollar());
    	activity.startActivity(intent);
    }
}
