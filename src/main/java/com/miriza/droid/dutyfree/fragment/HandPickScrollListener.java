/*
 * Keeps a reference to the HandPickFragment it was created for, but both scroll callbacks have
 * empty bodies, so attaching it leaves list scrolling unchanged.
 */
package com.miriza.droid.dutyfree.fragment;

import android.widget.AbsListView;

/**
 * The handpick list has no paging, so scrolling needs no handling.
 */
class HandPickScrollListener implements AbsListView.OnScrollListener {
    final HandPickFragment fragment;

    HandPickScrollListener(HandPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
