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
            JSONObject obj = array.optJSONObject(i);
            Advertise a = new Advertise();
            a.setId(obj.optString("id"));
            a.setAdvertTitle(obj.optString("advertTitle"));
            a.setAdvertImage(obj.optString("advertImage"));
            a.setBtnImage(obj.optString("btnImage"));
            a.setPushTimes(obj.optString("pushTimes"));
            a.setRuleType(obj.optString("ruleType"));
            a.setRuleItemType(obj.optString("ruleItemType"));
            a.setRuleItemId(obj.optString("ruleItemId"));
            a.setStartDate(obj.optString("startDate"));
            a.setEndDate(obj.optString("endDate"));
            advertises.add(a);
        }
        activity.advertises = advertises;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Advertise a : advertises) {
            int shown = ParseUtil.parseIntOrDefault(PrefsUtil.getPref(activity, "advert_" + a.getId(), "0"), 0);
            if (!activity.isDateOutOfRange(a.getStartDate(), a.getEndDate(), today)
                    && ("-1".equals(a.getPushTimes()) || shown < ParseUtil.parseIntOrDefault(a.getPushTimes(), 0))) {
                activity.advertise = a;
                activity.adPopup = PopupUtils.showAdvertPopup(activity, a);
                break;
            }
        }
    }

    @Override
    public void onRespError(String code, String message) {
        LogUtil.log("JSON", "启动广告 = " + message);
    }
}
