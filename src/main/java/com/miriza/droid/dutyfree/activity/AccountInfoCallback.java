/*
 * Handles the member-center reply. A "0" result turns memberInfo into a User, saves it and shows
 * it on the screen; any other result, or a failed request, shows the server message as a toast.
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
 * 账户信息（memberCenter）：保存并显示返回的用户，登录类型保持不变。
 */
class AccountInfoCallback implements ResponseCallback {
    final AccountInfoActivity activity;

    AccountInfoCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "账户信息 = " + respObj.toString());
        if ("0".equals(result)) {
            // The stored user's login type is read before saveUser overwrites the record. The
            // reply's user therefore keeps whatever login type the account already had. Swapping
            // these two lines would copy the new user's own login type back onto itself.
            User user = GoodsParser.parseUser(respObj.optJSONObject("memberInfo"));
            user.setLoginType(UserPrefsUtil.loadUser(activity.context).getLoginType());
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
