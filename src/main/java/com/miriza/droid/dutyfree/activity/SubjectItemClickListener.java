/*
 * Opens the product detail screen when a SubjectActivity list row is tapped, after logging a Umeng
 * goodsDetails event, and passes that row's goods as extras. Unlike the other goods lists, it also
 * sends the image url and puts the goods description under the goodsName key.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectActivity activity;

    SubjectItemClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity, "goodsDetails");
        Intent intent = new Intent(activity, ProductDetailActivityTmp.class);
        // 商品id
        intent.putExtra("goodsId", activity.goodsList.get((int) id).getId());
        intent.putExtra("goodsName", activity.goodsList.get((int) id).getGoodsDes());
        intent.putExtra("imgUrl", activity.goodsList.get((int) id).getGoodsImg());
        intent.putExtra("brand", activity.goodsList.get((int) id).getMarkName());
        intent.putExtra("airportPrice", activity.goodsList.get((int) id).getPrice_airport_rmb());
        intent.putExtra("onlinePrice", activity.goodsList.get((int) id).getPrice_app_rmb());
        intent.putExtra("dollarAirportPrice", activity.goodsList.get((int) id).getPrice_airport_dollar());
        intent.putExtra("dollarOnlinePrice", activity.goodsList.get((int) id).getPrice_app_dollar());
        intent.putExtra("marketPrice", activity.goodsList.get((int) id).getPrice_ref_rmb());
        intent.putExtra("dollarMarketPrice", activity.goodsList.get((int) id).getPrice_ref_dollar());
        activity.startActivity(intent);
    }
}
