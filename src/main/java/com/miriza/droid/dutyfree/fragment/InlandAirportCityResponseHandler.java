/*
 * Handles the inland city list reply for InlandAirportFragment. It caches a successful reply,
 * parses the cities, then rebuilds the list on the UI thread.
 */
package com.miriza.droid.dutyfree.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

final class InlandAirportCityResponseHandler implements ResponseCallback {

    final InlandAirportFragment fragment;

    InlandAirportCityResponseHandler(InlandAirportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "城市列表 = " + response.toString());

        if ("0".equals(statusCode)) {
            // Only status "0" replies are cached, under "airportlistCache".
            fragment.activity.saveCache("airportlistCache", response.toString());
        }

        try {
            // Parsing runs whatever the status; a JSONException is only printed, and the UI
            // refresh still runs.
            fragment.parseCities(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // runOnUiThread makes the section and adapter rebuild run on the main thread, as Android
        // view updates must.
        fragment.getActivity().runOnUiThread(new InlandAirportUiRefreshTask(this));

        // The loading dialog belongs to the request; the fragment's own dialog is never assigned.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
    }
}
