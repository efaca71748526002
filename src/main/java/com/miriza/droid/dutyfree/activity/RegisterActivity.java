/*
 * Drives phone-number registration: the user types an account and password, asks for a
 * verification code, and submits once local checks pass. Clicks on the two clear icons, the code
 * button, the next button and the agreement text all go through one onClick switch, while text
 * watchers show the clear icons as fields fill. requestAuthCode sends a GET to securityCodeUrl and
 * submitRegister a POST to registerUrl, and each hands the response to a callback built with this
 * activity. The code button's countdown is a 60-second AuthCodeCountDownTimer created in onCreate
 * and cancelled in onDestroy.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.AppInfoUtils;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.util.ValidateUtil;

import java.util.HashMap;

/**
 * 注册
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText accountEdit;
	private ImageView accountClear;
	EditText passwordEdit;
	private ImageView passwordClear;
	private EditText authCodeEdit;
	private Button authCodeButton;
	TextView agreementError;
	private CheckBox agreementCheck;
	Context context;
	private TextView versionName;
	private CheckBox passwordTypeCheck;
	/**
	 * Value the typed verification code is compared against in validateAndRegister; while it is
	 * null or empty, registration stops with the get-code-first prompt instead of comparing.
	 */
	String authCode;
	/**
	 * Created in onCreate, which is why onDestroy can cancel it without a null check.
	 */
	AuthCodeCountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initViews because initViews passes context to AppInfoUtils when building the
		// version label.
		context = this;
		setContentView(R.layout.activity_register);
		initSimpleTitleBar(getResources().getString(R.string.login_register));
		initViews();
		initCountDownTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so onTick and onFinish do not keep changing authCodeButton after the
		// activity is gone.
		countDownTimer.cancel();
	}

	private void initViews() {
		findViewById(R.id.register_next).setOnClickListener(this);
		findViewById(R.id.register_agreement_tv).setOnClickListener(this);

		versionName = (TextView) findViewById(R.id.register_version_name);
		// Label is the app name followed directly by the version name, with no separator between
		// them.
		versionName.setText(getResources().getString(R.string.app_name) + AppInfoUtils.getVersionName(context));

		accountClear = (ImageView) findViewById(R.id.register_account_edit_clear);
		accountClear.setOnClickListener(this);
		passwordClear = (ImageView) findViewById(R.id.register_password_edit_clear);
		passwordClear.setOnClickListener(this);
		accountEdit = (EditText) findViewById(R.id.register_account_edit);
		passwordEdit = (EditText) findViewById(R.id.register_password_edit);
		accountEdit.addTextChangedListener(new AccountTextWatcher());
		passwordEdit.addTextChangedListener(new PasswordTextWatcher());
		authCodeEdit = (EditText) findViewById(R.id.register_authcode_edit);
		authCodeButton = (Button) findViewById(R.id.register_get_authcode);
		authCodeButton.setOnClickListener(this);

		agreementError = (TextView) findViewById(R.id.register_agreement_error);
		agreementCheck = (CheckBox) findViewById(R.id.register_agreement_check);
		agreementCheck.setOnCheckedChangeListener(new RegisterHintToggleListener(this));

		passwordTypeCheck = (CheckBox) findViewById(R.id.register_password_edit_type);
		// The show/hide toggle is bound to passwordEdit alone.
		passwordTypeCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(passwordEdit));
	}

	private void initCountDownTimer() {
		// 60000 ms in total with 1000 ms ticks gives about sixty one-second updates of the button
		// label.
		countDownTimer = new AuthCodeCountDownTimer(60000, 1000);
	}

	/**
	 * Locks authCodeButton for the countdown and unlocks it at the end; it reads the outer
	 * activity's button and resources, so it depends on initViews having run.
	 */
	class AuthCodeCountDownTimer extends CountDownTimer {

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public AuthCodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onFinish() {
			authCodeButton.setText(getResources().getString(R.string.register_get_authcode));
			// Restores the green background, plain label and clickability that onTick replaced.
			authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_green_bg1));
			authCodeButton.setClickable(true);
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onTick(long millisUntilFinished) {
			// Disabled again on every tick, not only the first, so the button stays locked until
			// onFinish.
			authCodeButton.setClickable(false);
			authCodeButton.setBackground(getResources().getDrawable(R.drawable.radius_gray_bg));
			// Integer division turns the remaining milliseconds into whole seconds, e.g. 42750 ms
			// shows the label followed by (42).
			authCodeButton.setText(getResources().getString(R.string.register_get_authcode)
					+ "("
					+ millisUntilFinished / 1000
					+ ")");
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is toasted: empty account, non-phone
	 * account, empty password, password under 6 characters ("12345" fails, "123456" passes), empty
	 * typed code, empty authCode, then a code mismatch. submitRegister runs only when every check
	 * passes and the agreement box is checked.
	 */
	private void validateAndRegister() {
		if (TextUtils.isEmpty(accountEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_hint));
		} else if (!ValidateUtil.isPhoneNumber(accountEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_error));
		} else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.login_password_hint));
		} else if (passwordEdit.getText().toString().length() < 6) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.password_min_length));
		} else if (TextUtils.isEmpty(authCodeEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.register_authcode_hint));
		} else if (TextUtils.isEmpty(authCode)) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.register_get_authcode_null));
		} else if (!authCode.equals(authCodeEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.register_authcode_error));
		} else if (agreementCheck.isChecked()) {
			submitRegister();
		}
	}

	private void submitRegister() {
		HashMap<String, String> params = new HashMap<>();
		params.put("phone", accountEdit.getText().toString());
		// The password goes out as the Md5Util.md5Hex result, not as typed; the phone and code are
		// sent unchanged.
		params.put("password", Md5Util.md5Hex(passwordEdit.getText().toString()));
		params.put("code", authCodeEdit.getText().toString());

		// POST with true as the fourth argument, where requestAuthCode and requestMemberInfo pass
		// false; the reply goes to RegisterCallback.
		RequestSender.volleyPost(context,
				ApiEndpoints.registerUrl,
				params,
				true,
				new RegisterCallback(this));
	}

	/**
	 * Applies only the two account checks from validateAndRegister, so a code can be requested
	 * before the password, code or agreement are filled in.
	 */
	private void requestAuthCode() {
		if (TextUtils.isEmpty(accountEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_hint));
		} else if (!ValidateUtil.isPhoneNumber(accountEdit.getText().toString())) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.login_account_error));
		} else {
			HashMap<String, String> params = new HashMap<>();
			params.put("phone", accountEdit.getText().toString());
			params.put("codeType", "register");
			RequestSender.volleyGet(context,
					ApiEndpoints.securityCodeUrl,
					params,
					false,
					new SecurityCodeCallback(this));
		}
	}

	/**
	 * Fetches cart detail for the stored user; an empty stored user id is sent as memberId 0, so
	 * the parameter always has a value. LoginCartCallback handles the reply.
	 */
	final void requestMemberInfo() {
		HashMap<String, String> params = new HashMap<>();
		String memberId = UserPrefsUtil.loadUser(context).getUserId();
		params.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
		RequestSender.volleyGet(RegisterActivity.this,
				ApiEndpoints.cartDetailUrl,
				params,
				false,
				new LoginCartCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Setting empty text fires AccountTextWatcher, but that watcher only ever shows the
			// icon, so hiding it has to be done here.
			case R.id.register_account_edit_clear:
				accountEdit.setText("");
				accountClear.setVisibility(View.INVISIBLE);
				break;
			case R.id.register_password_edit_clear:
				passwordEdit.setText("");
				passwordClear.setVisibility(View.INVISIBLE);
				break;
			case R.id.register_get_authcode:
				requestAuthCode();
				break;
			case R.id.register_next:
				validateAndRegister();
				break;
			// Opens WebViewActivity with the agreement title and the disclaimer link from string
			// resources, under the extras "title" and "url".
			case R.id.register_agreement_tv:
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", getResources().getString(R.string.register_agreement_title));
				intent.putExtra("url", getResources().getString(R.string.disclaimer_link));
				startActivity(intent);
				break;
		}
	}

	public class AccountTextWatcher implements TextWatcher {
		public AccountTextWatcher() {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		/**
		 * Only makes the clear icon visible; it becomes invisible again solely through the clear
		 * click in onClick.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(s.toString())) {
				accountClear.setVisibility(View.VISIBLE);
			}
		}
	}

	public class PasswordTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Same rule as the account watcher, applied to the password clear icon.
			if (!TextUtils.isEmpty(s.toString())) {
				passwordClear.setVisibility(View.VISIBLE);
			}
		}
	}
}
