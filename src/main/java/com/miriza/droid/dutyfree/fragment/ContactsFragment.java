/*
 * Builds its screen in code rather than from a layout: a FrameLayout that fills its parent and
 * holds one centred TextView label with 8dp margins and 12sp text.
 */
package com.miriza.droid.dutyfree.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ContactsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(params));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 8dp to pixels for the current screen, e.g. a density of 2.0 gives 16px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        TextView textView = new TextView(getActivity());
        // frameLayout above got a copy of params, so these margins are the label's only.
        params.setMargins(padding, padding, padding, padding);
        textView.setLayoutParams(params);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText("通讯录界面");
        // The size is converted from sp to pixels, truncated to an int, and applied as a pixel
        // value. For example, a scaled density of 2.0 gives 24px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics));

        frameLayout.addView(textView);

        return frameLayout;
    }
}
