/*
 * Edits the contact name and phone for an order and checks the phone with an SMS code. The name
 * and phone extras from the caller prefill the fields. Requesting a code validates the phone,
 * records it as pendingPhone and sends it to the security-code endpoint, while AuthCodeTimer runs
 * a 60-second countdown on the code button. confirmInfo accepts only when the entered code equals
 * pendingAuthCode and the phone is unchanged since the request, then returns name and phone with
 * RESULT_OK.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.ValidateUtil;

import java.util.HashMap;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    private EditText nameEdit;
    private EditText phoneEdit;
    private String name;
    private String phone;
    private EditText authCodeEdit;
    private Button authCodeButton;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    AuthCodeTimer authCodeTimer;
    /**
     * The code the entered value must match; confirmInfo refuses while this is empty.
     */
    String pendingAuthCode;
    /**
     * The phone number the last code was requested for; confirmInfo refuses a phone that differs
     * from it.
     */
    private String pendingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // Either extra may be absent; initViews prefills only non-empty values.
        phone = intent.getStringExtra("phone");
        setContentView(R.layout.activity_person_info);
        initSimpleTitleBar(getResources().getString(R.string.add_air_info));
        initViews();
        initTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no further ticks update the button after the activity is
        // gone.
        authCodeTimer.cancel();
    }

    private void initViews() {
        findViewById(R.id.confrim_layout).setOnClickListener(this);
        nameEdit = (EditText)findViewById(R.id.et_name);
        phoneEdit = (EditText)findViewById(R.id.et_phone);

        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        authCodeEdit = (EditText)findViewById(R.id.person_info_authcode_edit);
        authCodeButton = (Button)findViewById(R.id.person_info_get_authcode);
        authCodeButton.setOnClickListener(this);
    }

    private void initTimer() {
        // Counts down 60 000 ms in steps of 1 000 ms.
        authCodeTimer = new AuthCodeTimer(60000, 1000);

    }
    /**
     * 重置按钮
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, restores the button's label, green background and
            // clickability.
            authCodeButton.setText(getResources().getString(R.string.register_get_authcode));
            authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_green_bg1));
            authCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button disabled and gray and shows the whole seconds left. With
            // 59 500 ms left, integer division shows (59).
            authCodeButton.setClickable(false);
            authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_gray_bg));
            authCodeButton.setText(getResources().getString(R.string.register_get_authcode) + "(" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_info_get_authcode:
                requestAuthCode();
                break;
            case R.id.confrim_layout:
                confirmInfo();
                break;
            case R.id.fl_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestAuthCode() {
        // Refuses an empty phone first, then one that fails ValidateUtil.isPhoneFormat, before any
        // request is sent.
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_hint));
            return;
        }
        if (!ValidateUtil.isPhoneFormat(phoneEdit.getText().toString())) {
            ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_error));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Remembers the number the code was sent to, so confirmInfo can refuse the phone field if
        // it is edited later.
        pendingPhone = phoneEdit.getText().toString();
        params.put("phone", phoneEdit.getText().toString());
        params.put("codeType", "register");
        // PersonInfoSmsCodeCallback handles the reply.
        RequestSender.volleyGet(context, ApiEndpoints.securityCodeUrl, params, false, new PersonInfoSmsCodeCallback(this));
    }

    /**
     * 确认
     */
    private void confirmInfo() {
        String name = nameEdit.getText().toString().trim();
        // The trimmed name must be 2 to 10 characters inclusive, so a one-character or
        // eleven-character name is refused.
        if (2 > name.length() || 10 < name.length()) {
            ToastUtil.showShortToast(this, "请输入正确的姓名");
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        // The confirm step checks the phone with ValidateUtil.isMobileNumber, which is a different
        // check from the one used when requesting a code.
        if (!ValidateUtil.isMobileNumber(phone)) {
            ToastUtil.showShortToast(this, "请输入正确的手机号");
            return;
        }
        // The entered code must match the one sent to this phone.
        if (TextUtils.isEmpty(authCodeEdit.getText().toString())) {
            ToastUtil.showShortToast(this, getResources().getString(R.string.register_authcode_hint));
            return;
        }
        // Fails when no code is held or when the phone now differs from the number the code was
        // requested for.
        if (TextUtils.isEmpty(pendingAuthCode) || !phone.equals(pendingPhone)) {
            ToastUtil.showShortToast(this, getResources().getString(R.string.register_get_authcode_null));
            return;
        }
        if (!pendingAuthCode.equals(authCodeEdit.getText().toString())) {
            ToastUtil.showShortToast(this, getResources().getString(R.string.register_authcode_error));
            return;
        }

        // Returns the trimmed values under the keys name and phone, which OrderConfirmActivity
        // reads in onActivityResult.
        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("phone", phone);
        setResult(RESULT_OK, data);
        finish();
    }
}
