/*
 * Switches the indicator lines under ContentFragment's two tabs as its ViewPager changes page.
 * Page 0 shows handPickLine and hides discoverLine, and every other position does the reverse.
 * INVISIBLE rather than GONE keeps the hidden line's layout space, so the tab row does not shift.
 */
package com.miriza.droid.dutyfree.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 切换监听
 */

class ContentPageChangeListener implements ViewPager.OnPageChangeListener {
    final ContentFragment fragment;

    ContentPageChangeListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            fragment.handPickLine.setVisibility(View.VISIBLE);
            fragment.discoverLine.setVisibility(View.INVISIBLE);
        } else {
            fragment.handPickLine.setVisibility(View.INVISIBLE);
            fragment.discoverLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
