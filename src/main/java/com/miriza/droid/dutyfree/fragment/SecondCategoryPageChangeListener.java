/*
 * Keeps SecondCategoryDetailFragment in step with its ViewPager: each selected page marks its
 * position and updates the favourite state of the goods on that page.
 */
package com.miriza.droid.dutyfree.fragment;

import android.support.v4.view.ViewPager;

import com.miriza.droid.dutyfree.bean.GoodsInfo;

final class SecondCategoryPageChangeListener implements ViewPager.OnPageChangeListener {

    final SecondCategoryDetailFragment fragment;

    SecondCategoryPageChangeListener(SecondCategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectPosition(position);
        // Page index and goodsList index must match; favoriteIds decides whether the favourite
        // mark is shown.
        GoodsInfo goods = fragment.goodsList.get(position);
        fragment.updateFavorite(fragment.favoriteIds.contains(goods.getId()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
