/*
 * Handles the server reply to a request that binds a third-party account, branching on the result
 * code. With "0" it parses memberInfo into a User, saves it to preferences and has the activity
 * show it. With "2" it reopens the same five values in the activity's merge dialog. Any other
 * code, or a request error, shows the server message as a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.json.JSONObject;

class AccountBindWeixinCallback implements ResponseCallback {
    final AccountInfoActivity activity;
    /**
     * These five strings are held only so that a conflict reply can forward them to
     * showMergeDialog.
     */
    final String usid;
    final String image;
    final String nickName;
    final String bindSource;
    final String unionid;

    AccountBindWeixinCallback(AccountInfoActivity activity, String usid, String image, String nickName, String bindSource, String unionid) {
        this.activity = activity;
        this.usid = usid;
        this.image = image;
        this.nickName = nickName;
        this.bindSource = bindSource;
        this.unionid = unionid;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "绑定微信帐号成功 = " + respObj.toString());
        if ("0".equals(result)) {
            // optJSONObject returns null when memberInfo is missing, and what happens then is up
            // to GoodsParser.parseUser.
            User user = GoodsParser.parseUser(respObj.optJSONObject("memberInfo"));
            user.setLoginType("phone"); // 标记为手机帐号登陆
            UserPrefsUtil.saveUser(activity.context, user);
            activity.showUserInfo(user);
        } else if("2".equals(result)) { // 存在冲突帐号
            activity.showMergeDialog(usid, image, nickName, bindSource, unionid);
        } else {
            ToastUtil.showShortToast(activity.context, msg);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.context, msg);
    }
}
