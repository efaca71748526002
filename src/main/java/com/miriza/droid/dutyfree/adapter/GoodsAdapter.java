/*
 * Binds goods lines (image, name, brand, dollar price and quantity) into list rows. The adapter
 * keeps its own goods field, and getCount, getItem and getView all read that field, so setGoods
 * alone changes what is displayed. Row views are recycled through a holder stored as the row's
 * tag.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.view.CustomImg;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsAdapter extends BaseImageAdapter<GoodsInfo> {

    private Context mContext;
    
    private List<GoodsInfo> goods;

    public GoodsAdapter(List<GoodsInfo> goods, Context context) {
        super(goods, context);
        this.mContext = context;
        this.goods = goods;
    }

    /**
     * Only this field is replaced before the redraw; the list handed to the superclass constructor
     * is left as it was.
     */
    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // from the tag and skip the lookups.
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = View.inflate(mContext, R.layout.schedule_detail_item, null);
            holder.logo = (CustomImg) convertView.findViewById(R.id.schedule_detail_logo);
            holder.name = (TextView) convertView.findViewById(R.id.schedule_detail_name);
            holder.brandText = (TextView) convertView.findViewById(R.id.schedule_detail_from);
            holder.priceText = (TextView) convertView.findViewById(R.id.schedule_detail_price);
            holder.countText = (TextView) convertView.findViewById(R.id.schedule_detail_count);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        GoodsInfo mGoodsInfo = goods.get(position);
        // Universal Image Loader loads the goods image URL into the logo asynchronously, using the
        // app's default display options.
        ImageLoader.getInstance().displayImage(mGoodsInfo.getGoodsImg(), holder.logo, ImageOptions.defaultOptions);
        holder.name.setText(mGoodsInfo.getGoodsName());
        // The brand line is the localized prefix string followed by the mark name; the price gets
        // a full-width dollar sign and the count a multiplication sign, e.g. quantity 2 shows
        // "×2".
        holder.brandText.setText(mContext.getResources().getString(R.string.brand_from) + mGoodsInfo.getMarkName());
        holder.priceText.setText("＄" + mGoodsInfo.getPrice_app_dollar());
        holder.countText.setText("×" + mGoodsInfo.getQuantity());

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
        // The row id is simply the position.
        return position;
    }

   public class GoodsViewHolder {
        public CustomImg logo;
        public TextView name;
        public TextView brandText;
        public TextView priceText;
        public TextView countText;
    }
}
