/*
 * Parses the startup advert list from a "0" reply and stores the whole list on MainActivity, even
 * when no advert is shown. It then walks the list in order and shows a popup for only the first
 * advert that is within its date range and still under its push limit. The count of times each
 * advert has been shown is read from the preference "advert_<id>". A failed request is only
 * logged, so the user sees nothing.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.Advertise;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PopupUtils;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 启动广告回调: keeps advertiseList in MainActivity and shows the first advert that is within its
 * dates and under its push count. ContentFragment uses it too, with its MainActivity.
 */
public class AdvertiseCallback implements ResponseCallback {
    final MainActivity activity;

    public AdvertiseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "启动广告 = " + root.toString());
        if (!"0".equals(code)) {
            return;
        }
        List<Advertise> advertises = new ArrayList<Advertise>();
        JSONArray array = root.optJSONArray("advertiseList");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Advertise advertise = new Advertise();
            advertise.setId(item.optString("id"));
            advertise.setAdvertTitle(item.optString("advertTitle"));
            advertise.setAdvertImage(item.optString("advertImage"));
            advertise.setBtnImage(item.optString("btnImage"));
            advertise.setPushTimes(item.optString("pushTimes"));
            advertise.setRuleType(item.optString("ruleType"));
            advertise.setRuleItemType(item.optString("ruleItemType"));
            advertise.setRuleItemId(item.optString("ruleItemId"));
            advertise.setStartDate(item.optString("startDate"));
            advertise.setEndDate(item.optString("endDate"));
            advertises.add(advertise);
        }
        // The list is stored before the date and count checks, so MainActivity has every parsed
        // advert whether or not one of them pops up.
        activity.advertises = advertises;
        // Today is formatted as yyyy-MM-dd so it can be compared with each advert's startDate and
        // endDate strings.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Advertise advertise : advertises) {
            int shown = ParseUtil.parseIntOrDefault(PrefsUtil.getPref(activity, "advert_" + advertise.getId(), "0"), 0);
            // A pushTimes of "-1" means no limit. Otherwise the advert is shown only while the
            // stored count is below pushTimes. For example, with pushTimes "3", a stored count of
            // 2 shows the advert and a count of 3 skips it.
            if (!activity.isDateOutOfRange(advertise.getStartDate(), advertise.getEndDate(), today)
                    && ("-1".equals(advertise.getPushTimes()) || shown < ParseUtil.parseIntOrDefault(advertise.getPushTimes(), 0))) {
                activity.advertise = advertise;
                activity.adPopup = PopupUtils.showAdvertPopup(activity, advertise);
                // Stopping here keeps the screen to a single advert popup, and activity.advertise
                // names the one that was shown.
                break;
            }
        }
    }

    @Override
    public void onRespError(String code, String message) {
        LogUtil.log("JSON", "启动广告 = " + message);
    }
}
