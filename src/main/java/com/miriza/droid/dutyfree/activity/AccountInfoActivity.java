/*
 * Shows the signed-in member's bound phone number and WeChat nickname, and lets the user change
 * the password, bind whichever login is missing, or log out. The user is read from preferences in
 * onCreate, and every onResume asks the member-center endpoint for fresh data. The response
 * reaches AccountInfoCallback, which is given this activity, and showUserInfo fills the labels
 * from it. WeChat binding starts with a UMeng OAuth request whose SSO result comes back through
 * onActivityResult. bindThirdParty, showMergeDialog and mergeThirdParty carry the same five
 * third-party values, and each listener or callback they create receives those values together
 * with this activity.
 */
package com.miriza.droid.dutyfree.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;

public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    String tag = AccountInfoActivity.class.getSimpleName();
    private TextView phoneText, weixinText;
    private TextView exitButton;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout bindPhoneLayout;
    private RelativeLayout bindWeixinLayout;
    /**
     * Created at the end of onCreate; weixinOauth and onActivityResult both rely on it being set.
     */
    UMSocialService socialService;
    private User user;
    /**
     * Null until the first account response arrives, so before then the change-password check does
     * not block.
     */
    private String bindStatus;
    /**
     * Kept so that DialogDismissListener and AccountBindDialogListener, which receive this
     * activity, can reach the open dialog.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        context = this;
        initTitleBarAnimated(getResources().getString(R.string.account_me));
        initViews();
        // Runs before the first onResume, so user is set before requestAccountInfo reads its id.
        loadUser();
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    private void initViews() {
        phoneText = (TextView) findViewById(R.id.account_phone);
        weixinText = (TextView) findViewById(R.id.account_weixin);
        exitButton = (TextView) findViewById(R.id.account_exit);
        exitButton.setOnClickListener(this);
        changePasswordLayout = (RelativeLayout) findViewById(R.id.account_change_password_layout);
        changePasswordLayout.setOnClickListener(this);
        bindPhoneLayout = (RelativeLayout) findViewById(R.id.account_bind_phone_layout);
        bindWeixinLayout = (RelativeLayout) findViewById(R.id.account_bind_weixin_layout);
    }

    private void loadUser() {
        user = UserPrefsUtil.loadUser(context);
    }

    /**
     * Called from onResume, so the labels are refreshed after returning from BoundPhoneActivity or
     * a WeChat bind.
     */
    private void requestAccountInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", user.getUserId());
        RequestSender.volleyGet(context, ApiEndpoints.memberCenterUrl, params, true, new AccountInfoCallback(this));
    }

    /**
     * Bind status codes: "0" shows both accounts, "1" means no phone (the phone row becomes
     * clickable), and "2" means no WeChat (the WeChat row becomes clickable). Any other value
     * leaves the labels unchanged and attaches no listener. Listeners are only added here, never
     * removed, so a row stays clickable once it has been enabled.
     */
    void showUserInfo(User user) {
        bindStatus = user.getBindStatus();
        if ("0".equals(bindStatus)) {
            phoneText.setText(user.getPhone());
            weixinText.setText(user.getNickName());
        } else if ("1".equals(bindStatus)) {
            phoneText.setText(R.string.account_non_bound);
            weixinText.setText(user.getNickName());
            bindPhoneLayout.setOnClickListener(this);
        } else if ("2".equals(bindStatus)) {
            phoneText.setText(user.getPhone());
            weixinText.setText(R.string.account_non_bound);
            bindWeixinLayout.setOnClickListener(this);
        }
    }

    private void weixinOauth() {
        socialService.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new AccountInfoAuthListener(this));
    }

    /**
     * Posts the binding request, and the callback keeps all five values so that a later merge can
     * resend them unchanged.
     */
    final void bindThirdParty(String usid, String image, String nickName, String bindSource, String unionid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", user.getUserId());
        params.put("third", bindSource);
        params.put("usid", usid);
        params.put("unionid", unionid);
        params.put("image", image);
        params.put("nickName", nickName);
        RequestSender.volleyPost(context,
                ApiEndpoints.bindWxUrl, params, true,
                new AccountBindWeixinCallback(this, usid, image, nickName, bindSource,
                        unionid));
    }

    final void showMergeDialog(String usid, String image, String nickName, String bindSource, String unionid) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.bound_weixin_merge)
                .setNegativeButton("取消", new DialogDismissListener(this))
                .setPositiveButton("确定",
                        new AccountBindDialogListener(this, usid, image, nickName, bindSource,
                                unionid))
                .show();
    }

    /**
     * Sends the same parameter set as bindThirdParty, but to the merge endpoint.
     */
    final void mergeThirdParty(String usid, String image, String nickName, String bindSource, String unionid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", user.getUserId());
        params.put("third", bindSource);
        params.put("usid", usid);
        params.put("unionid", unionid);
        params.put("image", image);
        params.put("nickName", nickName);
        RequestSender.volleyPost(context,
                ApiEndpoints.mergeMemberUrl, params, true,
                new AccountMergeCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Built for every click, but only the change-password branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.account_change_password_layout:
                // A member with no bound phone (status "1") is stopped here with a toast before
                // the password screen opens.
                if ("1".equals(bindStatus)) {
                    ToastUtil.showLongToast(context, getResources().getString(R.string.bound_phone_first));
                    return;
                }
                intent.setClass(context, FindPasswordActivity.class);
                intent.putExtra("typeActivity", "change");
                // getText returns a CharSequence, so the extra is stored as a CharSequence rather
                // than a String.
                intent.putExtra("phone", phoneText.getText());
                startActivity(intent);
                break;
            case R.id.account_bind_phone_layout:
                startActivity(new Intent(context, BoundPhoneActivity.class));
                break;
            case R.id.account_bind_weixin_layout:
                weixinOauth();
                break;
            case R.id.account_exit:
                // Logout runs only when a user id is present. It clears the stored user, resets
                // the stored cart count to "0", opens the login screen and finishes this activity.
                if (!TextUtils.isEmpty(user.getUserId())) {
                    UserPrefsUtil.clearUser(context);
                    PrefsUtil.savePref(context, "shopCarNum", "0");
                    startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, R.string.cancel_oauth_success, Toast.LENGTH_SHORT)
                            .show();
                    finish();
                } else {
                    Toast.makeText(context, R.string.login_not, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the WeChat SSO result back to UMeng; request codes with no registered handler are
        // ignored.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestAccountInfo();
    }

}
