/*
 * Keeps the image pager's dot indicator in sync by asking the product screen to highlight the dot
 * for each newly selected page. Scrolling and state changes are ignored.
 */
package com.miriza.droid.dutyfree.activity;

import android.support.v4.view.ViewPager;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductDetailActivityTmp activity;

    ProductPageChangeListener(ProductDetailActivityTmp activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.highlightDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
