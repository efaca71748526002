/*
 * Sends shareBargain with the event's activeId after a share succeeds, using this same object as
 * the request callback, and shows the reply message. Shares that do not finish with code 200 are
 * not recorded.
 */
package com.miriza.droid.dutyfree.activity;

import android.text.TextUtils;

import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A completed share of the bargain event is recorded with shareBargain; its reply message is
 * shown.
 */
class BargainShareListener implements SocializeListeners.SnsPostListener, ResponseCallback {
    final BargainActivity activity;

    BargainShareListener(BargainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int ecode, SocializeEntity data) {
        if (ecode == 200) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("activeId", activity.activeId);
            String memberId = UserPrefsUtil.loadUser(activity).getUserId();
            // Users who are not logged in have no member id, so "0" is sent in its place.
            params.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
            // This object is passed as the callback, so the shareBargain reply arrives in
            // onRespSucc or onRespError below.
            RequestSender.volleyGet(activity, ApiEndpoints.shareBargainUrl, params, false, this);
        }
    }

    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        LogUtil.print("JSON", "分享砍价 = " + response.toString());
        // The server message is shown whatever the result code is.
        ToastUtil.showShortToast(activity, message);
    }

    @Override
    public void onRespError(String code, String message) {
        ToastUtil.showShortToast(activity, message);
    }
}
