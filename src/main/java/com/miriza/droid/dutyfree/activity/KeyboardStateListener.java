/*
 * Tracks soft-keyboard visibility for AirportInfoActivity from size changes of a
 * WithInputLinearLayout. A taller layout clears keyboardVisible, and any other change, including
 * an unchanged height, sets it.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.view.WithInputLinearLayout;

class KeyboardStateListener implements WithInputLinearLayout.OnLayoutChangeListener {
    final AirportInfoActivity activity;

    KeyboardStateListener(AirportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChanged(int w, int h, int oldw, int oldh) {
        // the layout growing back means the soft keyboard was hidden
        if (h > oldh) activity.keyboardVisible = false;
        else activity.keyboardVisible = true;
    }
}
