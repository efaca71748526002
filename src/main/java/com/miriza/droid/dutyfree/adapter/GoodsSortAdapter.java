/*
 * Shows sort options as rows with a divider. The row whose name equals the stored "sortName"
 * preference is coloured with the green resource and the others with black1. The divider is hidden
 * under the last row.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsSort;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import java.util.List;

public class GoodsSortAdapter extends BaseImageAdapter<GoodsSort> {
    private Context mContext;

    public GoodsSortAdapter(final List<GoodsSort> items, Context mContext) {
        super(items, mContext);
        this.mContext = mContext;
    }

    public void updateData(List<GoodsSort> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsSortViewHolder holder;

        if (convertView == null) {
            holder = new GoodsSortViewHolder();
            convertView = View.inflate(mContext, R.layout.item_goods_category, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_category_name);
            holder.lineView = convertView.findViewById(R.id.goods_category_line);
            convertView.setTag(holder);
        } else {
            holder = (GoodsSortViewHolder) convertView.getTag();
        }

        GoodsSort bean = items.get(position);
        holder.nameText.setText(bean.getSortName());
        // Visibility is set in both branches because a recycled row may move between last and
        // middle positions.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // highlight the sort that was last chosen
        if (PrefsUtil.getPref(mContext, "sortName", "") != null
                && bean.getSortName().equals(PrefsUtil.getPref(mContext, "sortName", ""))) {
            // Both colours are set explicitly so a recycled row drops an earlier highlight. The
            // sort's own name must be non-null, since equals is called on it.
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.black1));
        }
        return convertView;
    }

    /**
     * Filled once when a row is inflated and then read back from the view tag.
     */
    public class GoodsSortViewHolder {
        TextView nameText;
        View lineView;
    }
}
