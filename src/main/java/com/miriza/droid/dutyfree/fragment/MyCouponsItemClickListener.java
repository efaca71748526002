/*
 * Item click listener for MyCouponsFragment's list; a tap on a coupon row does nothing.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;
import android.widget.AdapterView;

final class MyCouponsItemClickListener implements AdapterView.OnItemClickListener {

    final MyCouponsFragment fragment;

    MyCouponsItemClickListener(MyCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
