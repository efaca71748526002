package com.miriza.droid.dutyfree.util;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Shrinks pages as they move off centre: scale 1.0 at position 0, down to 0.9 at ±1 and beyond.
 */
public class ZoomOutPageTransformer
        implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9F;
    private static final float SCALE_RANGE = 0.1F;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public ZoomOutPageTransformer() {
    }

    @Override
    @SuppressLint("NewApi")
    public void transformPage(View view, float f) {
        float f1 = view.getWidth();
        // The shift is 2% of the page width times the scale offset. For example, a 500px page at
        // f3 = 0.1 moves 1px.
        float f2 = f1 * 0.020000005F;
        if (f < -1F) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            return;
        }
        if (f <= 1.0F) {
            float f3 = interpolator.getInterpolation(Math.abs(f)) * SCALE_RANGE;
            if (f < 0.0F) {
                view.setScaleX(1.0F - f3);
                view.setScaleY(1.0F - f3);
                view.setTranslationX(f2 * f3);
            } else {
                // Right-hand side: f = 0 gives f3 = 0 and scale 1.0, while f = 1 gives f3 = 0.1
                // and scale 0.9.
                view.setScaleX((SCALE_RANGE - f3) + MIN_SCALE);
                view.setScaleY((SCALE_RANGE - f3) + MIN_SCALE);
                view.setTranslationX(-(f2 * (SCALE_RANGE - f3)));
            }
            return;
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            return;
        }
    }
}
