package com.miriza.droid.dutyfree.app;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import org.json.JSONObject;

/**
 * Stores the start-up settings: the help and about page addresses that the me tab opens. Errors
 * are ignored, so the previously saved values stay.
 */
class SetUpCallback implements ResponseCallback {
	final AppStart activity;

	SetUpCallback(AppStart appstart) {
		activity = appstart;
	}

	@Override
	public void onRespError(String s, String s1) {
	}

	@Override
	public void onRespSucc(JSONObject jsonobject, String s, String s1) {
		LogUtil.log("JSON", "AppStart.setUp = " + jsonobject.toString());
		if ("0".equals(s)) {
			PrefsUtil.savePref(activity, "helpUrl", jsonobject.optString("helpUrl"));
			PrefsUtil.savePref(activity, "aboutUrl", jsonobject.optString("aboutUrl"));
		}
	}
}
