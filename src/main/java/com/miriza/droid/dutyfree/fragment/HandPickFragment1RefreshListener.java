/*
 * Pull-to-refresh listener for HandPickFragment1.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.view.pullrefreshview.PullToRefreshView;

final class HandPickFragment1RefreshListener implements PullToRefreshView.PullToRefreshListener {

    final HandPickFragment1 fragment;

    HandPickFragment1RefreshListener(HandPickFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // No data is reloaded here; HandPickFragment1RefreshDoneTask just stops the spinner 500 ms
        // after the pull.
        fragment.refreshView.postDelayed(new HandPickFragment1RefreshDoneTask(this), 500);
    }
}
