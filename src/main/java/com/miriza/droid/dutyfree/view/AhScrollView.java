/*
 * A scroll view that records where each touch goes down and, while the finger moves, decides
 * whether to intercept by comparing horizontal and vertical travel from that point. Its own
 * scrolling is left to the framework ScrollView.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.miriza.droid.dutyfree.util.LogUtil;

/**
 * 自定义的ScrollView，判断横向滑动和竖向滑动【禁止横向滑动】
 */
public class AhScrollView extends ScrollView {

	/**
	 * Down coordinates in view pixels, overwritten on every ACTION_DOWN; each move check measures
	 * from them.
	 */
	public int downX;
	public int downY;

	public AhScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AhScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AhScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return super.onTouchEvent(me);

	}

	/**
	 * Leaves horizontal drags to the children and takes vertical ones past the touch slop for
	 * scrolling.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent me) {

		int action = me.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.log("ACTION_DOWN");
			// 按下
			downX = (int) me.getX();
			downY = (int) me.getY();
			this.onTouchEvent(me);
			break;
		case MotionEvent.ACTION_UP:
			LogUtil.log("ACTION_UP");
			break;
		case MotionEvent.ACTION_MOVE:
			LogUtil.log("ACTION_MOVE");
			int moveX = (int) me.getX();
			int moveY = (int) me.getY();
			// Example: from a down at (100, 100), a move to (130, 110) travels 30 across and 10
			// down, so the move is not taken and children keep it.
			if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {

				return false;
			} else if (Math.abs(moveY - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {

				return true;
			}

		}

		return super.onInterceptTouchEvent(me);
	}

}
