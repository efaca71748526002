/*
 * List adapter that shows each goods category's name in a reused row. It also keeps a map of
 * toggled positions for callers to read. getView does not read that map, and because it is keyed
 * by position only, updateData does not clear or shift it.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends BaseImageAdapter<GoodsCategory> {
    /**
     * Overwritten by every getView call, so it only refers to the row bound most recently.
     */
    private CategoryViewHolder holder;
    private Context mContext;
    private Map<Integer, Boolean> checkedMap;

    public CategoryAdapter(final List<GoodsCategory> items, Context mContext) {
        super(items, mContext);
        this.mContext = mContext;
        // A new adapter starts with an empty checked map.
        if (checkedMap == null) {
            checkedMap = new HashMap<>();
        }
    }

    public void updateData(List<GoodsCategory> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    /**
     * Present keys are removed rather than set to false, so the map only ever holds true values.
     * Example: toggleSelection(2) stores 2 -> true, and a second toggleSelection(2) removes it;
     * the list is redrawn either way.
     */
    public void toggleSelection(int position) {
        if (checkedMap != null) {
            if (checkedMap.containsKey(position)) {
                checkedMap.remove(position);
            } else {
                checkedMap.put(position, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, so caller changes affect later toggles.
     */
    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated once and store their holder as the view tag. Recycled rows reuse
        // that holder, so findViewById runs only when a row is created.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_category, null);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        GoodsCategory goodsCategory = items.get(position);
        holder.nameText.setText(goodsCategory.getCategoryName());
        return convertView;
    }

    public class CategoryViewHolder {
        public final View root;
        public final TextView nameText;
        public final ImageView line;

        public CategoryViewHolder(View root) {
            nameText = (TextView) root.findViewById(R.id.category_name);
            line = (ImageView) root.findViewById(R.id.category_line);
            this.root = root;
        }


    }

}
