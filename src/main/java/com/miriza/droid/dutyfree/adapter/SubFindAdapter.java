/*
 * Grid adapter for sub-find entries: each cell is a single text label with the entry's name. A tap
 * opens the product list for that entry through SubFindClickListener.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.SubFind;

import java.util.List;

public class SubFindAdapter extends BaseImageAdapter<SubFind> {

    public SubFindAdapter(final List<SubFind> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept: the label is looked up on every bind, and recycled cells are reused
        // as they are.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_rebound_gv_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_rebound_gv_item);
        tv.setText(items.get(position).getSubFindName());
        // Names longer than 5 characters are drawn at size 14 so they fit; others keep the
        // layout's 13.
        if (items.get(position).getSubFindName().length() > 5) {
            tv.setTextSize(14);
        } else {
            tv.setTextSize(13);
        }
        // A new listener per bind keeps the tapped position current for recycled cells.
        tv.setOnClickListener(new SubFindClickListener(this, position));
        return convertView;
    }

    public void updateData(List<SubFind> items) {
        this.items = items;
        notifyDataSetChanged();

    }
}
