/*
 * Applies a chosen sort option. It updates the label and the activity's sort fields and persists
 * the name, param and type in preferences. It then restarts paging from page 1 with an empty list
 * and reloads products.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.GoodsSort;
import com.miriza.droid.dutyfree.util.PrefsUtil;

/**
 * 选择排序项监听器
 *
 */
class MoreProductSortItemClickListener implements AdapterView.OnItemClickListener {

	final MoreProductActivity activity;
	
	MoreProductSortItemClickListener(MoreProductActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	GoodsSort sort = activity.sorts.get(position);
    	activity.filterTypeText.setText(sort.getSortName());
    	activity.sortParam = sort.getSortParam();
    	activity.sortType = sort.getSortType();
    	// Resetting page, list and isEnd together is required because the discover callback
    	// appends results. Without the clear, old-sort items would stay above new ones.
    	activity.curPage = 1;
    	activity.products.clear();
    	activity.productAdapter.notifyDataSetChanged();
    	activity.isEnd = false;
    	PrefsUtil.savePref(activity.context, "sortName", sort.getSortName());
        PrefsUtil.savePref(activity.context, "sortParam", sort.getSortParam());
        PrefsUtil.savePref(activity.context, "sortType", sort.getSortType());
    	// The category adapter is refreshed before the popup closes, so it can show the new
    	// selection.
    	activity.categoryAdapter.notifyDataSetChanged();
    	activity.dismissCategoryPopup();
    	activity.loadProducts(true);
    }
}
