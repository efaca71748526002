/*
 * Renders the goods of an order being confirmed: product image, an optional tag image, name,
 * dollar price, and a quantity shown only when it is not 1. It reads the inherited items, context
 * and display options of BaseImageAdapter, and setItems replaces that list and redraws. Each row's
 * views sit in a holder built from the inflated row and kept as its tag.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderConfirmAdapter extends BaseImageAdapter<GoodsInfo> {

    public OrderConfirmAdapter(List<GoodsInfo> data, Context context) {
        super(data, context);
    }
    
    public void setItems(List<GoodsInfo> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderConfirmViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_confirm, null);
            holder = new OrderConfirmViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderConfirmViewHolder) convertView.getTag();
        }
        // 复用的条目可能被隐藏过，先恢复显示
        holder.showTagAndCount();

        
        ImageLoader.getInstance().displayImage(items.get(position).getGoodsImg(), holder.logo, this.displayOptions);
        // With no tag text, the tag icon is hidden but keeps its space; otherwise the tag model is
        // loaded as an image with the plain display options.
        if (items.get(position).getTagText() == null || "".equals(items.get(position).getTagText())) {
            holder.tagIcon.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.getInstance().displayImage(items.get(position).getTagModel(), holder.tagIcon, this.plainDisplayOptions);
        }
        holder.productName.setText(items.get(position).getGoodsName());
        holder.moneyText.setText("＄ " + items.get(position).getPrice_app_dollar());
        // Example: quantity "3" shows "X3", while null, "" or "1" hide the count and keep its
        // space.
        if (!TextUtils.isEmpty(items.get(position).getQuantity()) && !items.get(position).getQuantity().equals("1")) {
            holder.numText.setText("X" + items.get(position).getQuantity());
        } else {
            holder.numText.setVisibility(View.INVISIBLE);
            
        }
        return convertView;
    }
    
    public class OrderConfirmViewHolder{
        public final ImageView logo;
        public final ImageView tagIcon;
        public final FrameLayout carChooser;
        public final TextView productName;
        public final TextView moneyText;
        public final TextView numText;
        
        public final View rootView;
        /**
         * Looks up each child view once; the fields are final, so a holder stays bound to the row
         * it was built for.
         */
        public OrderConfirmViewHolder(View rootView) {
            this.logo = (ImageView)rootView.findViewById(R.id.iv_order_confirm_logo);
            this.tagIcon = (ImageView)rootView.findViewById(R.id.iv_order_confirm_tag);
            this.carChooser = (FrameLayout)rootView.findViewById(R.id.fl_item_car_choser);
            this.productName = (TextView)rootView.findViewById(R.id.tv_order_confirm_product);
            this.moneyText = (TextView)rootView.findViewById(R.id.tv_order_confirm_money);
            this.numText = (TextView)rootView.findViewById(R.id.tv_order_confirm_num);
       
            this.rootView = rootView;
        }
       
        /**
         * Undoes the INVISIBLE state that getView may set on the tag icon and the count.
         */
        public void showTagAndCount() {
            this.tagIcon.setVisibility(View.VISIBLE);
            this.numText.setVisibility(View.VISIBLE);
        }
        
      
    }

}
