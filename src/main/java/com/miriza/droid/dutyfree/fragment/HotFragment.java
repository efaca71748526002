/*
 * Builds its page in code: a FrameLayout filling its parent holds one centered TextView with a
 * fixed label, 8dp margins and 12sp text; the data, title and name hooks do nothing or return
 * null.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.base.BaseFragment;

public class HotFragment extends BaseFragment {


    @Override
    public boolean handleBack(int keyCode) {
        return false;
    }


    @Override
    public View createView(LayoutInflater inflater) {
        // The frame gets a copy of these params, so the margins set below land on the text view
        // only.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(layoutParams));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 8dp to pixels and truncates; at density 2.0 this gives 16.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        TextView textView = new TextView(getActivity());
        layoutParams.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(layoutParams);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText("通讯录界面");
        // The size is turned into pixels here and then set in pixel units, so it equals 12sp
        // rounded down; a scaled density of 3.0 gives 36px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        frameLayout.addView(textView);

        return frameLayout;
    }



    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public CharSequence getPageTitle(Resources resources) {
        // Returns null for the title, as getPageName does for the name.
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
