/*
 * Pull-to-refresh listener for HandPickFragment.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.view.pullrefreshview.PullToRefreshView;

final class HandPickRefreshListener implements PullToRefreshView.PullToRefreshListener {

    final HandPickFragment fragment;

    HandPickRefreshListener(HandPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The reload is delayed 500 ms through HandPickRefreshDelayTask; HandPickResponseHandler
        // stops the spinner when the reply comes.
        fragment.refreshView.postDelayed(new HandPickRefreshDelayTask(this), 500);
    }
}
