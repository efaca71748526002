/*
 * Loads the home background image and removes the placeholder animation once loading ends.
 */
package com.miriza.droid.dutyfree.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class HomeImageLoadingListener implements ImageLoadingListener {

    final HomeFragment fragment;

    HomeImageLoadingListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load stops the animation and hides its image, leaving the background unchanged.
        fragment.forceAnimation.stop();
        fragment.forceImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // On success the bitmap becomes the background before the placeholder is stopped and
        // hidden; the start and cancel callbacks do nothing.
        fragment.bgImage.setImageBitmap(bitmap);
        fragment.forceAnimation.stop();
        fragment.forceImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
