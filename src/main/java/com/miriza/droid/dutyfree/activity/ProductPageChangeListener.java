package com.miriza.droid.dutyfree.activity;

import android.support.v4.view.ViewPager;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductDetailActivityTmp activity;

    ProductPageChangeListener(ProductDetailActivityTmp activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.highlightDot(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
