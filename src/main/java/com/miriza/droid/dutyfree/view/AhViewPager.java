/*
 * A view pager that intercepts every touch from its children and, on down and move, asks its
 * parent not to intercept, so the pager keeps the whole gesture. A lift at exactly the down
 * coordinates counts as a single tap and goes to the registered listener instead of ViewPager's
 * handling. Every other event is handled by ViewPager as usual.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AhViewPager extends ViewPager {
    PointF downPoint = new PointF(); // 按下时的坐标
    /**
     * Position of the current event, updated before any action check.
     */
    PointF touchPoint = new PointF();
    OnSingleTouchListener singleTouchListener;

    public AhViewPager(Context context) {
        super(context);
    }

    public AhViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every gesture from the first down means views inside the pages receive none of
        // it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = true;

        touchPoint.x = event.getX();
        touchPoint.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录按下时的坐标
            downPoint.x = event.getX();
            downPoint.y = event.getY();

            // 设置为 true 表示此组件消耗这个事件
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.getParent().requestDisallowInterceptTouchEvent(true);

        }
        // 如果事件抬起的坐标 和 按下的坐标相等
        // 则不调用super.onTouchEvent(event),直接返回true
        if (event.getAction() == MotionEvent.ACTION_UP
                && downPoint.x == touchPoint.x && downPoint.y == touchPoint.y) {
            // This up never reaches ViewPager's onTouchEvent, yet the method still returns true.
            notifySingleTouch();
        } else {
            retValue = super.onTouchEvent(event);
        }

        return retValue;
    }
    public void notifySingleTouch(){
        // With no listener set, a tap is consumed and nothing else happens.
        if (singleTouchListener != null){
            singleTouchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener) {
        this.singleTouchListener = singleTouchListener;
    }

    public interface OnSingleTouchListener{
        public void onSingleTouch();
    }
}
