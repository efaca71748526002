// Stand-in for PullToRefresh's base view, under the (obfuscated) names the app calls: pull down from the top, release, refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout: a header TextView (hidden unless pulling or refreshing) above the
 * refreshable view. A pull down of 64dp from the top, released, starts a refresh: g() turns true
 * and the listener's a(this) is called; i() ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START
    }

    /** Refresh listener: a = pulled from the start (top), b = pulled from the end. */
    public interface f<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> extends f<V> {
    }

    private final T refreshableView;
    private final TextView header;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private f<T> listener;
    private boolean refreshing;
    private boolean pulling;
    private float startX;
    private float startY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        header.setPadding(0, pad, 0, pad);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        // The XML id stays on this wrapper, so findViewById finds the wrapper.
        refreshableView.setId(View.generateViewId());
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Makes the inner view; attrs are this view's XML attributes. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the inner view is at its top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(f<T> listener) {
        this.listener = listener;
    }

    /** Is refreshing. */
    public boolean g() {
        return refreshing;
    }

    /** Refresh complete. */
    public void i() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    /** Starts a refresh as a released pull does. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新…");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.a(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode != Mode.PULL_FROM_START) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - startY;
            pulling = dy > touchSlop && dy > Math.abs(ev.getX() - startX) && isReadyForPullStart();
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || mode != Mode.PULL_FROM_START) {
            return false;
        }
        float dy = ev.getY() - startY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pulling = false;
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                pulling = pulling || (dy > touchSlop && isReadyForPullStart());
                if (pulling) {
                    header.setText(dy >= threshold ? "松开刷新" : "下拉刷新");
                    header.setVisibility(dy > 0 ? VISIBLE : GONE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && dy >= threshold) {
                    pulling = false;
                    setRefreshing();
                    return true;
                }
                // fall through: a short pull is dropped
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                header.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }
}
