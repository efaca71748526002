/*
 * A scroll view that lets its first child be dragged past its top or bottom and springs it back on
 * lift. While the scroll position sits at either end, each move shifts the child by two thirds of
 * the finger's travel, saving the child's bounds first. Lifting, or a downward move that brings
 * the child's top below half the view's height, restores those bounds with a 200 ms slide. That
 * downward case also calls the listener, if set. The child is found in onFinishInflate, so the
 * effect needs a child inflated from layout.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * @Desc:滑动到底部弹起效果，暂只支持解决ScrollView的上下边界的滑动效果
 */
public class BounceScrollView extends ScrollView {

    interface OnOverScrollListener {
        void onOverScroll();
    }



    private View content;

    /**
     * Finger y of the previous move, the base for the next delta.
     */
    private int lastY;

    /**
     * True until the first move after a lift or reset, so that move adds no offset.
     */
    private boolean firstMove = true;

    /**
     * Child bounds before the drag; empty means the child is in place and nothing needs restoring.
     */
    private Rect originalBounds = new Rect();

    private boolean callbackSent;

    private OnOverScrollListener callback;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content != null) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        int action = ev.getAction();
        int eventY = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (!originalBounds.isEmpty()) {
                    resetPosition();
                }
                // A drag that never reached an edge must not lend its last y to the next one.
                firstMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int dY = eventY - lastY;
                // 第一次移动时没有上一次的坐标，不计偏移
                if (firstMove) {
                    firstMove = false;
                    dY = 0;
                }

                lastY = eventY;

                // Only the scroll position is checked, so at the top an upward drag also shifts
                // the child.
                if (isAtEdge()) {
                    if (originalBounds.isEmpty())
                        originalBounds.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());

                    // Example: a 30-pixel move shifts the child 20 pixels; integer division makes
                    // one-pixel moves add nothing.
                    content.layout(content.getLeft(),
                            content.getTop() + (dY * 2 / 3), content.getRight(),
                            content.getBottom() + (dY * 2 / 3));

                    if (shouldTriggerCallback(dY) && callback != null && !callbackSent) {
                        callbackSent = true;
                        resetPosition();
                        callback.onOverScroll();
                    }
                }
                break;
        }
    }

    private boolean shouldTriggerCallback(int dY) {
        // Example: in an 800-pixel-high view, a downward move qualifies once the child's top
        // passes 400.
        return dY > 0 && content.getTop() > getHeight() / 2;
    }

    /**
     * Lays the child back at the saved bounds with a 200 ms translate animation, then clears all
     * drag state so the next drag starts fresh.
     */
    private void resetPosition() {
        TranslateAnimation ta = new TranslateAnimation(0, 0, content.getTop(), originalBounds.top);
        ta.setDuration(200);
        ta.setFillAfter(true);
        content.startAnimation(ta);
        content.layout(originalBounds.left, originalBounds.top,
                originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();

        firstMove = true;
        callbackSent = false;
    }

    /**
     * Example: a 2000-pixel child in an 800-pixel view is at an edge at scroll 0 or 1200.
     */
    public boolean isAtEdge() {
        int innerHeight = getHeight();
        int outerHeight = content.getMeasuredHeight();
        int outerDiff = outerHeight - innerHeight;

        int currentY = getScrollY();
        return (currentY == 0 || currentY == outerDiff);
    }

    public void setCallBack(OnOverScrollListener callback) {
        this.callback = callback;
    }
}
