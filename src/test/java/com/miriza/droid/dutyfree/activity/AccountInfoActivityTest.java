/*
 * Drives AccountInfoActivity under Robolectric, creating members through TestSupport requests
 * before the screen opens. The first test shows a phone member, then binds WeChat and merges the
 * member that already holds that WeChat identity. The second binds a phone to a WeChat member
 * through BoundPhoneActivity, then sets a password in SetPasswordActivity. The third logs out.
 * Each test checks its result twice: in the user stored by UserPrefsUtil, and by logging in again
 * over the same request path.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.Md5Util;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.umeng.socialize.utils.OauthHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J22 account and binding, and J23 logout from AccountInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    /**
     * Runs before every test, so a stored user, prefs and OauthHelper state from an earlier test
     * do not carry into the next one.
     */
    @Before
    public void setUp() {
        TestSupport.resetPrefs();
        OauthHelper.reset();
    }

    /** Signs in with WeChat (through the app's request path) under this identity. */
    private static JSONObject weixinLogin(String id) throws Exception {
        // Builds usid and unionid from id, so id "wx5" sends "wx5-uid" and "wx5-unionid", and
        // returns the reply's memberInfo. Calling it again with the same id reaches the same
        // member, which the first test uses to see who owns the identity after the merge.
        return TestSupport.send(ApiEndpoints.thirdUserLoginUrl, true, "third", "weixin", "usid", id + "-uid",
                "unionid", id + "-unionid", "image", "", "nickName", id).getJSONObject("memberInfo");
    }

    @Test
    public void showsThePhoneMemberAndBindsWeixinMergingTheAccountThatHoldsIt() throws Exception {
        String phone = TestSupport.newPhone();
        User member = TestSupport.registerMember(phone, "secret1");
        weixinLogin("weixin-standin"); // the stand-in's WeChat account now belongs to another member
        // The account texts fill in asynchronously, so the phone is awaited before the WeChat text
        // is read; WeChat still shows the not-bound string because the identity belongs to the
        // other member.
        AccountInfoActivity activity = Robolectric.setupActivity(AccountInfoActivity.class);
        TextView phoneText = activity.findViewById(R.id.account_phone);
        TextView weixinText = activity.findViewById(R.id.account_weixin);
        waitFor(() -> phone.equals(phoneText.getText().toString()));
        assertEquals(activity.getString(R.string.account_non_bound), weixinText.getText().toString());

        // The bind runs a request that shows its own progress dialog before the merge question
        // appears.
        activity.findViewById(R.id.account_bind_weixin_layout).performClick();
        // the bindWX request's loading dialog is an AlertDialog too: wait for the merge question itself
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Accepting with the positive button merges the accounts, and the WeChat text then becomes
        // the nickname of the bound identity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "weixin-standin".equals(weixinText.getText().toString()));
        // After the merge the stored bind status is "0", and a fresh WeChat login with that
        // identity returns the phone member's userId, so the two members became one.
        assertEquals("0", UserPrefsUtil.loadUser(activity).getBindStatus());
        assertEquals(member.getUserId(), weixinLogin("weixin-standin").getString("userId"));
    }

    @Test
    public void bindsAPhoneToAWeixinMemberAndThenSetsItsPassword() throws Exception {
        String phone = TestSupport.newPhone();
        // The parsed member is saved with login type weixin and no phone, so the account screen
        // shows the phone as not bound.
        User member = GoodsParser.parseUser(weixinLogin("wx" + phone));
        member.setLoginType("weixin");
        UserPrefsUtil.saveUser(RuntimeEnvironment.getApplication(), member);
        AccountInfoActivity account = Robolectric.setupActivity(AccountInfoActivity.class);
        TextView phoneText = account.findViewById(R.id.account_phone);
        waitFor(() -> account.getString(R.string.account_non_bound).equals(phoneText.getText().toString()));

        // Robolectric only records the started intent, so BoundPhoneActivity is built by hand from
        // that intent to receive its extras.
        account.findViewById(R.id.account_bind_phone_layout).performClick();
        BoundPhoneActivity bound = Robolectric.buildActivity(BoundPhoneActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        bound.phoneEdit.setText(phone);
        bound.findViewById(R.id.bound_phone_get_authcode).performClick();
        // authCode is set on the activity when the SMS code request returns; the test types it
        // into the code box as a user would.
        waitFor(() -> bound.authCode != null);
        ((EditText) bound.findViewById(R.id.bound_phone_authcode_edit)).setText(bound.authCode);
        bound.findViewById(R.id.bound_phone_done).performClick();
        // Finishing marks a successful bind, after which the stored user carries the phone.
        waitFor(bound::isFinishing);
        assertEquals(phone, UserPrefsUtil.loadUser(bound).getPhone());

        // On finishing, BoundPhoneActivity has started SetPasswordActivity, which is built from
        // that recorded intent.
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
                shadowOf(bound).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.set_password_first_edit)).setText("secret1");
        ((EditText) set.findViewById(R.id.set_password_again_edit)).setText("secret1");
        set.findViewById(R.id.set_password_done).performClick();
        waitFor(set::isFinishing);
        // A phone login with the MD5 of the new password returns the original WeChat member's
        // userId, so the phone and password were attached to that same account.
        assertEquals(member.getUserId(), TestSupport.send(ApiEndpoints.phoneLoginUrl, true, "phone", phone,
                "password", Md5Util.md5Hex("secret1")).getJSONObject("memberInfo").getString("userId"));
    }

    @Test
    public void logsOutToTheLoginScreen() throws Exception {
        // Registering leaves a stored member, and a cart count of "2" gives logout a value to
        // reset.
        TestSupport.registerMember(TestSupport.newPhone(), "secret1");
        PrefsUtil.savePref(RuntimeEnvironment.getApplication(), "shopCarNum", "2");
        AccountInfoActivity activity = Robolectric.setupActivity(AccountInfoActivity.class);

        activity.findViewById(R.id.account_exit).performClick();
        // Every check follows the click with no wait, so logout must clear the user id, set
        // shopCarNum to "0", start LoginActivity and finish on the click itself.
        assertNull(UserPrefsUtil.loadUser(activity).getUserId());
        assertEquals("0", PrefsUtil.getPref(activity, "shopCarNum", ""));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
