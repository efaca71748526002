/*
 * Resets a password through FindPasswordActivity, reached two ways: from LoginActivity's
 * forgotten-password link with the phone typed in, and from AccountInfoActivity's change-password
 * row for a logged-in member. resetTo gets the SMS code from the activity's authCode field, fills
 * it in with the new password twice, and waits for the screen to finish. login then checks the
 * server's answer code for both the old and the new password.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J21 forgotten password (from LoginActivity) and changed password (from AccountInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    /** Opens the FindPasswordActivity that this screen started. */
    private static FindPasswordActivity next(Activity from) {
        // Built from the intent the given screen recorded, so it receives that screen's extras.
        return Robolectric.buildActivity(FindPasswordActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
    }

    /** Gets the SMS code, enters it and the new password twice, and waits for the screen to close. */
    private static void resetTo(FindPasswordActivity activity, String password) throws Exception {
        activity.findViewById(R.id.find_password_get_authcode).performClick();
        // authCode stays null until the SMS code request returns, so the code box is filled only
        // after this wait.
        waitFor(() -> activity.authCode != null);
        ((EditText) activity.findViewById(R.id.find_password_authcode_edit)).setText(activity.authCode);
        ((EditText) activity.findViewById(R.id.find_password_first_edit)).setText(password);
        ((EditText) activity.findViewById(R.id.find_password_again_edit)).setText(password);
        activity.findViewById(R.id.find_password_done).performClick();
        waitFor(activity::isFinishing);
    }

    private static String login(String phone, String password) throws Exception {
        // Returns only the reply's code field; the tests expect "0" for a correct password and "1"
        // for a wrong one.
        return TestSupport.send(ApiEndpoints.phoneLoginUrl, true, "phone", phone,
                "password", Md5Util.md5Hex(password)).getString("code");
    }

    @Test
    public void forgottenPasswordIsReplacedFromTheLoginScreen() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.registerMember(phone, "oldpass1");
        // Clearing the stored user makes this a logged-out member, so the phone has to be typed
        // into the account field.
        UserPrefsUtil.clearUser(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_forget_password).performClick();
        FindPasswordActivity activity = next(login);

        ((EditText) activity.findViewById(R.id.find_password_account_edit)).setText(phone);
        resetTo(activity, "newpass1");
        assertEquals("1", login(phone, "oldpass1"));
        assertEquals("0", login(phone, "newpass1"));
    }

    @Test
    public void passwordIsChangedFromTheAccountScreen() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.registerMember(phone, "oldpass1");
        AccountInfoActivity account = Robolectric.setupActivity(AccountInfoActivity.class);
        TextView shown = account.findViewById(R.id.account_phone);
        // The member's phone must show before the change-password row is tapped, so the account
        // screen has loaded the member first.
        waitFor(() -> phone.equals(shown.getText().toString()));
        account.findViewById(R.id.account_change_password_layout).performClick();

        resetTo(next(account), "newpass1");
        assertEquals("1", login(phone, "oldpass1"));
        assertEquals("0", login(phone, "newpass1"));
    }
}
