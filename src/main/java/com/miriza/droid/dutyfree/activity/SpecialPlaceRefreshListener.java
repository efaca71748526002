package com.miriza.droid.dutyfree.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh for the special-place grid.
 */
class SpecialPlaceRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final SpecialPlaceActivity activity;

    SpecialPlaceRefreshListener(SpecialPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // isEnd becomes true once the server reports end = 1. After that, a pull only runs the
        // isRefreshing()/onRefreshComplete() check instead of requesting more goods.
        if (activity.isEnd) {
            if (activity.goodsGridView != null) {
                if (activity.goodsGridView.isRefreshing()) {
                    activity.goodsGridView.onRefreshComplete();
                }
            }
        } else {
            activity.loadGoods(false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    }
}
