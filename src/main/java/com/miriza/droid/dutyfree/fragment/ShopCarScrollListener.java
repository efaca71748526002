/*
 * Scroll listener for a ListViewForScrollView in ShopCarFragment. onScrolled receives the new and
 * old scroll positions (l, t, oldl, oldt) and takes no action.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.view.ListViewForScrollView;

/**
 * 滚动监听
 */

class ShopCarScrollListener implements ListViewForScrollView.ScrollListener {
    final ShopCarFragment fragment;

    ShopCarScrollListener(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
    }
}
