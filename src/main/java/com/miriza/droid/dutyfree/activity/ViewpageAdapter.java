/*
 * Pager adapter over a list of page Views built in advance. Each page key is the View itself,
 * which is added to the ViewPager when the page is created and removed when it is destroyed.
 */
package com.miriza.droid.dutyfree.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class ViewpageAdapter extends PagerAdapter {
    final ViewpageActivity activity;
    final ArrayList items;

    ViewpageAdapter(ViewpageActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the same View it added, so the
        // key and the view are one object.
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) items.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) items.get(position));
        return items.get(position);
    }
}
