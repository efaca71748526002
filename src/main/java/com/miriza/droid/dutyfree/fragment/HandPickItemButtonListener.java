/*
 * Click listener bound to one Handpick, so a button opens that handpick through the fragment's
 * openHandpick, the same path a list row tap takes.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;

import com.miriza.droid.dutyfree.bean.Handpick;

final class HandPickItemButtonListener implements View.OnClickListener {

    final HandPickFragment1 fragment;
    final Handpick handpick;

    HandPickItemButtonListener(HandPickFragment1 fragment, Handpick handpick) {
        this.fragment = fragment;
        this.handpick = handpick;
    }

    @Override
    public void onClick(View v) {
        fragment.openHandpick(handpick);
    }
}
