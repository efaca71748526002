/*
 * Drives MainActivity under Robolectric and checks its tabs, back key, favourite and coupon marks
 * and start-up advert popup. Results are read through the shadow's queue of started activities,
 * the latest toast, and the fields adPopup and advertise. Each test starts from prefs reset in
 * setUp, and a member exists only once a test registers one with TestSupport.registerMember.
 * Several outcomes follow a background reply, so the tests poll with waitFor instead of asserting
 * at once. The start-up advert tests also need the window focus that focusedMain grants.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.Advertise;
import com.miriza.droid.dutyfree.util.PopupUtils;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main shell: tabs, back key, the account-change receiver and the start-up advert.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so that prefs written by an earlier test, such as the advert
        // counts read in the advert tests, cannot leak into this one.
        TestSupport.resetPrefs();
    }

    private static String startedClass(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees the next start and a later assertNull proves nothing else was started; with
        // nothing started this throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertShownTab(MainActivity main, int index) {
        // Idling the main looper first lets pending fragment transactions run, so the hidden flags
        // read below reflect the last click or intent.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        for (int i = 0; i < 4; i++) {
            // Only the fragment at index may be visible and the other three must be hidden; this
            // relies on the fragment manager listing the four tabs in menu order, 0 to 3.
            assertEquals("tab " + i, i != index, tabs.get(i).isHidden());
        }
    }

    @Test
    public void tabsSwitchAndTheCartAndMeTabsSendAGuestToLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertShownTab(main, 0);

        main.findViewById(R.id.main_menu_discover).performClick();
        assertShownTab(main, 1);
        // The discover tab switches without starting any screen, even for a guest.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.main_menu_shopcar).performClick();
        assertShownTab(main, 2);
        // The cart tab still switches to index 2, and for a guest it also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), startedClass(main));

        // newIntent delivers a jumpType extra to the running activity the way another screen
        // would; 3 selects the me tab, which again sends the guest to login.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("jumpType", 3));
        assertShownTab(main, 3);
        assertEquals(LoginActivity.class.getName(), startedClass(main));

        controller.newIntent(new Intent(main, MainActivity.class).putExtra("jumpType", 0));
        assertShownTab(main, 0);

        // the product page's cart icon (jumpType 2) opens one login screen
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("jumpType", 2));
        assertShownTab(main, 2);
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        // The null check after the login intent is consumed proves this jump started login once,
        // not twice.
        assertNull(shadowOf(main).getNextStartedActivity());

        // recreated from its saved state, it holds the four tabs once, the chosen one shown
        main = controller.recreate().get();
        // A count of four means restoring did not add a second set of tab fragments on top of the
        // restored ones.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertShownTab(main, 2);
    }

    @Test
    public void backKeyFinishesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed (true) and only shows the quit alert toast; the second, sent
        // at once and so well inside two seconds, finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.quit_alert), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFavouriteLightsTheMeTabsCollectMark() throws Exception {
        // A member is registered before MainActivity starts, and the collect mark on the me tab
        // begins hidden.
        TestSupport.registerMember(TestSupport.newPhone(), "secret1");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View mark = main.findViewById(R.id.fm_account_collect_change);
        assertFalse(mark.isShown());

        ProductDetailActivityTmp detail = Robolectric.buildActivity(ProductDetailActivityTmp.class,
                new Intent().putExtra("goodsId", "3")).setup().get();
        // The like is tapped on a separate detail activity, so the mark on MainActivity only turns
        // visible once word of the change reaches it, possibly after a reply, hence waitFor.
        detail.findViewById(R.id.iv_product_like).performClick();

        waitFor(() -> mark.getVisibility() == View.VISIBLE);
    }

    /** The advert loads on the window's first focus, which Robolectric leaves to the test. */
    private static MainActivity focusedMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
    }

    @Test
    public void advertCouponSendsAGuestToLoginAndIsClaimedByAMember() throws Exception {
        final MainActivity main = focusedMain();
        // adPopup stays null until the advert request answers after focus.
        waitFor(() -> main.adPopup != null);
        assertTrue(main.adPopup.isShowing());
        // The pref advert_1 now holds 1, the number of times advert 1 has been shown.
        assertEquals("1", PrefsUtil.getPref(main, "advert_1", ""));
        View button = main.adPopup.getContentView().findViewById(R.id.advert_confirm_btn);

        // With no member yet, the button sends the guest to LoginActivity flagged isFromGetCoupons
        // and leaves the popup open so the coupon can still be claimed.
        button.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFromGetCoupons", false));
        assertTrue(main.adPopup.isShowing());

        // The member is registered after the popup is up, so the second click shows the button
        // reads the login state at click time; it claims coupon 1, closes the popup and toasts
        // success.
        String memberId = TestSupport.registerMember(TestSupport.newPhone(), "secret1").getUserId();
        button.performClick();
        waitFor(() -> !main.adPopup.isShowing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The member's coupon list on the server must now hold couponId 1, and the coupon mark on
        // the me tab lights once the claim is known.
        assertTrue(TestSupport.send(ApiEndpoints.myCouponUrl, false, "memberId", memberId)
                .getJSONArray("couponList").toString().contains("\"couponId\":\"1\""));
        final View mark = main.findViewById(R.id.fm_account_coupons_change);
        waitFor(() -> mark.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAdvertAtItsPushTimesGivesWayToTheNextWhoseButtonOpensItsPage() throws Exception {
        // Recording advert 1 as shown three times, which the test name treats as reaching its push
        // times, makes the start-up pick skip it and show advert 2.
        PrefsUtil.savePref(RuntimeEnvironment.getApplication(), "advert_1", "3");
        final MainActivity main = focusedMain();
        waitFor(() -> main.adPopup != null);
        assertEquals("2", main.advertise.getId());

        // Advert 2's button opens its special page with activeId 5 and its title, and closes the
        // popup rather than asking for login.
        main.adPopup.getContentView().findViewById(R.id.advert_confirm_btn).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialPlaceActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5", page.getStringExtra("activeId"));
        assertEquals("海航特惠专场", page.getStringExtra("title"));
        assertFalse(main.adPopup.isShowing());
    }

    @Test
    public void advertButtonOpensThePageThatItsRuleNames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row is ruleType, ruleItemType, the activity expected to open and the extra that
        // must carry the ruleItemId; rows with ruleType 2 and 3 leave ruleItemType empty.
        Object[][] rules = {
                {"1", "1", SpecialPlaceActivity.class, "activeId"},
                {"1", "2", HomeActivity.class, "activeId"},
                {"1", "3", SubjectActivity.class, "activeId"},
                {"1", "4", BargainActivity.class, "activeId"},
                {"2", "", ProductDetailActivityTmp.class, "goodsId"},
                {"3", "", MoreProductActivity.class, "subFindId"}};
        for (Object[] rule : rules) {
            Advertise advert = new Advertise();
            // Each advert gets its own id, such as rule11 or rule2, and pushTimes -1;
            // showAdvertPopup is called directly, so no window focus or advert request is needed.
            advert.setId("rule" + rule[0] + rule[1]);
            advert.setPushTimes("-1");
            advert.setRuleType((String) rule[0]);
            advert.setRuleItemType((String) rule[1]);
            advert.setRuleItemId("7");
            advert.setAdvertTitle("广告");
            PopupWindow popup = PopupUtils.showAdvertPopup(main, advert);
            popup.getContentView().findViewById(R.id.advert_confirm_btn).performClick();

            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) rule[2]).getName(), page.getComponent().getClassName());
            // The ruleItemId 7 must arrive under the row's extra key, and every click must close
            // its popup.
            assertEquals("7", page.getStringExtra((String) rule[3]));
            assertFalse(popup.isShowing());
        }
    }
}
