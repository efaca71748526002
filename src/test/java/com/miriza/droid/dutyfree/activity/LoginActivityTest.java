/*
 * Tests LoginActivity for phone login, a wrong password, and WeChat and Sina login. Each test sets
 * up members through TestSupport and UserPrefsUtil, drives the screen by clicks, and treats
 * isFinishing as success. A success stores the member with its login type and, for phone, the cart
 * count in prefs. A wrong password leaves the activity open with a toast and no stored user id.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.umeng.socialize.utils.OauthHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J19 login by phone and J20 login by WeChat or Sina, on LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    /** A member who has logged out, with this password. */
    private static User loggedOutMember(String phone, String password) throws Exception {
        // registerMember leaves the new member stored, as the account screens in other tests show;
        // clearing it gives LoginActivity a logged-out start.
        User member = TestSupport.registerMember(phone, password);
        UserPrefsUtil.clearUser(RuntimeEnvironment.getApplication());
        return member;
    }

    private static LoginActivity typeLogin(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_account_edit)).setText(phone);
        // passwordEdit is an activity field, while the account box is looked up by id.
        activity.passwordEdit.setText(password);
        return activity;
    }

    @Test
    public void logsInByPhoneStoresTheMemberAndLoadsItsCartCount() throws Exception {
        String phone = TestSupport.newPhone();
        User member = loggedOutMember(phone, "secret1");
        // Two cart items on the server, so a successful login is expected to store shopCarNum "2".
        TestSupport.send(ApiEndpoints.addCartUrl, false, "memberId", member.getUserId(), "goodsId", "1");
        TestSupport.send(ApiEndpoints.addCartUrl, false, "memberId", member.getUserId(), "goodsId", "2");
        LoginActivity activity = typeLogin(phone, "secret1");

        // The first tap on the eye makes the password visible (HideReturnsTransformationMethod),
        // and a second tap masks it again.
        activity.findViewById(R.id.login_password_edit_type).performClick();
        assertTrue(activity.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        activity.findViewById(R.id.login_password_edit_type).performClick();
        assertTrue(activity.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);

        activity.findViewById(R.id.login_login).performClick();
        waitFor(activity::isFinishing);
        User stored = UserPrefsUtil.loadUser(activity);
        assertEquals(member.getUserId(), stored.getUserId());
        assertEquals(phone, stored.getPhone());
        assertEquals("phone", stored.getLoginType());
        assertEquals("2", PrefsUtil.getPref(activity, "shopCarNum", ""));
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        String phone = TestSupport.newPhone();
        loggedOutMember(phone, "secret1");
        LoginActivity activity = typeLogin(phone, "secret2");

        activity.findViewById(R.id.login_login).performClick();
        // Waits for any toast before checking its text; the activity stays open and no user id is
        // stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserPrefsUtil.loadUser(activity).getUserId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logsInByWeixinAndBySina() throws Exception {
        // Each round clears OauthHelper and the stored user, so the Sina round does not start
        // already logged in from the WeChat round.
        for (String third : new String[]{"weixin", "sina"}) {
            OauthHelper.reset();
            UserPrefsUtil.clearUser(RuntimeEnvironment.getApplication());
            LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

            activity.findViewById("weixin".equals(third) ? R.id.login_weixin_layout : R.id.login_sina_layout)
                    .performClick();
            waitFor(activity::isFinishing);
            User stored = UserPrefsUtil.loadUser(activity);
            assertEquals(third, stored.getLoginType());
            // the stand-in's account of that platform is the member the server holds for it
            String account = third + "-standin";
            // The expected userId comes from a direct third-party login with the same identity
            // fields, which returns the member the server holds for it.
            assertEquals(TestSupport.send(ApiEndpoints.thirdUserLoginUrl, true, "third", third,
                    "usid", account + "-uid", "unionid", account + "-unionid", "image", "", "nickName", account)
                    .getJSONObject("memberInfo").getString("userId"), stored.getUserId());
        }
    }
}
