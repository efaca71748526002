package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.view.WithInputLinearLayout;

class KeyboardStateListener implements WithInputLinearLayout.OnLayoutChangeListener {
    final AirportInfoActivity activity;

    KeyboardStateListener(AirportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChanged(int l, int t, int oldt, int oldb) {
        // the layout growing back means the soft keyboard was hidden
        if (t > oldb) activity.keyboardVisible = false;
        else activity.keyboardVisible = true;
    }
}
