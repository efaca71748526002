/*
 * Handles the server reply after accounts are merged. Result "0" parses memberInfo into a User,
 * marks it as a phone login, saves it to preferences and refreshes the activity's user display.
 * Any other code, or a request error, shows the server message as a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.json.JSONObject;

class AccountMergeCallback implements ResponseCallback{
    final AccountInfoActivity activity;

    AccountMergeCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "合并帐号成功 = " + respObj.toString());
        if ("0".equals(result)) {
            // Like the bind callback, this reads the user from memberInfo, and optJSONObject gives
            // null if that key is absent.
            User user = GoodsParser.parseUser(respObj.optJSONObject("memberInfo"));
            user.setLoginType("phone"); // 标记为手机帐号登陆
            UserPrefsUtil.saveUser(activity.context, user);
            activity.showUserInfo(user);
        } else {
            ToastUtil.showShortToast(activity.context, msg);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.context, msg);
    }
}
