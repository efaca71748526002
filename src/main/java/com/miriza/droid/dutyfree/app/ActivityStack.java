package com.miriza.droid.dutyfree.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in start order. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityStack {
	private static final ActivityStack instance = new ActivityStack();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
