/*
 * Scales and shifts ViewPager pages as they scroll. The page at position 0 is full size, pages
 * within one page-width shrink toward 0.9 along an accelerate-decelerate curve, and pages farther
 * off stay at 0.9. Each frame sets scale and translation from position alone.
 */
package com.miriza.droid.dutyfree.util;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class ZoomOutPageTransformer
        implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9F;
    private static final float SCALE_RANGE = 0.1F;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public ZoomOutPageTransformer() {
    }

    @Override
    @SuppressLint("NewApi")
    public void transformPage(View page, float position) {
        float pageWidth = page.getWidth();
        // The shift is 2% of the page width times the scale offset. For example, a 500px page at
        // scaleOffset = 0.1 moves 1px.
        float shiftBase = pageWidth * 0.020000005F;
        // Off to the left: scale 0.9 is set, and translationX keeps whatever value the page last
        // had.
        if (position < -1F) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            return;
        }
        if (position <= 1.0F) {
            // For example, position -0.5 gives an interpolation of 0.5, so scaleOffset 0.05 and
            // scale 0.95.
            float scaleOffset = interpolator.getInterpolation(Math.abs(position)) * SCALE_RANGE;
            if (position < 0.0F) {
                page.setScaleX(1.0F - scaleOffset);
                page.setScaleY(1.0F - scaleOffset);
                // Left-hand pages shift right, toward the centre, by shiftBase times scaleOffset.
                page.setTranslationX(shiftBase * scaleOffset);
            } else {
                // Right-hand side: position = 0 gives scaleOffset = 0 and scale 1.0, while position = 1
                // gives scaleOffset = 0.1 and scale 0.9.
                page.setScaleX((SCALE_RANGE - scaleOffset) + MIN_SCALE);
                page.setScaleY((SCALE_RANGE - scaleOffset) + MIN_SCALE);
                // Right-hand pages shift left, and the shift grows as the page nears the centre.
                page.setTranslationX(-(shiftBase * (SCALE_RANGE - scaleOffset)));
            }
            return;
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            return;
        }
    }
}
