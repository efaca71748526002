/*
 * Item click listener bound to DiscoverFragment. Tapping an item has no effect, and the fragment
 * reference is not read.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 发现页面
 */

class DiscoverItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverFragment fragment;

    DiscoverItemClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
