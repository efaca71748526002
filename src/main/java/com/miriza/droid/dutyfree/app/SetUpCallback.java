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

	SetUpCallback(AppStart activity) {
		this.activity = activity;
	}

	@Override
	public void onRespError(String code, String message) {
	}

	@Override
	public void onRespSucc(JSONObject response, String code, String message) {
		LogUtil.log("JSON", "AppStart.setUp = " + response.toString());
		if ("0".equals(code)) {
			PrefsUtil.savePref(activity, "helpUrl", response.optString("helpUrl"));
			PrefsUtil.savePref(activity, "aboutUrl", response.optString("aboutUrl"));
		}
	}
}
