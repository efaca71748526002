/*
 * Finishes the phone binding step. On status "0", memberInfo is parsed into a User, marked as a
 * phone login, saved to user preferences, and the activity closes. Otherwise the server message is
 * toasted and the screen stays open.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.json.JSONObject;

/**
 * 手机号码绑定账号
 */
class SetPasswordCallback implements ResponseCallback {
    final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "绑定手机号码成功 = " + response.toString());
        if ("0".equals(statusCode)) {
            JSONObject memberInfo = response.optJSONObject("memberInfo");
            User user = GoodsParser.parseUser(memberInfo);
            // The login type is set here rather than read from the reply, so the saved user
            // records "phone".
            user.setLoginType("phone");

            UserPrefsUtil.saveUser(activity.activityContext, user);
            activity.finish();
        } else {
            ToastUtil.show(activity.activityContext, message);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity.activityContext, message);
    }
}
