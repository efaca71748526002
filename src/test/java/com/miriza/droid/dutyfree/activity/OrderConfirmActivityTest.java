/*
 * Covers ordering from the cart. OrderConfirmActivity takes the chosen cart lines and their total,
 * collects the flight through AirportInfoActivity and AirportDetailActivity, and collects the
 * contact through PersonInfoActivity. It applies a chosen coupon to the total and saves the order
 * once both notices are ticked. Screens started for a result are built by startNext from the
 * shadow's record and answered by giveBack, so the test plays the system's part between screens.
 * Cart contents, coupons and orders are set up and read back through TestSupport.send on the
 * member's id, and steps that wait on a reply are polled with waitFor.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.data.wheel.widget.WheelView;
import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.ParseUtil;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    private String memberId;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPrefs();
        // A new member per test keeps its cart, coupons and order list apart from other tests.
        memberId = TestSupport.registerMember(TestSupport.newPhone(), "secret1").getUserId();
    }

    private void addToCart(String... goodsIds) throws Exception {
        for (String id : goodsIds) {
            // Each id is added with a separate call, so passing the same id twice, as in
            // addToCart("1", "1", "6"), adds that goods twice; the first test's saved order then
            // holds goods 1 with quantity 2.
            TestSupport.send(ApiEndpoints.addCartUrl, false, "memberId", memberId, "goodsId", id);
        }
    }

    private void claim(String couponId) throws Exception {
        // Claiming puts the coupon in the member's list, which fills OrderConfirmActivity's coupon
        // popup.
        TestSupport.send(ApiEndpoints.addCouponUrl, false, "memberId", memberId, "couponId", couponId);
    }

    /** The cart submit's intent (ShopCarFragment): every line of the member's cart and its int total. */
    private Intent confirmIntent() throws Exception {
        // The lines come from the cart detail reply, so the intent holds every line in the
        // member's cart.
        ArrayList<GoodsInfo> lines = new ArrayList<GoodsInfo>(GoodsParser.parseGoodsList(TestSupport.send(
                ApiEndpoints.cartDetailUrl, false, "memberId", memberId).getJSONArray("goodsList")));
        int total = 0;
        for (GoodsInfo g : lines) {
            // Each line adds price times quantity as ints read by parseIntBeforeDot; for the
            // single goods 11 of the coupon test this comes to 55, shown as ＄55.00.
            total += ParseUtil.parseIntBeforeDot(g.getPrice_app_dollar()) * ParseUtil.parseIntBeforeDot(g.getQuantity());
        }
        Bundle data = new Bundle();
        // totalPrice and selectList are the same extras the cart tab puts into its submit intent
        // in the first test.
        data.putInt("totalPrice", total);
        data.putParcelableArrayList("selectList", lines);
        return new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtras(data);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that this one started for a result, as the system would. */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivityForResult consumes the entry it returns, so two startNext calls on
        // one screen reach two different starts.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return start(type, next.intent);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void giveBack(Activity to, Activity finished) {
        // A screen's result is only handed back once the screen is finishing, after it has set its
        // final result.
        assertTrue(finished.isFinishing());
        Intent request = new Intent(to, finished.getClass());
        // Robolectric's receiveResult finds the request code of the earlier start for result by
        // matching this intent, so a bare intent naming the finished class is enough; the result
        // code and data are the ones the finished screen set.
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Clicks the row of a popup list whose text holds this. */
    private static void pick(ListView list, String text) {
        // Each row view is built fresh from the adapter, so rows off screen are searched too, and
        // the first whose text contains the given string is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (rowText(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // A missing row fails the test, naming the text that was sought.
        throw new AssertionError("no row " + text);
    }

    private static String rowText(View v) {
        // A TextView, including checkboxes and buttons, gives its own text; a group gives its
        // children's text joined depth first, and any other view gives an empty string.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(rowText(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void pickCoupon(OrderConfirmActivity confirm, String subTitle) {
        // Clicking the coupon layout fills confirm.couponPopup, whose list row holding the
        // sub-title is then clicked.
        confirm.findViewById(R.id.choice_coupon_layout).performClick();
        pick((ListView) confirm.couponPopup.getContentView().findViewById(R.id.pop_conpon_lv), subTitle);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject onlyOrder() throws Exception {
        JSONArray orders = TestSupport.send(ApiEndpoints.orderListUrl, false, "memberId", memberId).getJSONArray("orderList");
        // Exactly one order must exist, so a duplicate or missing save fails here.
        assertEquals(1, orders.length());
        return orders.getJSONObject(0);
    }

    @Test
    public void anOrderWithFlightContactAndCouponIsSavedAndMyOrdersOpen() throws Exception {
        // Goods 1 twice and goods 6 once make two cart lines, and coupon 1 is claimed for the
        // discount step.
        addToCart("1", "1", "6");
        claim("1");
        // cart tab: pick the CA lines and submit them
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_shopcar).performClick();
        View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
        final ListView cart = (ListView) tab.findViewById(R.id.lv_shopcar);
        // The cart lines arrive after a reply; the extra 20 ms idle lets the rows be laid out
        // before getChildAt.
        waitFor(() -> cart.getAdapter() != null && cart.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        cart.getChildAt(0).findViewById(R.id.iv_item_car_product).performClick();
        idle();
        tab.findViewById(R.id.confrim_layout).performClick();
        Intent submit = shadowOf(main).getNextStartedActivity();
        // Both lines go into the submit intent with the int total 248, which the confirm screen
        // shows as ＄248.00.
        assertEquals(2, submit.getExtras().getParcelableArrayList("selectList").size());
        assertEquals(248, submit.getExtras().getInt("totalPrice"));
        final OrderConfirmActivity confirm = start(OrderConfirmActivity.class, submit);
        assertEquals("＄248.00", text(confirm, R.id.order_totle_price));

        // flight: CA 1234 on the last day of February next year, looked up through the detail screen
        confirm.findViewById(R.id.ll_air_info).performClick();
        final AirportInfoActivity flight = startNext(confirm, AirportInfoActivity.class);
        // The airline code is already filled in before anything is typed.
        assertEquals("CA", text(flight, R.id.airport_company));
        ((EditText) flight.findViewById(R.id.et_air_num)).setText("1234");
        flight.findViewById(R.id.tv_air_date).performClick();
        idle();
        // The wheels pick year item 1, which the expected text takes as next year, and then day
        // item 30 under January; switching the month to February afterwards must clamp the day to
        // that month's last day, 29 when the year divides by four and 28 otherwise.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ((WheelView) flight.findViewById(R.id.data_wheel_year)).setCurrentItem(1);
        ((WheelView) flight.findViewById(R.id.data_wheel_month)).setCurrentItem(0);
        ((WheelView) flight.findViewById(R.id.data_wheel_day)).setCurrentItem(30);
        ((WheelView) flight.findViewById(R.id.data_wheel_month)).setCurrentItem(1);
        flight.findViewById(R.id.airport_chose_date_done).performClick();
        String date = year + "/02/" + (year % 4 == 0 ? "29" : "28");
        // The form writes the date as year/MM/dd.
        assertEquals(date, text(flight, R.id.tv_air_date));
        flight.findViewById(R.id.confrim_layout).performClick();
        // the newest start for a result is the cart's OrderConfirmActivity until the lookup's reply starts the detail
        waitFor(() -> AirportDetailActivity.class.getName().equals(
                shadowOf(flight).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        AirportDetailActivity detail = startNext(flight, AirportDetailActivity.class);
        assertEquals("北京首都", text(detail, R.id.airport_detail_start_city));
        // The detail screen shows the same date with dashes.
        assertEquals(date.replace('/', '-'), text(detail, R.id.airport_detail_start_date));
        detail.findViewById(R.id.confrim_layout).performClick();
        // Results go back innermost first: the detail to the flight screen, then the flight screen
        // to the confirm screen.
        giveBack(flight, detail);
        giveBack(confirm, flight);
        // The flight line joins airline and number with the date, separated by three spaces.
        assertEquals("CA1234   " + date, text(confirm, R.id.tv_air_info));

        // contact, with an SMS code sent to the contact's phone
        confirm.findViewById(R.id.ll_person_info).performClick();
        final PersonInfoActivity person = startNext(confirm, PersonInfoActivity.class);
        String phone = TestSupport.newPhone();
        ((EditText) person.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) person.findViewById(R.id.et_phone)).setText(phone);
        person.findViewById(R.id.confrim_layout).performClick();
        assertFalse(person.isFinishing()); // no code asked for or given yet
        person.findViewById(R.id.person_info_get_authcode).performClick();
        // pendingAuthCode stays null until the code reply arrives; it is then copied into the code
        // field.
        waitFor(() -> person.pendingAuthCode != null);
        ((EditText) person.findViewById(R.id.person_info_authcode_edit)).setText(person.pendingAuthCode);
        person.findViewById(R.id.confrim_layout).performClick();
        giveBack(confirm, person);
        // The contact line joins name and phone with three spaces.
        assertEquals("王小明   " + phone, text(confirm, R.id.tv_person_info));

        // coupon: 20 off
        waitFor(() -> confirm.findViewById(R.id.choice_coupon_layout).getVisibility() == View.VISIBLE);
        pickCoupon(confirm, "满100减20");
        // The 20-off coupon takes 248 down to 228.
        assertEquals("＄228.00", text(confirm, R.id.order_totle_price));

        // the two notices open as web pages
        confirm.findViewById(R.id.shopcar_declar_tv).performClick();
        Intent declaration = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), declaration.getComponent().getClassName());
        assertEquals("免责声明", declaration.getStringExtra("title"));
        assertEquals("file:///android_asset/disclaimer.html", declaration.getStringExtra("url"));
        // The asset itself is read whole, since the \A delimiter makes the Scanner return the
        // entire stream as one token, and it must carry the disclaimer heading.
        try (InputStream page = confirm.getAssets().open("disclaimer.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h3>免责声明</h3>"));
        }
        confirm.findViewById(R.id.shopcar_rule_tv).performClick();
        Intent rules = shadowOf(confirm).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("海关规定", rules.getStringExtra("title"));
        assertEquals("file:///android_asset/customs_rules.html", rules.getStringExtra("url"));

        ((CheckBox) confirm.findViewById(R.id.shopcar_declar_check)).setChecked(true);
        ((CheckBox) confirm.findViewById(R.id.shopcar_rule_check)).setChecked(true);
        // With both boxes ticked and the flight and contact given, this click submits the order.
        confirm.findViewById(R.id.btn_shopcar_ok).performClick();
        // the success dialog shows for half a second, then my orders open
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && rowText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(confirm.getString(R.string.label_order_success)));
        // While the dialog shows, the screen has not yet finished.
        assertFalse(confirm.isFinishing());
        // After the 500 ms the dialog is gone, the screen is finishing, and MyScheduleActivity has
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(confirm.isFinishing());
        assertEquals(MyScheduleActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // The saved order keeps the flight, the date in slash form, the discounted pay money 228,
        // coupon 1 and the contact.
        JSONObject order = onlyOrder();
        assertEquals("CA1234", order.getString("flightNo"));
        assertEquals(date, order.getString("takeoffDate"));
        assertEquals("228", order.getString("payMoney"));
        assertEquals("1", order.getString("couponId"));
        assertEquals("王小明", order.getString("memberName"));
        assertEquals(phone, order.getString("mobile"));
        // The order's goods lines come back with goods 1 at quantity 2 first and goods 6 second.
        JSONArray goods = TestSupport.send(ApiEndpoints.orderDetailUrl, false, "memberId", memberId,
                "orderId", order.getString("orderId")).getJSONArray("orderDetail");
        assertEquals("1", goods.getJSONObject(0).getString("id"));
        assertEquals("2", goods.getJSONObject(0).getString("quantity"));
        assertEquals("6", goods.getJSONObject(1).getString("id"));
    }

    @Test
    public void eachCouponPriceStartsFromTheOrderTotal() throws Exception {
        // A single goods 11 gives a total of 55, and coupons 2 and 3 are claimed so the popup
        // lists both.
        addToCart("11");
        claim("2");
        claim("3");
        final OrderConfirmActivity confirm = start(OrderConfirmActivity.class, confirmIntent());
        waitFor(() -> confirm.findViewById(R.id.choice_coupon_layout).getVisibility() == View.VISIBLE);

        pickCoupon(confirm, "新人立减10");
        // The 10-off coupon gives 55 − 10 = 45.
        assertEquals("＄45.00", text(confirm, R.id.order_totle_price));
        pickCoupon(confirm, "全场85折");
        // The 85% coupon gives 55 × 0.85 = 46.75, not 45 × 0.85 = 38.25, so each coupon applies to
        // the order total rather than to what the previous pick left; its full title shows in the
        // coupon field.
        assertEquals("＄46.75", text(confirm, R.id.order_totle_price));
        assertEquals("全场85折，最高500", text(confirm, R.id.order_coupon));
        pickCoupon(confirm, "不使用优惠券");
        // Choosing no coupon restores the full 55.
        assertEquals("＄55.00", text(confirm, R.id.order_totle_price));
    }

    @Test
    public void submitIsRefusedUntilBothNoticesAreTickedAndFlightAndContactAreGiven() throws Exception {
        addToCart("3");
        final OrderConfirmActivity confirm = start(OrderConfirmActivity.class, confirmIntent());
        // coupons is set once the coupon reply is handled, so the visibility check below sees the
        // settled state.
        waitFor(() -> confirm.coupons != null);
        // this member holds no coupon
        assertEquals(View.GONE, confirm.findViewById(R.id.choice_coupon_layout).getVisibility());

        // Each click is refused with the toast for the next missing item, in order: disclaimer,
        // rules, flight. The matching box is ticked after each refusal, and 0 marks the flight
        // step, which has no box.
        int[] refusals = {R.string.check_disclaimer, R.string.check_rules, R.string.airport_info};
        int[] ticks = {R.id.shopcar_declar_check, R.id.shopcar_rule_check, 0};
        for (int i = 0; i < refusals.length; i++) {
            confirm.findViewById(R.id.confrim_layout).performClick();
            assertEquals(confirm.getString(refusals[i]), ShadowToast.getTextOfLatestToast());
            if (ticks[i] != 0) {
                ((CheckBox) confirm.findViewById(ticks[i])).setChecked(true);
            }
        }
        confirm.findViewById(R.id.ll_air_info).performClick();
        Intent flight = new Intent().putExtra("airport", "HU").putExtra("number", "7801").putExtra("when", "2030-01-02");
        // The flight screen's start is taken from the started queue and answered with RESULT_OK
        // and the airport, number and when extras that AirportInfoActivity returns.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_OK, flight);
        confirm.findViewById(R.id.confrim_layout).performClick();
        // With the flight given, the contact is the last missing item: its toast shows and the
        // must-edit marker appears.
        assertEquals(confirm.getString(R.string.people_info), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_must_edit2).getVisibility());

        // After idling, the screen is still open and the server holds no order for this member.
        idle();
        assertFalse(confirm.isFinishing());
        assertEquals(0, TestSupport.send(ApiEndpoints.orderListUrl, false, "memberId", memberId)
                .getJSONArray("orderList").length());
    }

    @Test
    public void theFlightIsLookedUpByTheChosenAirline() throws Exception {
        // goods of both airlines: the list lets HU replace CA, and an HU flight returns at once
        Intent both = new Intent(RuntimeEnvironment.getApplication(), AirportInfoActivity.class).putExtra("twoCode", "CAHU");
        // The twoCode extra carries two codes here, and the screen starts on the first one, CA.
        ActivityController<AirportInfoActivity> opening = Robolectric.buildActivity(AirportInfoActivity.class, both).create();
        opening.get().findViewById(R.id.airport_company).performClick(); // before the airline list has come
        final AirportInfoActivity hu = opening.start().resume().visible().get();
        assertEquals("CA", text(hu, R.id.airport_company));
        // companies is set once the airline list arrives; the popup is then opened twice, picking
        // CA and then HU.
        waitFor(() -> hu.companies != null);
        ListView airlines = null;
        for (String code : new String[] {"CA", "HU"}) {
            hu.findViewById(R.id.airport_company).performClick();
            airlines = (ListView) hu.categoryPopup.getContentView().findViewById(R.id.pop_category_lv);
            pick(airlines, code);
        }
        // The list holds just the two codes.
        assertEquals(2, airlines.getAdapter().getCount());
        assertEquals("HU", text(hu, R.id.airport_company));
        ((EditText) hu.findViewById(R.id.et_air_num)).setText("9999");
        // A number the lookup does not know keeps the screen open and shows the not-found toast.
        hu.findViewById(R.id.confrim_layout).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到该航班", ShadowToast.getTextOfLatestToast());
        ((EditText) hu.findViewById(R.id.et_air_num)).setText("7801");
        hu.findViewById(R.id.confrim_layout).performClick();
        // A known number finishes the screen with the airline, the number and the date text as
        // result extras.
        waitFor(() -> hu.isFinishing());
        Intent result = shadowOf(hu).getResultIntent();
        assertEquals("HU", result.getStringExtra("airport"));
        assertEquals("7801", result.getStringExtra("number"));
        assertEquals(text(hu, R.id.tv_air_date), result.getStringExtra("when"));

        // an airline without a lookup returns the form as it is
        Intent other = new Intent(RuntimeEnvironment.getApplication(), AirportInfoActivity.class).putExtra("twoCode", "MU");
        AirportInfoActivity mu = start(AirportInfoActivity.class, other);
        ((EditText) mu.findViewById(R.id.et_air_num)).setText("5101");
        mu.findViewById(R.id.confrim_layout).performClick();
        // The screen finishes within the click itself, with no reply to wait for.
        assertTrue(mu.isFinishing());
        assertEquals("MU", shadowOf(mu).getResultIntent().getStringExtra("airport"));
    }
}
