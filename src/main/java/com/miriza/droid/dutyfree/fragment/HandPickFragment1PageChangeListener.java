/*
 * Keeps the page indicator dots of HandPickFragment1 in step with its ViewPager; only page
 * selection is handled, and the scrolling callbacks do nothing.
 */
package com.miriza.droid.dutyfree.fragment;

import android.support.v4.view.ViewPager;

final class HandPickFragment1PageChangeListener implements ViewPager.OnPageChangeListener {

    final HandPickFragment1 fragment;

    HandPickFragment1PageChangeListener(HandPickFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page index goes straight to selectDot, so dots and pages share the same
        // 0-based order.
        fragment.selectDot(position);
    }
}
