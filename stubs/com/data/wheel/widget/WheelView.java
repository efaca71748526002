// Stand-in for android-wheel's WheelView: a small vertical picker drawn with Canvas; drag or fling then snap, tap to click.
package com.data.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws visibleItems rows with the current item centred between two lines. Every change of the
 * current item (drag, fling, snap or setCurrentItem) calls the changing listeners with (old, new).
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final int itemHeight;
    private NumericWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /** Pixels the wheel is scrolled past the current item (positive: towards the next items). */
    private float offset;
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        // The row height comes from the 18sp text size times 2.2, whereas the android-wheel
        // WheelView measures it from the item views its adapter lays out.
        itemHeight = (int) (paint.getTextSize() * 2.2f);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollByPixels(dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) -vy, 0, 0, -1000000, 1000000);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = currentItem + Math.round((e.getY() - getHeight() / 2f + offset) / itemHeight);
                index = normalize(index);
                if (index >= 0) {
                    for (OnWheelClickedListener l : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
                        l.onItemClicked(WheelView.this, index);
                    }
                }
                return true;
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Only change and click listeners exist here, and android-wheel's scrolling listeners, which
     * report when scrolling starts and finishes, have no counterpart.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Animated: scrolls there item by item, so the listeners hear each step. */
    public void setCurrentItem(int index, boolean animated) {
        index = normalize(index);
        if (index < 0) {
            return;
        }
        if (animated) {
            lastScrollY = 0;
            scroller.forceFinished(true);
            // In cyclic mode this always scrolls by the plain difference, for example from 1 to 9
            // of 10 items it is 8 steps forward, where android-wheel takes the shorter way round.
            scroller.startScroll(0, 0, 0, Math.round((index - currentItem) * itemHeight - offset), 300);
            invalidate();
        } else {
            scroller.forceFinished(true);
            offset = 0;
            change(index);
            invalidate();
        }
    }

    /** The index in range (wrapped when cyclic), or -1. */
    private int normalize(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count <= 0) {
            return -1;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void change(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    private void scrollByPixels(float dy) {
        if (adapter == null || adapter.getItemsCount() <= 0) {
            return;
        }
        int count = adapter.getItemsCount();
        offset += dy;
        int steps = Math.round(offset / itemHeight);
        while (steps != 0) {
            int step = steps > 0 ? 1 : -1;
            int next = cyclic ? normalize(currentItem + step) : currentItem + step;
            if (next < 0 || next >= count) {
                offset = 0;
                break;
            }
            offset -= step * itemHeight;
            steps -= step;
            change(next);
        }
        if (!cyclic && ((currentItem == 0 && offset < 0) || (currentItem == count - 1 && offset > 0))) {
            offset = 0;
        }
        invalidate();
    }

    /** Snaps back to the current item. */
    private void justify() {
        if (Math.abs(offset) > 0.5f) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        } else {
            offset = 0;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollByPixels(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(visibleItems * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        // Two grey lines stand in for the centre highlight and the top and bottom shadows that
        // android-wheel draws.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        float baseline = -(paint.descent() + paint.ascent()) / 2f;
        int half = visibleItems / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = normalize(currentItem + k);
            if (index < 0) {
                continue;
            }
            paint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, centerY + k * itemHeight - offset + baseline, paint);
        }
    }
}
