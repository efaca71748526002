/*
 * Wraps a ViewPager in the pull-to-refresh library's base view. A vertical pull can start only
 * when the pager has an adapter and is on page 0, and a pull from the end is never allowed.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 可下拉刷新的ViewPager：停在第一页时可以拉。
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

    public PullToRefreshViewPager(Context context) {
        super(context);
    }

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        return new ViewPager(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ViewPager pager = getRefreshableView();
        // getCurrentItem also returns 0 without an adapter, so the adapter check keeps an empty
        // pager from refreshing.
        return pager.getAdapter() != null && pager.getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }
}
