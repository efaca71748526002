/*
 * Registers a member, stores orders for it through the order endpoint, and drives
 * MyScheduleActivity's list. Rows swipe open to show a delete area, a tap opens
 * MyScheduleDetailActivity, and a delete must also remove the order on the server. The helpers
 * row, swipe and tap work on the list's laid-out children, so each first runs the main looper for
 * 20 ms. The detail screen's totals are then checked against the goods and coupon of the stored
 * order.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleActivityTest {

    private String memberId;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPrefs();
        // Each test gets a fresh member on a new phone number, so orders from other tests are not
        // in its list.
        memberId = TestSupport.registerMember(TestSupport.newPhone(), "secret1").getUserId();
    }

    /** Saves an order the way OrderConfirmActivity sends it: goods as id, amount, id, amount... */
    private void order(String flight, String couponId, String payMoney, String... goods) throws Exception {
        JSONArray lines = new JSONArray();
        // Goods come in pairs, so order(..., "1", "2", "6", "1") gives two lines, goods 1 with
        // amount 2 and goods 6 with amount 1; an odd count throws ArrayIndexOutOfBoundsException
        // on the missing amount.
        for (int i = 0; i < goods.length; i += 2) {
            lines.put(new JSONObject().put("goodsId", goods[i]).put("amount", goods[i + 1]));
        }
        // Flight, take-off date, pay money, coupon, contact, status 1 and the goods lines all
        // travel as one orderInfo JSON string.
        JSONObject info = new JSONObject().put("memberId", memberId).put("fightNo", flight)
                .put("takeOffDate", "2030-05-06").put("payMoney", payMoney).put("couponId", couponId)
                .put("memberName", "王小明").put("mobile", "13900000000").put("status", "1").put("goods", lines);
        TestSupport.send(ApiEndpoints.saveOrderUrl, true, "orderInfo", info.toString());
    }

    private JSONArray serverOrders() throws Exception {
        return TestSupport.send(ApiEndpoints.orderListUrl, false, "memberId", memberId).getJSONArray("orderList");
    }

    private static View row(ListView list, int i) {
        // Running the looper for 20 ms lets pending layout finish, since getChildAt only returns
        // rows that have been laid out and gives null otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.getChildAt(i);
    }

    /** Drags the row sideways from one x to the other through the middle. */
    private static void swipe(ListView list, int i, float fromX, float toX) {
        // y is the row's vertical middle; reading the row twice idles the looper twice.
        float y = (row(list, i).getTop() + row(list, i).getBottom()) / 2f;
        // For a swipe from 250 to 100 the points are 250, 175, 100 and 100: a down, two moves, and
        // an up at the end point.
        float[] xs = {fromX, (fromX + toX) / 2, toX, toX};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < xs.length; k++) {
            // Each event uses the current uptime as both its down time and event time, and is
            // recycled to MotionEvent's pool after dispatch.
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, actions[k], xs[k], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps a row and returns the screen it opened. */
    private static Intent tap(MyScheduleActivity schedule, ListView list, int i) {
        // The row view, its position and the position as id are passed as a real tap would, and
        // the helper fails if no detail screen started.
        list.performItemClick(row(list, i), i, i);
        Intent open = shadowOf(schedule).getNextStartedActivity();
        assertNotNull("nothing opened", open);
        assertEquals(MyScheduleDetailActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void ordersAreListedOneIsSwipedAwayAndATapOpensTheOtherWithItsTotals() throws Exception {
        // Coupon 3 is claimed first so the first order can use it.
        TestSupport.send(ApiEndpoints.addCouponUrl, false, "memberId", memberId, "couponId", "3");
        order("CA1234", "3", "238", "1", "2", "6", "1");
        order("HU7801", "0", "95", "3", "1");
        MyScheduleActivity schedule = Robolectric.buildActivity(MyScheduleActivity.class).setup().get();
        final ListView list = (ListView) schedule.findViewById(R.id.my_schedule_lv);
        // Two adapter entries are not enough; the second row must also be laid out before it can
        // be swiped or clicked.
        waitFor(() -> list.getAdapter().getCount() == 2 && row(list, 1) != null);
        // The order saved last comes first in the list.
        assertEquals("HU7801", ((TextView) row(list, 0).findViewById(R.id.my_schedule_flight)).getText().toString());

        // a row swiped open and closed again still opens on a tap
        swipe(list, 0, 250, 100);
        swipe(list, 0, 100, 250);
        // After a full open and close, the row still opens its detail, carrying the flight as
        // airportNo.
        assertEquals("HU7801", tap(schedule, list, 0).getStringExtra("airportNo"));

        // swipe the newest order open and tap its delete area
        swipe(list, 0, 250, 100);
        // The holder is the delete area revealed by the open swipe.
        row(list, 0).findViewById(R.id.holder).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The server's list must shrink as well, leaving only the older order, whose flight it
        // returns under flightNo.
        assertEquals(1, serverOrders().length());
        assertEquals("CA1234", serverOrders().getJSONObject(0).getString("flightNo"));

        // a tap on the order left opens its detail
        Intent open = tap(schedule, list, 0);
        assertEquals("CA1234", open.getStringExtra("airportNo"));
        final MyScheduleDetailActivity detail = Robolectric.buildActivity(MyScheduleDetailActivity.class, open).setup().get();
        final ListView goods = (ListView) detail.findViewById(R.id.schedule_lv);
        waitFor(() -> goods.getAdapter().getCount() == 2);
        // The detail totals trace back to the stored order: the goods add up to ＄248.00, the
        // coupon takes ＄10.00, and the pay money 238 is shown as sent, without decimals.
        waitFor(() -> "＄248.00".equals(((TextView) detail.findViewById(R.id.my_schedule_detail_total_price)).getText().toString()));
        assertEquals("＄10.00", ((TextView) detail.findViewById(R.id.my_schedule_detail_coupon_price)).getText().toString());
        assertEquals("＄238", ((TextView) detail.findViewById(R.id.my_schedule_detail_final_price)).getText().toString());
        // the price block sums each price of the goods times its count
        ViewGroup prices = (ViewGroup) detail.findViewById(R.id.my_schedule_price_layout);
        StringBuilder shown = new StringBuilder();
        // Each of the three price columns holds its two figures in children 1 and 2; they are
        // joined here with a trailing space per column.
        for (int i = 0; i < 3; i++) {
            ViewGroup column = (ViewGroup) prices.getChildAt(i);
            shown.append(((TextView) column.getChildAt(1)).getText()).append(((TextView) column.getChildAt(2)).getText()).append(' ');
        }
        assertEquals("＄248￥1711 ＄248￥1711 ＄370￥2553 ", shown.toString());
        View first = goods.getAdapter().getView(0, null, goods);
        // The first goods line shows the amount 2 that was sent for goods 1.
        assertEquals("×2", ((TextView) first.findViewById(R.id.schedule_detail_count)).getText().toString());
        // The order number label ends with the orderNo the list put into the intent.
        assertTrue(((TextView) detail.findViewById(R.id.schedule_order_num)).getText().toString()
                .endsWith(open.getStringExtra("orderNo")));
    }

    @Test
    public void twoOrdersDeletedOneRightAfterTheOtherBothGo() throws Exception {
        order("CA1234", "0", "120", "1", "1");
        order("HU7801", "0", "95", "3", "1");
        MyScheduleActivity schedule = Robolectric.buildActivity(MyScheduleActivity.class).setup().get();
        final ListView list = (ListView) schedule.findViewById(R.id.my_schedule_lv);
        waitFor(() -> list.getAdapter().getCount() == 2 && row(list, 1) != null);
        // the second delete is tapped before the first one's reply has been handled
        View first = row(list, 0), second = row(list, 1);
        first.findViewById(R.id.holder).performClick();
        second.findViewById(R.id.holder).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        // Both orders must be gone from the server, not only from the list.
        assertEquals(0, serverOrders().length());
    }
}
