/*
 * Measures the list at full height and reports scroll changes coming from the view tree. Attaching
 * registers a window-wide scroll listener and detaching removes it. Each callback walks up to the
 * nearest ScrollView ancestor, reads its offsets, and passes them on only when they differ from
 * the last ones reported.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 放在ScrollView中的ListView：高度为全部条目的高度，由外面的ScrollView滚动。
 * The ScrollListener gets the scroll position of that ScrollView (or of the list itself when it
 * has none around it).
 */
public class ListViewForScrollView extends ListView {

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    private ScrollListener scrollListener;
    /**
     * Last reported offsets. They start at 0, so a first callback at 0,0 reports nothing.
     */
    private int lastL;
    private int lastT;
    private final ViewTreeObserver.OnScrollChangedListener treeScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            reportScroll();
        }
    };

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMyScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Same as GridViewForScrollView: as tall as all its rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of MeasureSpec's top two mode bits. AT_MOST
        // with this size lets ListView measure every row, not just one screen's worth.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(treeScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollListener);
        super.onDetachedFromWindow();
    }

    private void reportScroll() {
        ViewParent parent = getParent();
        // The tree listener fires for any scroll in the window, so the offsets that count are
        // those of the nearest ScrollView ancestor. Without one, the list's own offsets are used.
        while (parent != null && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        View scroller = parent != null ? (View) parent : this;
        int l = scroller.getScrollX();
        int t = scroller.getScrollY();
        // Skips callbacks from other scrolling views in the window that leave this offset
        // unchanged.
        if (l == lastL && t == lastT) {
            return;
        }
        int oldl = lastL;
        int oldt = lastT;
        lastL = l;
        lastT = t;
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }
}
