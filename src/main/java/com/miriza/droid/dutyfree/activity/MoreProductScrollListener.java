/*
 * Loads the next product page when scrolling settles at the bottom of the grid and more pages
 * remain.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.AbsListView;

/**
 * 处理上拉加载更多的监听器
 *
 */
class MoreProductScrollListener implements AbsListView.OnScrollListener {

	final MoreProductActivity activity;
	
	MoreProductScrollListener(MoreProductActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	// With 20 products, the request fires once the last visible position reaches 19 while
    	// idle. With an empty list the threshold is −1, so any idle stop triggers a load.
    	if (view.getLastVisiblePosition() >= activity.products.size() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !activity.isEnd) {
    		activity.curPage++;
    		activity.loadProducts(true);
    	}
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // do nothing
    }
}
