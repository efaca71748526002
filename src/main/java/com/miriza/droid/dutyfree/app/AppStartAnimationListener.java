/*
 * Ends the splash: when the fade animation finishes it calls AppStart.startMainActivity; the start
 * and repeat events are ignored.
 */
package com.miriza.droid.dutyfree.app;

import android.view.animation.Animation;

class AppStartAnimationListener implements Animation.AnimationListener {
	final AppStart activity;

	AppStartAnimationListener(AppStart activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startMainActivity();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
