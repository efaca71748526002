/*
 * Fills product cells with a product image, a tag image, the brand, the name and two dollar
 * prices, all sized from the itemSize given at construction. The adapter keeps its own goods list
 * and overrides getCount, getItem and getItemId to read that list. updateGoods therefore changes
 * what is shown, while the items list held by BaseImageAdapter stays as it was first passed.
 * setFilterType decides whether tag images are hidden and takes effect on the next bind.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MoreProductAdapter extends BaseImageAdapter<GoodsInfo> {
  /**
   * The list that every count, item lookup and bind reads; updateGoods replaces it.
   */
  private List<GoodsInfo> goods;
  private String filterType;
  private int itemSize;
  private Typeface typeface;

  public MoreProductAdapter(List<GoodsInfo> goods, Context context, int itemSize) {
    super(goods, context);
    this.goods = goods;
    // Loaded from assets once per adapter and applied to every brand text.
    this.typeface = 
        Typeface.createFromAsset(context.getAssets(), "fonts/dengxianti.TTF");
    this.itemSize = itemSize;
  }

  public class MoreProductViewHolder {
    ImageView productImage;
    ImageView labelImage;
    TextView brandText;
    TextView nameText;
    TextView costPriceText;
    TextView discountPriceText;
    View leftLine;
    View rightLine;
  }

  public void updateGoods(List<GoodsInfo> goods){
    this.goods = goods;
    notifyDataSetChanged();
  }
  
  public void setFilterType(String type) {
    this.filterType = type;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    MoreProductViewHolder viewHolder = null;
    if (convertView == null) {
      viewHolder = new MoreProductViewHolder();
      convertView = View.inflate(context, R.layout.more_product_item, null);
      viewHolder.productImage = (ImageView) convertView.findViewById(R.id.more_product_img);
      viewHolder.labelImage = (ImageView) convertView.findViewById(R.id.more_product_label);
      viewHolder.brandText = (TextView) convertView.findViewById(R.id.more_product_brand);
      viewHolder.nameText = (TextView) convertView.findViewById(R.id.more_product_name);
      viewHolder.costPriceText = (TextView) convertView.findViewById(R.id.more_product_cost_price);
      viewHolder.discountPriceText =
          (TextView) convertView.findViewById(R.id.more_product_discount_price);
      viewHolder.leftLine = convertView.findViewById(R.id.more_left_line);
      viewHolder.rightLine = convertView.findViewById(R.id.more_right_line);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (MoreProductViewHolder) convertView.getTag();
    }

    final GoodsInfo good = goods.get(position);

    // The product image is a square half the item size; for example, itemSize 540 gives 270 by 270
    // pixels.
    LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(itemSize / 2, itemSize / 2);
    viewHolder.productImage.setLayoutParams(imgParam);
    ImageLoader.getInstance().displayImage(good.getGoodsImg(), viewHolder.productImage,
        displayOptions);
    ImageLoader.getInstance().displayImage(good.getTagModel(), viewHolder.labelImage,
    		plainDisplayOptions);
    
    // "zhuanti" and "category" hide the tag image; any other type, or none, leaves the visibility
    // that the recycled cell already had.
    if (!TextUtils.isEmpty(filterType) && filterType.equals("zhuanti")) {
      viewHolder.labelImage.setVisibility(View.GONE);
    } else if (!TextUtils.isEmpty(filterType) && filterType.equals("category")) {
      viewHolder.labelImage.setVisibility(View.GONE);
    }
    
    // The brand line reads the brand_from string followed by the mark name.
    viewHolder.brandText.setText(context.getResources().getString(R.string.brand_from) + good.getMarkName());
    
    viewHolder.brandText.setTypeface(typeface);
    viewHolder.nameText.setText(good.getGoodsName());
    // Both prices get a full-width dollar sign; costPriceText shows the airport dollar price and
    // discountPriceText the app dollar price.
    viewHolder.costPriceText.setText("＄" + good.getPrice_airport_dollar());
    viewHolder.discountPriceText.setText("＄" + good.getPrice_app_dollar());
    // The divider lines are 1dp wide and as tall as the image plus 55dp, centred vertically; both
    // lines share this one params object.
    RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 1.0F), itemSize / 2
        + DensityUtil.dpToPx(context, 55.0F));
    lineLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    viewHolder.leftLine.setLayoutParams(lineLayoutParams);
    viewHolder.rightLine.setLayoutParams(lineLayoutParams);
    return convertView;
  }

  @Override
  public int getCount() {
    return goods.size();
  }

  @Override
  public Object getItem(int position) {
    return goods.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
