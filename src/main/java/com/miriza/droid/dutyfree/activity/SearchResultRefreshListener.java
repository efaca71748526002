/*
 * Uses the grid's pull-down gesture to load the next results page. While more pages remain it
 * bumps pageNo and requests results; otherwise it just closes the refresh indicator.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<GridView> {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (activity.isEnd) {
            if (activity.resultGrid != null && activity.resultGrid.isRefreshing()) {
                activity.resultGrid.onRefreshComplete();
            }
        } else {
            activity.pageNo++;
            // Passes false, where the scroll listener passes true for the same next-page load.
            activity.requestResults(false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    }
}
