/*
 * Builds MainActivity and exercises the me tab rows. With no stored member, the name label shows
 * the account_name string and four rows each start LoginActivity. With a member registered through
 * TestSupport, the label shows the user name, and the rows open AccountInfoActivity or
 * ContainerXActivity with a container_type extra. Exit starts LoginActivity, leaves the stored
 * user without an id, and sets shopCarNum to "0". The tap helper pops the started intent after
 * each click, so consecutive taps never see each other's intents.
 */
package com.miriza.droid.dutyfree.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.activity.AccountInfoActivity;
import com.miriza.droid.dutyfree.activity.ContainerXActivity;
import com.miriza.droid.dutyfree.activity.LoginActivity;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The me tab (AccountInfoFragment in MainActivity): guest or member, the rows that need a member,
 * and J23 logout.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoFragmentTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    /** Taps the row and returns what it started. */
    private static Intent tap(MainActivity main, int row) {
        // getNextStartedActivity removes the intent it returns, so each tap sees only what its own
        // click started. It returns null if nothing was started, and screen would then throw a
        // NullPointerException.
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void sendsAGuestToLoginFromTheRowsThatNeedAMember() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(main.getString(R.string.account_name),
                ((TextView) main.findViewById(R.id.fm_account_name)).getText().toString());

        // Each of these four rows must start LoginActivity for a guest, so they are checked in one
        // loop.
        for (int row : new int[]{R.id.fm_account_me_layout, R.id.fm_account_schedule_layout,
                R.id.fm_account_collect_layout, R.id.fm_account_coupons_layout}) {
            assertEquals(LoginActivity.class.getName(), screen(tap(main, row)));
        }
    }

    @Test
    public void showsTheMemberOpensItsPagesAndLogsOut() throws Exception {
        User member = TestSupport.registerMember(TestSupport.newPhone(), "secret1");
        // shopCarNum starts at "2", so the later "0" shows that logout reset it rather than it
        // never having been set.
        PrefsUtil.savePref(RuntimeEnvironment.getApplication(), "shopCarNum", "2");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(member.getUserName(), ((TextView) main.findViewById(R.id.fm_account_name)).getText().toString());

        assertEquals(AccountInfoActivity.class.getName(), screen(tap(main, R.id.fm_account_me_layout)));
        Intent collection = tap(main, R.id.fm_account_collect_layout);
        assertEquals(ContainerXActivity.class.getName(), screen(collection));
        assertEquals("collection", collection.getStringExtra("container_type"));
        assertEquals("coupons", tap(main, R.id.fm_account_coupons_layout).getStringExtra("container_type"));

        assertEquals(LoginActivity.class.getName(), screen(tap(main, R.id.fm_account_exit)));
        // loadUser still returns a User after logout, but its id is null.
        assertNull(UserPrefsUtil.loadUser(main).getUserId());
        assertEquals("0", PrefsUtil.getPref(main, "shopCarNum", ""));
    }
}
