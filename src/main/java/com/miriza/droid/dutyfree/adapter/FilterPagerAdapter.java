/*
 * Pages a list of fragments through the support FragmentPagerAdapter, which builds each page from
 * getItem and detaches pages that leave the pager. Returning POSITION_NONE makes the pager drop
 * and re-add every page on notifyDataSetChanged.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FilterPagerAdapter extends FragmentPagerAdapter{
    
    private FragmentManager fragmentManager;
    
    private Context context;

    private List<Fragment> fragments;
    
    public FilterPagerAdapter(FragmentManager fm,Context context,List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.fragments = fragments;
    }
    
    /**
     * Starts with an empty list of its own, so getCount is 0 and no page is shown.
     */
    public FilterPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.fragments = new ArrayList<Fragment>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
    /**
     * This overload takes a View container and only delegates to the superclass.
     */
    @Override
    public Object instantiateItem(View container, int position) {
      return super.instantiateItem(container, position);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
         super.destroyItem(container, position, object);
    }
}
