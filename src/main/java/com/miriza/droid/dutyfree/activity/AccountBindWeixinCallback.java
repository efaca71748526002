package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.json.JSONObject;

/**
 * Handles binding a WeChat account. The five values are kept so a conflict can be offered for
 * merging.
 */
class AccountBindWeixinCallback implements ResponseCallback {
    final AccountInfoActivity activity;
    final String value1;
    final String value2;
    final String value3;
    final String value4;
    final String value5;

    AccountBindWeixinCallback(AccountInfoActivity activity, String value1, String value2, String value3, String value4, String value5) {
        this.activity = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "绑定微信帐号成功 = " + respObj.toString());
        if ("0".equals(result)) {
            // The user is saved before being displayed.
            User user = GoodsParser.parseUser(respObj.optJSONObject("memberInfo"));
            // After binding, the stored user is marked as a phone login.
            user.setLoginType("phone"); // 标记为手机帐号登陆
            UserPrefsUtil.saveUser(activity.context, user);
            activity.showUserInfo(user);
        } else if("2".equals(result)) { // 存在冲突帐号
            activity.showMergeDialog(value1, value2, value3, value4, value5);
        } else {
            ToastUtil.showShortToast(activity.context, msg);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.context, msg);
    }
}
