/*
 * LinearLayout that forwards every onSizeChanged call, after the base class handles it, to the
 * listener set through setOnSizeChangedListener.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 监听软键盘弹出/收起的LinearLayout：窗口为 adjustResize 时键盘会改变它的高度，
 * 每次尺寸变化都以 (w, h, oldw, oldh) 通知监听器（h 比 oldh 大即键盘收起）。
 */
public class WithInputLinearLayout extends LinearLayout {

    public interface OnLayoutChangeListener {
        void onLayoutChanged(int w, int h, int oldw, int oldh);
    }

    private OnLayoutChangeListener listener;

    public WithInputLinearLayout(Context context) {
        super(context);
    }

    public WithInputLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnLayoutChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The first layout also counts as a size change and arrives with oldw and oldh of 0, so
        // listeners comparing heights must expect that call.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onLayoutChanged(w, h, oldw, oldh);
        }
    }
}
