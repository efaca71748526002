package com.miriza.droid.dutyfree.activity;

import android.widget.AbsListView;

/**
 * The subject list is loaded in one request, so scrolling loads nothing more.
 */
class SubjectScrollListener implements AbsListView.OnScrollListener {
    final SubjectActivity activity;

    SubjectScrollListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
