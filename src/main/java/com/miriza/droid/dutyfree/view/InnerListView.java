/*
 * A list view that, inside a scrolling parent, decides the direction of each gesture. On down it
 * stops the parent from intercepting; moves then mark the gesture vertical, keeping it in the
 * list, or horizontal, letting the parent intercept. Undecided moves and moves after a horizontal
 * decision return false without reaching the list.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 在scrollview中判断竖向滑动
 */
public class InnerListView extends ListView {
	/*** 是否在上下滑动*/
	private boolean isVerticalScroll = false;
	/**是否左右滑动图片*/
	private boolean isHorizontalScroll = false;
    private int downX;      
    private int downY;
	public InnerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerListView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean retValue=false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only the vertical flag is cleared here; the horizontal one is cleared on the next
			// down.
			isVerticalScroll = false;
			break;

		case MotionEvent.ACTION_MOVE:
			int curX = (int) ev.getX();
	        int curY = (int) ev.getY();
	        //如果左右滑动不能超过竖向10个像素
	       if(!isHorizontalScroll){
	       if(isVerticalScroll){
	    	   return super.dispatchTouchEvent(ev);
	       }else{
		        
	        	// Example: from a down at (100, 100), a move to (104, 105) is 5 down and 4 across,
	        	// so vertical; a move to (112, 101) is 12 across, so horizontal.
	        	if(Math.abs(curY-downY)>3&&Math.abs(curX-downX)<10){
	        		isVerticalScroll = true;
		        	getParent().requestDisallowInterceptTouchEvent(true);
			      	break;
	        	}
	        
	    	   if(Math.abs(curX - downX)>10){
	        		isHorizontalScroll = true;
	        		//允许父窗体截断事件
	        		getParent().requestDisallowInterceptTouchEvent(false);
	        		
	        		break;
	        	}
	       }
	       }
	       // Returns false, so this move is not passed to the list.
	       return retValue;
		case MotionEvent.ACTION_DOWN:
			// Set before any move so the parent can't take the gesture while its direction is
			// undecided.
			getParent().requestDisallowInterceptTouchEvent(true);
			downX = (int) ev.getX();
	        downY = (int) ev.getY();
	       
			isHorizontalScroll = false;
			break;
		}
		retValue=super.dispatchTouchEvent(ev);
		
		return retValue;
	
	}

}
