/*
 * Chains two animations on the product screen. When the watched animation ends, it reveals the
 * cart badge with the current count and starts the second animation given at construction.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.miriza.droid.dutyfree.util.LogUtil;

class PriceAnimationListener implements Animation.AnimationListener {
    final ProductDetailActivityTmp activity;
    /**
     * The animation played on the badge, distinct from the Animation argument the callbacks
     * receive.
     */
    final ScaleAnimation animation;

    PriceAnimationListener(ProductDetailActivityTmp activity, ScaleAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        LogUtil.debug("onAnimationStart");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        LogUtil.debug("onAnimationRepeat");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogUtil.debug("onAnimationEnd");
        activity.cartBadge.setVisibility(View.VISIBLE);
        // Shows cartCount, the value CartCountHandler writes after a successful add.
        activity.cartBadge.setText(activity.cartCount);
        activity.cartBadge.startAnimation(this.animation);
    }
}
