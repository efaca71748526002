/*
 * Item click listener bound to CouponsExpiredFragment. Tapping an item has no effect, and the
 * stored fragment reference is not read.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 已过期优惠券项点击
 */

class CouponsExpiredItemClickListener implements AdapterView.OnItemClickListener {
    final CouponsExpiredFragment fragment;

    CouponsExpiredItemClickListener(CouponsExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
