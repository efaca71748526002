/*
 * Lays out a full-width content frame followed by an 80dp action area past the right edge, and
 * reveals that area by scrolling the whole row sideways. ListViewCompat feeds every touch event to
 * onRequireTouchEvent, which decides for each gesture whether it is a sideways drag. During the
 * drag the scroll offset follows the finger, and on release slideTo animates to fully open or
 * fully closed. The listener hears of the drag start and of the final state.
 */
package com.miriza.droid.dutyfree.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;

/**
 * 可侧滑的列表项：左滑露出右边的操作区（R.id.holder，"删除"），右滑或 shrink()/close() 收起。
 * The row's touches come from ListViewCompat through onRequireTouchEvent.
 */
public class SlideView extends LinearLayout {

    public interface OnSlideListener {
        /** state: 0 closed, 1 being dragged, 2 open. */
        void onSlideChanged(View view, int state);
    }

    private final FrameLayout content;
    private final int holderWidth;
    private final int touchSlop;
    private OnSlideListener listener;
    private ObjectAnimator animator;
    private float downX;
    private float downY;
    private float lastX;
    /** 0 undecided, 1 this row is dragged sideways, -1 the gesture belongs to the list. */
    private int gesture;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBaselineAligned(false);
        // The platform's touch slop is how far a finger must move before the move counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        holderWidth = (int) (80 * getResources().getDisplayMetrics().density);
        content = new FrameLayout(context);
        // MATCH_PARENT here is what pushes the holder past the right edge.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 操作区在内容的右边、视图之外，滑开时露出
        LinearLayout holder = new LinearLayout(context);
        holder.setId(R.id.holder);
        holder.setGravity(Gravity.CENTER);
        holder.setBackgroundColor(0xffff4a4a);
        TextView word = new TextView(context);
        word.setText("删除");
        word.setTextColor(Color.WHITE);
        word.setTextSize(16);
        holder.addView(word);
        addView(holder, new LayoutParams(holderWidth, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        content.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /** 收起（动画） */
    public void shrink() {
        slideTo(0);
    }

    public void close() {
        shrink();
    }

    /**
     * One touch event of this row, in the list's coordinates. Returns true while the row is being
     * dragged sideways (from the move that starts the drag up to the release that ends it).
     */
    public boolean onRequireTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = event.getY();
                gesture = 0;
                // A down never claims the gesture, so the list still gets it and can scroll or
                // click.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (gesture == 0) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(event.getY() - downY);
                    // Sideways wins only when the horizontal travel both passes the slop and
                    // exceeds the vertical travel. With slop 16, dx 20 and dy 10 starts a drag,
                    // while dx 20 and dy 25 hands the gesture to the list.
                    if (dx > touchSlop && dx > dy) {
                        gesture = 1;
                        if (animator != null) {
                            animator.cancel();
                        }
                        notifySlide(1);
                    } else if (dy > touchSlop) {
                        gesture = -1;
                    }
                }
                if (gesture == 1) {
                    // A finger moving left (x decreasing) raises scrollX and opens the row. The
                    // clamp keeps the offset between 0 (closed) and holderWidth (fully open).
                    int scrollX = getScrollX() + (int) (lastX - x);
                    scrollTo(Math.max(0, Math.min(holderWidth, scrollX)), 0);
                }
                lastX = x;
                // Once gesture is -1 it stays so until the next down, so a vertical scroll cannot
                // turn into a slide partway through.
                return gesture == 1;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gesture != 1) {
                    return false;
                }
                gesture = 0;
                // 过半即展开，否则收起
                boolean open = getScrollX() > holderWidth / 2;
                slideTo(open ? holderWidth : 0);
                notifySlide(open ? 2 : 0);
                return true;
            default:
                return gesture == 1;
        }
    }

    private void slideTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Returns without animating when the row is already at the target, after cancelling any
        // running animation.
        if (getScrollX() == x) {
            return;
        }
        animator = ObjectAnimator.ofInt(this, "scrollX", x).setDuration(200);
        animator.start();
    }

    private void notifySlide(int state) {
        if (listener != null) {
            listener.onSlideChanged(this, state);
        }
    }
}
