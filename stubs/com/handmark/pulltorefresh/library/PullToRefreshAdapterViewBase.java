// Stand-in for PullToRefresh's list/grid base: forwards the AbsListView calls the app makes to the inner view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Ready to pull when the first row is fully shown (or there are no rows).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {
    private View emptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        return view.getChildCount() == 0
                || (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** A replaced empty view is hidden. */
    public void setEmptyView(View view) {
        if (emptyView != null && emptyView != view) {
            emptyView.setVisibility(GONE);
        }
        emptyView = view;
        getRefreshableView().setEmptyView(view);
    }
}
