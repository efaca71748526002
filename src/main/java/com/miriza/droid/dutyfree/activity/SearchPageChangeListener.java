/*
 * Moves the underline between the two tabs of the search pager: page 0 shows the category line and
 * page 1 shows the brand line.
 */
package com.miriza.droid.dutyfree.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchActivity activity;

    SearchPageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        if (index == 0) {
            activity.brandLine.setVisibility(View.INVISIBLE);
            activity.categoryLine.setVisibility(View.VISIBLE);
        } else if (1 == index) {
            activity.brandLine.setVisibility(View.VISIBLE);
            activity.categoryLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
