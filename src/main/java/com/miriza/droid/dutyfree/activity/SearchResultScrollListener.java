/*
 * Loads the next page of search results when the grid stops scrolling with its last result visible
 * and the activity has not yet seen the end flag.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.AbsListView;

class SearchResultScrollListener implements AbsListView.OnScrollListener {
    final SearchResultActivity activity;

    SearchResultScrollListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The bottom test uses goods.size() - 1, so with 20 loaded items a last visible position
        // of 19 or more counts as the bottom. With isEnd set, nothing is requested.
        if (view.getLastVisiblePosition() >= activity.goods.size() - 1 && scrollState == SCROLL_STATE_IDLE && activity.isEnd) {
        } else if (view.getLastVisiblePosition() < activity.goods.size() - 1 &&
                scrollState == SCROLL_STATE_IDLE && activity.isEnd) {
            return;
        } else if (view.getLastVisiblePosition() >= activity.goods.size() - 1 && scrollState == SCROLL_STATE_IDLE && !activity.isEnd) {
            // reached the bottom while more pages remain: load the next page
            activity.pageNo++;
            activity.requestResults(true);
        }
    }
}
