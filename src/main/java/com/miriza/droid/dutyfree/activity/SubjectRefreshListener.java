/*
 * Pull-to-refresh listener for the SubjectActivity list whose pull-down calls loadGoods(false).
 * Unlike the SpecialPlace listener it has no end-of-data check, so every pull-down reaches
 * loadGoods.
 */
package com.miriza.droid.dutyfree.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SubjectRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SubjectActivity activity;

    SubjectRefreshListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadGoods(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
