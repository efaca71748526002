/*
 * Opens the tapped handpick row of HandPickFragment1.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.bean.Handpick;

final class HandPickFragment1ItemClickListener implements AdapterView.OnItemClickListener {

    final HandPickFragment1 fragment;

    HandPickFragment1ItemClickListener(HandPickFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes fragment.handpicks, so the adapter's ids must
        // match indexes in that list.
        Handpick handpick = fragment.handpicks.get((int) id);
        fragment.openHandpick(handpick);
    }
}
