/*
 * An image view that logs its touch events and swallows any lift ending 50 or more pixels
 * vertically from where the touch went down. All other events pass through to the default
 * dispatch, and onTouchEvent only logs each action before ImageView's own handling.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CustomImg extends ImageView {

	public CustomImg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public CustomImg(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public CustomImg(Context context) {
		super(context);

	}
	/**
	 * View-relative y of the last down and up events.
	 */
	private float downY;  
    private float upY; 
	/**
	 * 先经过 dispatchTouchEvent方法
	 * 如果没有消耗事件，down监听无效，配合onTouchEvent使用
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			Log.i("CustomImg", "dispatchTouchEvent = down = "+downY );
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			upY = event.getY();
			Log.i("CustomImg", "dispatchTouchEvent = up = "+upY );
			// Example: down at y 100 and up at 140 differ by 40 and dispatch normally; up at 160
			// differs by 60, never reaches onTouchEvent, so no click follows.
			if(Math.abs(upY-downY)<50){
				Log.i("CustomImg", "dispatchTouchEvent == " );
				return super.dispatchTouchEvent(event);
			}else{
				Log.i("CustomImg", "dispatchTouchEvent not== " );
				return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 第二个
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("CustomImg", "onTouchEvent = down" );
			break;
			
		case MotionEvent.ACTION_CANCEL:
			Log.i("CustomImg", "onTouchEvent = cancel" );
			break;
			
		case MotionEvent.ACTION_MOVE:
			Log.i("CustomImg", "onTouchEvent = move" );
			break;
			
		case MotionEvent.ACTION_UP:
			Log.i("CustomImg", "onTouchEvent = up" );
			
			break;

		}
		return super.onTouchEvent(event);

	}
	
}
