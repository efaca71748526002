/*
 * Tests the registration screen. `withCode` types a fresh phone number, requests the SMS code and
 * waits until the activity's `authCode` field is filled, so later steps can type it back. The
 * successful path opens the screen through the intent `LoginActivity` starts and submits the code
 * with a password. It then checks the stored user, the reset cart count, the start of
 * `MainActivity` and a server login that returns the same userId. The refusal test corrects one
 * input at a time so that each click meets the next check.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J18 register (RegisterActivity from LoginActivity) and the refusals that it checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the screen, enters a new phone and fetches its SMS code. */
    private static RegisterActivity withCode(RegisterActivity activity) throws Exception {
        type(activity, R.id.register_account_edit, TestSupport.newPhone());
        activity.findViewById(R.id.register_get_authcode).performClick();
        // `authCode` stays null until the code reply arrives; both tests type it back as the
        // entered code.
        waitFor(() -> activity.authCode != null);
        return activity;
    }

    @Test
    public void registersWithTheSmsCodeAndLogsTheNewMemberIn() throws Exception {
        // A guest cart count of "3" is stored first, so the later "0" shows that registering
        // replaced it.
        PrefsUtil.savePref(RuntimeEnvironment.getApplication(), "shopCarNum", "3"); // the guest's cart
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_register).performClick();
        // Builds the screen from the intent the login screen started, not from a bare activity.
        RegisterActivity activity = withCode(Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get());
        String phone = ((EditText) activity.findViewById(R.id.register_account_edit)).getText().toString();

        type(activity, R.id.register_authcode_edit, activity.authCode);
        type(activity, R.id.register_password_edit, "secret1");
        activity.findViewById(R.id.register_next).performClick();
        waitFor(activity::isFinishing);
        User stored = UserPrefsUtil.loadUser(activity);
        assertEquals(phone, stored.getPhone());
        assertEquals("0", PrefsUtil.getPref(activity, "shopCarNum", ""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logs in against the server with the MD5 hex of the password; its userId must equal the
        // stored user's.
        assertEquals(stored.getUserId(), TestSupport.send(ApiEndpoints.phoneLoginUrl, true, "phone", phone,
                "password", Md5Util.md5Hex("secret1")).getJSONObject("memberInfo").getString("userId"));
    }

    @Test
    public void refusesAWrongCodeAShortPasswordAndAnUntickedAgreement() throws Exception {
        RegisterActivity activity = withCode(Robolectric.setupActivity(RegisterActivity.class));
        View next = activity.findViewById(R.id.register_next);

        type(activity, R.id.register_password_edit, "secret1");
        // Picks a code certain to differ from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(activity, R.id.register_authcode_edit, activity.authCode.equals("000000") ? "111111" : "000000");
        next.performClick();
        assertEquals(activity.getString(R.string.register_authcode_error), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.register_authcode_edit, activity.authCode);
        // Five characters trips the minimum-length check; the code is now correct, so this refusal
        // is the one shown.
        type(activity, R.id.register_password_edit, "12345");
        next.performClick();
        assertEquals(activity.getString(R.string.password_min_length), ShadowToast.getTextOfLatestToast());

        // Six characters passes the length check, so the unticked agreement is the only remaining
        // refusal.
        type(activity, R.id.register_password_edit, "123456");
        // After this click the agreement is unticked, which the visible `agreementError` confirms.
        activity.findViewById(R.id.register_agreement_check).performClick();
        assertEquals(View.VISIBLE, activity.agreementError.getVisibility());
        next.performClick();
        // no register request went out (it would show its loading dialog)
        assertNull(ShadowDialog.getLatestDialog());
    }
}
