/*
 * Item click listener bound to CouponsUseFragment. Tapping an item has no effect, and the fragment
 * reference is not read.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 未使用优惠券项点击
 */

class CouponsUseItemClickListener implements AdapterView.OnItemClickListener {
    final CouponsUseFragment fragment;

    CouponsUseItemClickListener(CouponsUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
