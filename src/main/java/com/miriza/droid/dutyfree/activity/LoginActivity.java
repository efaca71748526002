/*
 * Shows a phone-and-password login form plus WeChat and Sina login buttons, and sends each kind of
 * login to the server. A login tap runs attemptLogin, which checks the fields and then calls
 * doLogin. doLogin posts the phone number and an MD5 digest of the password, with a LoginCallback
 * to handle the reply. The WeChat and Sina buttons start an OAuth check through one
 * UMSocialService that onCreate sets up with a Sina SSO handler. onActivityResult hands SSO
 * results back to that same service. thirdPartyLogin and loadMemberInfo post third-party profile
 * fields and fetch cart details through the same RequestSender helper.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.app.MyApplication;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.util.ValidateUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView clearAccountButton;
    private EditText accountEdit;
    private ImageView clearPasswordButton;
    private CheckBox passwordToggle;
    EditText passwordEdit;
    private MyApplication app;
    Context context;
    private TextView versionText;
    String tag = LoginActivity.class.getSimpleName();
    /**
     * Built in onCreate before any click can arrive; onClick and onActivityResult both depend on
     * this one instance.
     */
    UMSocialService shareService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        app = (MyApplication) getApplication();
        // onActivityResult looks the handler up again by request code, so it must be registered on
        // this same service for the Sina SSO result to be delivered.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.login");
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        initTitleBarAnimated(getResources().getString(R.string.login));
        initViews();
        initData();
    }

    private void initViews() {
        versionText = (TextView) findViewById(R.id.login_version_name);
        versionText.setText(getResources().getString(R.string.app_name));
        findViewById(R.id.login_weixin_layout).setOnClickListener(this);
        findViewById(R.id.login_sina_layout).setOnClickListener(this);
        findViewById(R.id.login_login).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget_password).setOnClickListener(this);
        clearAccountButton = (ImageView) findViewById(R.id.login_account_edit_clear);
        clearAccountButton.setOnClickListener(this);
        clearPasswordButton = (ImageView) findViewById(R.id.login_password_edit_clear);
        clearPasswordButton.setOnClickListener(this);
        passwordToggle = (CheckBox) findViewById(R.id.login_password_edit_type);
        accountEdit = (EditText) findViewById(R.id.login_account_edit);
        // Both watchers only ever make their clear button visible; hiding happens in the two clear
        // cases of onClick.
        accountEdit.addTextChangedListener(new AccountTextWatcher());
        passwordEdit = (EditText) findViewById(R.id.login_password_edit);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher());
        // The visibility listener is handed the password field, so the checkbox acts on that field
        // alone.
        passwordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(passwordEdit));
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the forget-password case uses this intent; the register case builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_login:
                attemptLogin();
                break;
            case R.id.login_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.login_forget_password:
                intent.setClass(context, FindPasswordActivity.class);
                intent.putExtra("typeActivity", "forget");
                startActivity(intent);
                break;
            case R.id.login_account_edit_clear:
                // Emptying the text does not hide the button, because the watcher only reacts to
                // non-empty text, so it is hidden here explicitly.
                accountEdit.setText("");
                clearAccountButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_password_edit_clear:
                passwordEdit.setText("");
                clearPasswordButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_weixin_layout:
                shareService.doOauthVerify(context, SHARE_MEDIA.WEIXIN,
                        new WeixinAuthListener(this));
                break;
            case R.id.login_sina_layout:
                shareService.doOauthVerify(this, SHARE_MEDIA.SINA,
                        new SinaAuthListener(this));
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops: empty account,
     * then account format via ValidateUtil, then empty password. For example, an account of "abc"
     * that fails the format check shows login_account_error, even when the password is also empty.
     * Only when all three pass is doLogin called.
     */
    private void attemptLogin() {
        if (TextUtils.isEmpty(accountEdit.getText().toString())) {
            ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_hint));
        } else if (!ValidateUtil.isValidAccount(accountEdit.getText().toString())) {
            ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_error));
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtil.showShortToast(context, getResources().getString(R.string.login_password_hint));
        } else {
            doLogin();
        }
    }

    /**
     * 手机号登录接口
     */
    private void doLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", accountEdit.getText().toString());
        // The server receives the MD5 hex digest of the typed password, never the typed text
        // itself.
        params.put("password", Md5Util.md5Hex(passwordEdit.getText().toString()));
        // The true in fourth place is the flag that MoreProductActivity passes under the name
        // showLoading.
        RequestSender.volleyPost(context, ApiEndpoints.phoneLoginUrl, params, true, new LoginCallback(this));
    }

    public class AccountTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty result leaves the button as it was, so deleting every character by hand
            // keeps it visible.
            if (!TextUtils.isEmpty(s.toString())) {
                clearAccountButton.setVisibility(View.VISIBLE);
            }
        }

    }

    public class PasswordTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                clearPasswordButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 第三方登录接口
     */
    public void thirdPartyLogin(String userId, String headImage, String name, String thirdType, String unionid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("third", thirdType);
        params.put("usid", userId);
        params.put("image", headImage);
        params.put("nickName", name);
        params.put("unionid", unionid);
        RequestSender.volleyPost(context, ApiEndpoints.thirdUserLoginUrl, params, true, new ThirdPartyLoginCallback(this, thirdType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null handler comes back only for request codes the service has registered, such as
        // the Sina SSO set up in onCreate; other results are ignored here.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen with a slide to the bottom, the reverse of the slide-in that
            // MainActivity.checkLogin applies. Returning true keeps the default back handling from
            // also running.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 获取账户信息
     */
    final void loadMemberInfo() {
        HashMap<String, String> params = new HashMap<>();
        User myUser = UserPrefsUtil.loadUser(this);
        String userId = myUser.getUserId();
        params.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
        RequestSender.volleyGet(this, ApiEndpoints.cartDetailUrl, params, false, new LoginCartCallback(this));
    }
}
