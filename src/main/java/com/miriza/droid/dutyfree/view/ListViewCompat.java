/*
 * For each gesture, the row under the first touch is looked up once, and its SlideView is asked
 * about every later event. While that SlideView claims the gesture, the list gets one synthetic
 * cancel and then no further events until the next down. The type string only selects which bean
 * class the adapter items are cast to.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.bean.OrderInfo;

/**
 * 行是 SlideView 的 ListView：把手指下那一行的触摸交给它的 SlideView，横向拖动时由该行处理（列表不滚动也不点击）。
 * type "collection" 的数据是 GoodsInfo，"coupons" 是 CouponsInfo，不设则是 OrderInfo。
 */
public class ListViewCompat extends ListView {

    private String type;
    private SlideView slideView;
    private boolean sliding;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture clears the previous drag state and looks up the row again, so a slide
            // never carries over to a different row.
            sliding = false;
            slideView = slideViewAt((int) event.getX(), (int) event.getY());
        }
        if (slideView != null && slideView.onRequireTouchEvent(event)) {
            if (!sliding) {
                // The list and the row's own views drop the gesture: no scroll, no click.
                sliding = true;
                // A copy of the current event, turned into ACTION_CANCEL, makes the list and the
                // row's children drop pressed state and scrolling. The copy is recycled right
                // after dispatch.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private SlideView slideViewAt(int x, int y) {
        int position = pointToPosition(x, y);
        // A touch outside any row gives no position, so the gesture stays with the list.
        if (position == INVALID_POSITION) {
            return null;
        }
        Object item = getItemAtPosition(position);
        if ("collection".equals(type)) {
            return ((GoodsInfo) item).getSlideView();
        } else if ("coupons".equals(type)) {
            return ((CouponsInfo) item).getSlideView();
        }
        // Any other type, null included, falls back to OrderInfo, so type must match the adapter's
        // item class for these casts to hold.
        return ((OrderInfo) item).getSlideView();
    }
}
