/*
 * Scroll listener for the SpecialPlaceActivity grid that checks, when scrolling comes to rest,
 * whether the last visible position has reached the end of goodsList.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.AbsListView;

class SpecialPlaceScrollListener implements AbsListView.OnScrollListener {
    final SpecialPlaceActivity activity;

    SpecialPlaceScrollListener(SpecialPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // goodsList.size() - 1 is the last index. With 30 items, position 29 or beyond passes, and
        // an empty list gives -1, so any position passes.
        if (view.getLastVisiblePosition() >= activity.goodsList.size() - 1) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (activity.isEnd) {
                    // 当前已加载完毕,什么都不做
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
