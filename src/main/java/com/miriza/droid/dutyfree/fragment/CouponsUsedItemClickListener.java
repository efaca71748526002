/*
 * Item click listener bound to CouponsUsedFragment. Tapping an item has no effect, and the
 * fragment reference is not read.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 已使用优惠券项点击
 */

class CouponsUsedItemClickListener implements AdapterView.OnItemClickListener {
    final CouponsUsedFragment fragment;

    CouponsUsedItemClickListener(CouponsUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
