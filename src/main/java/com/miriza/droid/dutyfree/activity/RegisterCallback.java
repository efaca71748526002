package com.miriza.droid.dutyfree.activity;

import android.content.Intent;

import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.json.JSONObject;

/**
 * 用户注册
 */
class RegisterCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "注册成功 = " + response.toString());
        if ("0".equals(statusCode)) {
            JSONObject memberInfo = response.optJSONObject("memberInfo");
            User user = GoodsParser.parseUser(memberInfo);
            user.setLoginType("phone");

            UserPrefsUtil.saveUser(activity.context, user);
            Intent intent = new Intent();
            intent.putExtra(
                    "isFromGetCoupons",
                    activity.getIntent().getBooleanExtra("isFromGetCoupons", false));
            intent.setAction("login_success");
            activity.context.sendBroadcast(intent);
            activity.requestMemberInfo();
            activity.startActivity(new Intent(activity.context, MainActivity.class));
        } else {
            ToastUtil.show(activity.context, message);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity.context, message);
    }
}
