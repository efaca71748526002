/*
 * Binds each GoodsInfo row of the airport goods list to its views: a square image, the name and
 * two dollar prices. Tapping the image opens the product detail screen through
 * AirportGoodsItemClickListener. The airport dollar price is hidden when it matches the app dollar
 * price.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.JavaBeanBaseAdapter;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class AirportGoodsAdapter extends JavaBeanBaseAdapter<GoodsInfo> {
    final AirportGoodsActivity activity;

    AirportGoodsAdapter(AirportGoodsActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(int position, JavaBeanBaseAdapter.ViewHolder holder, GoodsInfo item) {
        ImageView goodsImg = (ImageView) holder.findView(R.id.more_product_img);
        TextView goodsName = (TextView) holder.findView(R.id.more_product_name);
        TextView goodsCostPrice = (TextView) holder.findView(R.id.more_product_cost_price);
        TextView goodsDiscountPrice = (TextView) holder.findView(R.id.more_product_discount_price);
        // The cast applies before the division, so both sides are the int width halved: a width of
        // 1080 gives 540x540, and 1081 also gives 540.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) activity.screenWidth / 2, (int) activity.screenWidth / 2);
        goodsImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        goodsImg.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(item.getGoodsImg(), goodsImg, ImageOptions.defaultOptions);
        // A new listener is made each time a row is bound, because a recycled view must point at
        // the item it now shows and not the one it showed before.
        goodsImg.setOnClickListener(new AirportGoodsItemClickListener(this, item));
        goodsName.setText(item.getGoodsName());
        goodsDiscountPrice.setText("＄" + item.getPrice_app_dollar());
        goodsCostPrice.setText("＄" + item.getPrice_airport_dollar());
        // This compares strings, not numbers, so "10" and "10.0" count as different and both
        // prices stay visible. Both branches set visibility because a recycled view keeps the
        // previous row's state.
        if (item.getPrice_app_dollar().equals(item.getPrice_airport_dollar())) {
            goodsCostPrice.setVisibility(View.GONE);
        } else {
            goodsCostPrice.setVisibility(View.VISIBLE);
        }
    }
}
