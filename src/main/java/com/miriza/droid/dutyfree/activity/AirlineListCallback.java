/*
 * Handles the airline-list reply for AirportInfoActivity and stores the parsed companies on the
 * activity, where AirlineItemClickListener looks them up by tapped position. Only status "0" with
 * an airlineList key replaces the list. A missing key, any other status, or a transport error
 * shows the reason as a toast and keeps the old list.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class AirlineListCallback implements ResponseCallback {
    final AirportInfoActivity activity;

    AirlineListCallback(AirportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject data, String status, String errorReason) {
        LogUtil.log("JSON", "航空公司列表 = " + data.toString());
        if ("0".equals(status)) {
            // has() is checked first, so a success reply without the key never overwrites
            // companies.
            if (data.has("airlineList")) {
                JSONArray jsonArray = data.optJSONArray("airlineList");
                // Whatever the parser returns, which may be empty or null, replaces the list,
                // hence the null and size check that follows.
                activity.companies = GoodsParser.parseAirlineList(jsonArray);
                if (null != activity.companies && activity.companies.size() > 0) {
                    PrefsUtil.getPref(activity.context, "airportTwocode", "");
                }
            } else {
                ToastUtil.showShortToast(activity.context, errorReason);
            }
        } else {
            ToastUtil.showShortToast(activity.context, errorReason);
        }
    }

    @Override
    public void onRespError(String status, String errorReason) {
        ToastUtil.showShortToast(activity.context, errorReason);
    }
}
