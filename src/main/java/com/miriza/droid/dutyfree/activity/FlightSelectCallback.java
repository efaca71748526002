/*
 * Handles a flight lookup reply for AirportInfoActivity. On status "0" it passes the airline code,
 * the typed flight number and the shown date back to the caller as RESULT_OK extras "airport",
 * "number" and "when", then finishes. The reply body itself is only logged. Other statuses and
 * transport errors show the reason as a toast.
 */
package com.miriza.droid.dutyfree.activity;

import android.app.Activity;
import android.content.Intent;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class FlightSelectCallback implements ResponseCallback {
    final AirportInfoActivity activity;

    FlightSelectCallback(AirportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject data, String status, String errorReason) {
        LogUtil.log("JSON", "海航航班详情 = " + data.toString());
        if ("0".equals(status)) {

            Intent intent = new Intent();
            intent.putExtra("airport", activity.twoCode);
            intent.putExtra("number", activity.flightNumberEdit.getText().toString());
            // Unlike number, no toString() is applied here, so the extra keeps the type getText()
            // returns.
            intent.putExtra("when", activity.dateView.getText());
            // setResult has to come before finish for the caller to receive these extras.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.showShortToast(activity.context, errorReason);
        }
    }

    @Override
    public void onRespError(String status, String errorReason) {
        ToastUtil.showShortToast(activity.context, errorReason);
    }
}
