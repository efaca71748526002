/*
 * Handles the server reply to an account-merge request sent from BoundPhoneActivity. On status "0"
 * it parses memberInfo into a User, marks it as a phone login and saves it. It then routes by the
 * activity's bindType, which SecurityCodeCallback2 copied from the earlier security-code reply:
 * "2" just closes the screen, while "0" opens SetPasswordActivity with the phone and auth code
 * before closing. Any other status, and any transport error, only shows the reason as a short
 * toast.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;

import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.json.JSONObject;

class AccountMergeCallback2 implements ResponseCallback {
    final BoundPhoneActivity activity;

    AccountMergeCallback2(BoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject data, String status, String errorReason) {
        LogUtil.log("JSON", "合并帐号成功 = " + data.toString());
        if ("0".equals(status)) {
            JSONObject memberInfo = data.optJSONObject("memberInfo");
            User user = GoodsParser.parseUser(memberInfo);
            user.setLoginType("phone");
            UserPrefsUtil.saveUser(activity.context, user);
            // Any bindType other than "2" or "0" leaves the user saved but keeps this screen open.
            if (activity.bindType.equals("2")) {
                activity.finish();
            }else if(activity.bindType.equals("0")){
                Intent intent = new Intent(activity.context, SetPasswordActivity.class);
                // The phone number is read from the field when the reply arrives, not when the
                // request was sent.
                intent.putExtra("phone", activity.phoneEdit.getText().toString());
                intent.putExtra("authCode", activity.authCode);
                activity.startActivity(intent);
                // Finishing after startActivity means Back from the password screen does not
                // return here.
                activity.finish();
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
