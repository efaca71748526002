/*
 * Handles the foreign city list response for ForeignAirportFragment. On success it logs the JSON,
 * caches it in the fragment's activity when the business code is "0", has the fragment parse it,
 * and then posts a UI update task. On error it only shows the message as a short toast.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ForeignAirportFragment} 国外城市列表请求回调
 */
class ForeignAirportListCallback implements ResponseCallback {

	final ForeignAirportFragment fragment;

	ForeignAirportListCallback(ForeignAirportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRespSucc(JSONObject json, String bizCode, String bizMsg) {
		LogUtil.log("JSON", "国外城市列表 = " + json.toString());
		// Only code "0" is cached, but parsing below runs for every successful response whatever
		// its code.
		if ("0".equals(bizCode))
			fragment.activity.saveCache("foreignairportlistCache",
					json.toString());
		// A parse failure is only printed, and the update task is still posted afterwards.
		try {
			fragment.parseCityJson(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fragment.getActivity().runOnUiThread(new ForeignAirportUpdateTask(this));
		// The loading dialog belongs to the request; the fragment's own dialog is never assigned.
		if (fragment.progressDialog != null)
			fragment.progressDialog.dismiss();
	}

	@Override
	public void onRespError(String bizCode, String bizMsg) {
		ToastUtil.showShortToast(fragment.getActivity(), bizMsg);
	}
}
