/*
 * List adapter for search results that shows each goods name and colours the first occurrence of
 * the current search keyword. Callers set the keyword with setKeyword before rows are drawn and
 * swap results in with updateData. A position-keyed toggle map is kept for callers to read;
 * drawing does not use it.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.GoodsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategorySearchAdapter extends BaseImageAdapter<GoodsInfo> {
    private Context mContext;
    /**
     * Overwritten by every getView call, so it only refers to the row bound most recently.
     */
    private SearchCategoryViewHolder holder;
    /**
     * Must be non-null when getView runs, since contains and indexOf are called on it.
     */
    private String keyword;
    private Map<Integer, Boolean> checkedMap;


    public CategorySearchAdapter(final List<GoodsInfo> items, Context mContext) {
        super(items, mContext);
        this.mContext = mContext;
        if (checkedMap == null) {
            checkedMap = new HashMap<>();
        }
    }

    public void updateData(List<GoodsInfo> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    /**
     * Present keys are removed rather than set to false, so the map only holds true values; the
     * list is redrawn after each toggle.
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

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Only stores the keyword; rows already on screen keep their old colouring until the list is
     * redrawn, for example by updateData.
     */
    public void setKeyword(String str) {
        keyword = str;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_category, null);
            holder = new SearchCategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchCategoryViewHolder) convertView.getTag();
        }
        String name = items.get(position).getGoodsName();
        if (name.contains(keyword)) {
            // highlight the search keyword inside the goods name
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(name);
            // Example: the name "Red Wine" with the keyword "Wine" gives start 4 and a span over
            // 4..8, so only "Wine" is coloured. A repeated keyword is coloured only at its first
            // match.
            int start = name.indexOf(keyword);
            // SPAN_EXCLUSIVE_INCLUSIVE would stretch the colour over text inserted at the span's
            // end; on this fixed text it covers only the keyword range.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7a04")),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.nameText.setText(stringBuilder);
        } else {
            holder.nameText.setText(name);
        }
        return convertView;
    }

    /**
     * Uses the same row layout and view ids as the plain category list.
     */
    public class SearchCategoryViewHolder {
        public final View root;
        public final TextView nameText;
        public final ImageView line;

        public SearchCategoryViewHolder(View root) {
            nameText = (TextView) root.findViewById(R.id.category_name);
            line = (ImageView) root.findViewById(R.id.category_line);
            this.root = root;
        }


    }

}
