/*
 * When the pull-to-refresh fires, schedules a DiscoverLoadRunnable on refreshView after 500 ms.
 * This listener is passed to the runnable, and the delay runs on the view's UI thread.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.view.pullrefreshview.PullToRefreshView;

/**
 * 发现页面下拉刷新
 */

class DiscoverRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final DiscoverFragment fragment;

    DiscoverRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshView.postDelayed(new DiscoverLoadRunnable(this), 500);
    }
}
