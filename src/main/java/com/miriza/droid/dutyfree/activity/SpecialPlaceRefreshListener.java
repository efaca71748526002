package com.miriza.droid.dutyfree.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh for the special-place grid.
 */
class SpecialPlaceRefreshListener implements PullToRefreshBase.f<GridView> {
    final SpecialPlaceActivity activity;

    SpecialPlaceRefreshListener(SpecialPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<GridView> refreshView) {
        // isEnd becomes true once the server reports end = 1. After that, a pull only runs the
        // g()/i() check instead of requesting more goods.
        if (activity.isEnd) {
            if (activity.goodsGridView != null) {
                if (activity.goodsGridView.g()) {
                    activity.goodsGridView.i();
                }
            }
        } else {
            activity.loadGoods(false);
        }
    }

    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
    }
}
