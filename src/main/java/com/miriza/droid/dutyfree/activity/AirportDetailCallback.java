/*
 * Handles the flight-detail reply for AirportInfoActivity. On status "0" the whole reply is
 * serialised into the "json" extra, and AirportDetailActivity is started for a result under
 * REQUEST_AIRPORT, so its answer returns through the activity's onActivityResult. Other statuses
 * and transport errors show the reason as a toast.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class AirportDetailCallback implements ResponseCallback {
    final AirportInfoActivity activity;

    AirportDetailCallback(AirportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject data, String status, String errorReason) {
        LogUtil.log("JSON", "国行航班详情 = " + data.toString());
        if ("0".equals(status)) {
            Intent intent = new Intent(activity.context, AirportDetailActivity.class);
            // Only raw JSON text is passed, leaving all parsing to the detail screen.
            intent.putExtra("json", data.toString());
            activity.startActivityForResult(intent, AirportInfoActivity.REQUEST_AIRPORT);
        } else {
            ToastUtil.showShortToast(activity.context, errorReason);
        }
    }

    @Override
    public void onRespError(String status, String errorReason) {
        ToastUtil.showShortToast(activity.context, errorReason);
    }
}
