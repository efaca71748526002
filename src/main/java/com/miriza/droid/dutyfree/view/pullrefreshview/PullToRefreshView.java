/*
 * Adds its own header TextView as the first child in the constructor and drives it from two touch
 * paths. onInterceptTouchEvent takes the gesture from the children once a downward pull starts and
 * nothing inside can scroll up. onTouchEvent then sizes the header from the finger's travel and
 * decides on release whether to refresh. The refreshing flag shuts off both paths until
 * setRefreshing(false) is called.
 */
package com.miriza.droid.dutyfree.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新：竖直的LinearLayout，顶上是代码加的提示头，下面是布局里写的内容。
 * When the content is at its top, a pull down of 60dp (the header follows at half the finger's
 * distance), released, shows "正在刷新…" and calls onRefresh(); setRefreshing(false) hides the header.
 */
public class PullToRefreshView extends LinearLayout {

    public interface PullToRefreshListener {
        void onRefresh();
    }

    private final TextView header;
    private final int touchSlop;
    /**
     * Header height while refreshing, and also the pull threshold. At density 3 it is 180px,
     * reached after 360px of finger travel.
     */
    private final int refreshHeight;
    private PullToRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downX;
    private float downY;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xff666666);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight));
    }

    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /** true shows the header as refreshing (without calling the listener); false hides it. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        pulling = false;
        if (refreshing) {
            showHeader(refreshHeight, "正在刷新…");
        } else {
            header.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Worked out again on every move. It intercepts only when the finger has gone down
            // more than the slop, more down than sideways, and no child can still scroll up.
            // Returning true hands the rest of the gesture to onTouchEvent.
            pulling = dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !canScrollUp(this);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch: keep it, a pull may follow.
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once set, pulling stays true for the rest of the gesture, so moving back up
                // shrinks and then hides the header instead of ending the pull.
                pulling = pulling || (dy > touchSlop && !canScrollUp(this));
                if (pulling) {
                    // Header height is half the finger travel, capped at twice refreshHeight. With
                    // refreshHeight 180px, 300px of travel gives 150px and the pull label, 400px
                    // gives 200px and the release label, and 1000px caps at 360px.
                    int height = Math.min((int) dy / 2, refreshHeight * 2);
                    if (height > 0) {
                        showHeader(height, height >= refreshHeight ? "松开刷新" : "下拉刷新");
                    } else {
                        header.setVisibility(GONE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a release with the header at least refreshHeight tall starts a refresh.
                // setRefreshing runs before the listener, so the listener may end the refresh at
                // once with setRefreshing(false).
                if (pulling && dy / 2 >= refreshHeight) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                }
                // a short pull springs back
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                header.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }

    private void showHeader(int height, String text) {
        // Changes the existing layout params in place; requestLayout makes the new height take
        // effect.
        header.getLayoutParams().height = height;
        header.setText(text);
        header.setVisibility(VISIBLE);
        header.requestLayout();
    }

    /** True when the view, or a view inside it, is not at its top yet. */
    private static boolean canScrollUp(View view) {
        // Checks the view itself, then every descendant depth-first, so a scrollable view nested
        // anywhere blocks the pull until it is at its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
