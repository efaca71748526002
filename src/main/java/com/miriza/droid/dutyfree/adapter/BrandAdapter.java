/*
 * Binds each brand to a grid cell that holds only its logo. Each logo is sized from the screen
 * width so that three cells plus 40dp of margin fill one row.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.JavaBeanBaseAdapter;
import com.miriza.droid.dutyfree.bean.GoodsBrand;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandAdapter extends JavaBeanBaseAdapter<GoodsBrand> {
    public BrandAdapter(Context context, int resLayoutId, List<GoodsBrand> items) {
        super(context, resLayoutId, items);
    }

    @Override
    protected void convert(int position, ViewHolder holder, GoodsBrand item) {
        ImageView imageView = (ImageView) holder.findView(R.id.brand_logo);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Example: on a 1080px screen, if dp2px(40) returns 120, width is 960. Each logo is then
        // 320px wide and 320*4/5 = 256px tall, with integer division truncating at each step.
        int width = DensityUtil.screenWidth(context) - DensityUtil.dp2px(context, 40.0F);
        layoutParams.width = width / 3;
        layoutParams.height = width / 3 * 4 / 5;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final GoodsBrand brand = getItem(position);

        // The logo URL is loaded asynchronously by Universal Image Loader into this possibly
        // recycled ImageView, using the shared default options.
        ImageLoader.getInstance().displayImage(brand.getMarkImg(), imageView, ImageOptions.DEFAULT_OPTIONS);
    }
}
