/*
 * Base for ViewPager adapters whose page count equals the size of a data list; subclasses create
 * and remove each page's view themselves.
 */
package com.miriza.droid.dutyfree.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AHBasePagerAdapter<T> extends PagerAdapter
{
    /**
     * 所需页面对应源数据
     */
    protected List<T> items;
    
    /**
     * 运行环境上下文
     */
    protected Context context;
    
    /**
     * @param items 所需页面对应源数据
     * @param context 运行环境上下文
     */
    public AHBasePagerAdapter(List<T> items, Context context)
    {
        super();
        this.items = items;
        this.context = context;
    }
    
    @Override
    public int getCount()
    {
        // Throws if the list passed to the constructor was null.
        return items.size();
    }
    
    @Override
    public abstract void destroyItem(ViewGroup container, int position, Object object);
    
    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are matched by identity, so instantiateItem must return the very view it added to
        // the container.
        return view == object;
    }
    
}
