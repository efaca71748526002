/*
 * When the watched view gains focus, resets AirportInfoActivity's dateView to the gray-stroke
 * white background. Losing focus changes nothing, so the reset stays in place.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

import com.miriza.droid.dutyfree.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final AirportInfoActivity activity;

    InputFocusListener(AirportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.dateView.setBackground(activity.getResources().getDrawable(R.drawable.radius_stroke_gray_solid_white));
        }
    }
}
