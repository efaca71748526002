/*
 * Binds goods categories to image tiles with a title underneath. Each image is sized to half the
 * screen width less a small margin, and the category picture is loaded by URL.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.JavaBeanBaseAdapter;
import com.miriza.droid.dutyfree.bean.GoodsCategory;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryGridAdapter extends JavaBeanBaseAdapter<GoodsCategory> {
    public CategoryGridAdapter(Context context, int resLayoutId, List<GoodsCategory> items) {
        super(context, resLayoutId, items);
    }

    @Override
    protected void convert(int position, ViewHolder holder, GoodsCategory item) {
        ImageView imageView = (ImageView) holder.findView(R.id.category_img);
        TextView textView = (TextView) holder.findView(R.id.category_title);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Example: with a 1080px screen and dp2px(6) at 18px, width is 1062. Each tile is then
        // 531px wide and 531*5/8 = 331px tall after integer truncation.
        int width = DensityUtil.screenWidth(context) - DensityUtil.dp2px(context, 6.0F);
        layoutParams.width = width / 2;
        layoutParams.height = width / 2 * 5 / 8;
        imageView.setLayoutParams(layoutParams);
        // CENTER_CROP fills the fixed box and crops the overflow, keeping the picture's
        // proportions.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final GoodsCategory category = getItem(position);
        textView.setText(category.getCategoryName());
        ImageLoader.getInstance().displayImage(category.getCategoryImg(), imageView, ImageOptions.DEFAULT_OPTIONS);
    }
}
