/*
 * Each test registers a new member and adds goods 5, 3 and 8 to its cart through TestSupport.send,
 * in that order, so the cart tab lists them as rows 0, 1 and 2. Tests drive MainActivity's cart
 * fragment, the one at index 2, through row picks, the plus and minus buttons, the delete dialog,
 * a logout and a guest submit. They compare the list, the price view and the tab badge with the
 * cart read back over cartDetailUrl. Each test assigns main and list before using the row helpers,
 * which depend on both.
 */
package com.miriza.droid.dutyfree.fragment;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTest {

    private String memberId;
    private MainActivity main;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPrefs();
        // The id is kept so that serverCart can read this member's cart directly, bypassing the
        // UI.
        memberId = TestSupport.registerMember(TestSupport.newPhone(), "secret1").getUserId();
        // goods 5 and 8 sell on CA and HU flights ("CAHU"), goods 3 on HU only
        for (String id : new String[] {"5", "3", "8"}) {
            TestSupport.send(ApiEndpoints.addCartUrl, false, "memberId", memberId, "goodsId", id);
        }
    }

    /** Lets a frame pass so that the list lays out its rows. */
    private View row(int i) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.getChildAt(i);
    }

    private String num(int i) {
        return ((TextView) row(i).findViewById(R.id.tv_shopcar_item_num)).getText().toString();
    }

    private boolean checked(int i) {
        return ((CheckBox) row(i).findViewById(R.id.iv_item_car_choser)).isChecked();
    }

    /**
     * Concatenates the text of every TextView in the subtree, depth-first, each followed by a
     * space. Tests only check the result with contains.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Returns the first view, depth-first, whose text equals the given string exactly, or null if
     * none does.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JSONArray serverCart() throws Exception {
        return TestSupport.send(ApiEndpoints.cartDetailUrl, false, "memberId", memberId).getJSONArray("goodsList");
    }

    /**
     * Returns "" when the badge is hidden, so one string comparison covers both the hidden and the
     * shown case.
     */
    private String badge() {
        TextView badge = (TextView) main.findViewById(R.id.menu_shopcar_num);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void cartTabSelectsOneAirlineChangesQuantitiesAndDeletesTheSelection() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_shopcar).performClick();
        // Index 2 depends on the order in which MainActivity added its fragments.
        View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
        list = (ListView) tab.findViewById(R.id.lv_shopcar);
        // Waits until the adapter is set and a third row has been laid out, so all three cart
        // lines are on screen.
        waitFor(() -> list.getAdapter() != null && row(2) != null);
        assertTrue(texts(row(0)).contains("Halden Amber Perfume 100ml"));
        assertEquals("3", badge());

        // the first pick brings in the other line of its airline, another airline is refused
        row(0).findViewById(R.id.iv_item_car_product).performClick();
        // Picking row 0 (goods 5) also checks row 2 (goods 8), and the total for one of each is
        // ＄360.
        waitFor(() -> checked(0));
        assertTrue(checked(2));
        View priceView = tab.findViewById(R.id.pv_shopcar);
        assertEquals(View.VISIBLE, priceView.getVisibility());
        assertTrue(texts(priceView).contains("＄360"));
        // Row 1 (goods 3) belongs to another airline, so the pick is refused with a toast and the
        // row stays unchecked.
        row(1).findViewById(R.id.iv_item_car_product).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交订单时只能选择一个航空公司哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(1));

        // plus holds the tapped row's buttons until the server has the new quantity
        View plus = row(0).findViewById(R.id.btn_shopcar_item_add);
        plus.performClick();
        // The button is disabled straight after the click, before any reply. It is looked up again
        // from the current row 0 once the quantity shows 2.
        assertFalse(plus.isEnabled());
        waitFor(() -> "2".equals(num(0)));
        assertTrue(row(0).findViewById(R.id.btn_shopcar_item_add).isEnabled());
        assertEquals("2", serverCart().getJSONObject(0).getString("quantity"));
        // A second unit of goods 5 raises the total from 360 to 510, so goods 5 costs 150 and
        // goods 8 costs 210. The badge rises from 3 to 4.
        assertTrue(texts(priceView).contains("＄510"));
        assertEquals("4", badge());
        // Minus brings the quantity back to 1 on both the screen and the server, and the total
        // back to 360.
        row(0).findViewById(R.id.btn_shopcar_item_minus).performClick();
        waitFor(() -> "1".equals(num(0)));
        assertEquals("1", serverCart().getJSONObject(0).getString("quantity"));
        assertTrue(texts(priceView).contains("＄360"));

        // delete asks first, then removes both selected lines
        tab.findViewById(R.id.title_right).performClick();
        // The confirm button in the latest dialog is found by its text inside the dialog's decor
        // view.
        View ok = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        // Deleting both selected lines leaves one row, goods 3, and the badge drops to 1.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, serverCart().length());
        assertEquals("3", serverCart().getJSONObject(0).getString("id"));
        assertEquals("1", badge());
    }

    @Test
    public void aFirstPickOfOneAirlineOrOfNoneStaysPickedAndShowsItsTotal() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_shopcar).performClick();
        ShopCarFragment cart = (ShopCarFragment) main.getSupportFragmentManager().getFragments().get(2);
        list = (ListView) cart.getView().findViewById(R.id.lv_shopcar);
        waitFor(() -> list.getAdapter() != null && row(2) != null);
        row(1).findViewById(R.id.iv_item_car_product).performClick(); // goods 3, HU only
        waitFor(() -> checked(1));
        View priceView = cart.getView().findViewById(R.id.pv_shopcar);
        assertEquals(View.VISIBLE, priceView.getVisibility());
        // Goods 3 alone totals ＄95.
        assertTrue(texts(priceView).contains("＄95"));

        // Tapping again unchecks goods 3, so nothing is selected before the next pick.
        row(1).findViewById(R.id.iv_item_car_product).performClick();
        waitFor(() -> !checked(1));
        cart.goods.get(0).setTwoCode(""); // a line with no airline code
        row(0).findViewById(R.id.iv_item_car_product).performClick();
        // Asserted without waiting, so a line with an empty code is picked within the click
        // itself.
        assertTrue(checked(0));
    }

    @Test
    public void logoutFromTheMeTabLeavesTheEmptyCartOnReturn() throws Exception {
        // The controller is kept so the test can pause and resume the activity, as happens when
        // returning from another screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.main_menu_shopcar).performClick();
        View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
        list = (ListView) tab.findViewById(R.id.lv_shopcar);
        waitFor(() -> list.getAdapter() != null && row(2) != null);

        // back from another screen onto the me tab: the hidden cart reloads
        main.selectTab(3);
        // With the me tab showing, pause and resume make the hidden cart fragment reload its 3
        // lines.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Exit on the me tab logs the member out, and a second pause and resume reloads the cart
        // for a guest.
        main.findViewById(R.id.fm_account_exit).performClick();
        controller.pause().resume();
        // row(0) is called only to let a frame pass, so the list reflects the reload before the
        // checks.
        row(0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(tab.findViewById(R.id.no_data), list.getEmptyView());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }

    @Test
    public void aGuestsSubmitAsksForGoodsFirst() {
        // Clearing the user makes this a guest. Submitting on the cart tab with nothing selected
        // must show the toast.
        UserPrefsUtil.clearUser(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        main.findViewById(R.id.confrim_layout).performClick();
        assertEquals("亲,您还没选择商品呢", ShadowToast.getTextOfLatestToast());
    }
}
