package com.miriza.droid.dutyfree.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchResultRefreshListener implements
        PullToRefreshBase.f<GridView> {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<GridView> refreshView) {
        if (activity.isEnd) {
            if (activity.resultGrid != null && activity.resultGrid.g()) {
                activity.resultGrid.i();
            }
        } else {
            activity.pageNo++;
            activity.requestResults(false);
        }
    }

    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
    }
}
