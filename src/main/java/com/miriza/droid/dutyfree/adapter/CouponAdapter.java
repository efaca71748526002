/*
 * Shows each coupon's subtitle as one row, reusing the goods-category row layout, and hides the
 * divider under the last row.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.CouponsInfo;

import java.util.List;

public class CouponAdapter extends BaseImageAdapter<CouponsInfo> {
    private Context mContext;

    public CouponAdapter(final List<CouponsInfo> items, Context mContext) {
        super(items, mContext);
        this.mContext = mContext;
    }

    public void updateData(List<CouponsInfo> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = View.inflate(mContext, R.layout.item_goods_category, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_category_name);
            holder.line = convertView.findViewById(R.id.goods_category_line);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        CouponsInfo bean = items.get(position);
        holder.nameText.setText(bean.getSubTitle());
        // Visibility is set in both branches because rows are recycled: a row whose line was
        // hidden as the last item may later show a middle one. Example: with 3 coupons, only
        // position 2 hides its line.
        if (position == items.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Fields are filled only when a row is first inflated and are read back from the view tag
     * afterwards.
     */
    public class CouponViewHolder {
        TextView nameText;
        View line;
    }
}
