/*
 * Pull-to-refresh handler for the product grid. A pull down requests the next page unless the last
 * page was already reached. A pull up does nothing.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 处理刷新商品的监听器
 *
 */
class MoreProductRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	
	final MoreProductActivity activity;
	
	MoreProductRefreshListener(MoreProductActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // 加载更多
    	if (activity.isEnd) {
    		// At the end, the spinner is stopped here because no callback will arrive to stop it.
    		if (activity.productGrid != null && activity.productGrid.isRefreshing()) {
        		activity.productGrid.onRefreshComplete();
        	}
    	}
    	else {
    		// The page counter is advanced before loading, so loadProducts must read curPage to
    		// fetch the following page.
    		activity.curPage++;
            // 网络请求获取更多信息
            activity.loadProducts(false);
    	}
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    }
}
