/*
 * A grid view that measures itself tall enough for all its rows, so inside a scroll view it is
 * laid out at its full content height instead of scrolling itself.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义的条目，指定的高度为内容的高度即不满屏没效果 
 * @注意:如果在ScrollView中用GridView一定要使用自定义的 
 */
public class GridViewForScrollView extends GridView {
	public GridViewForScrollView(Context context,AttributeSet attrs){
        super(context,attrs);
    }
    public GridViewForScrollView(Context context){
        super(context);
    }
    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    	//参数2：决定ListView的高度按是按照内容显示，还是按照最大显示
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        
        super.onMeasure(widthMeasureSpec, expandSpec); 
	}
}
