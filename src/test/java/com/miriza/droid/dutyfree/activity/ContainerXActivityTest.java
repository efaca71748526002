/*
 * Drives ContainerXActivity as the favourites list ("collection") and the coupons list
 * ("coupons"), seeding the member's data through TestSupport.send before opening. Rows are swiped
 * by synthetic MotionEvents sent to the ListView's own touch handling, and a click on the revealed
 * holder deletes the item. The server list is then fetched again to confirm the deletion. open
 * waits for both the adapter count and the laid-out child count, because swipe and tapRow reach
 * rows through getChildAt.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.User;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J16 favourites and J17 coupons: ContainerXActivity with MyCollectionFragment or MyCouponsFragment,
 * as the me tab's rows start it.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerXActivityTest {

    /**
     * Registered in setUp; its userId keys every seeding and checking request.
     */
    private User member;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPrefs();
        member = TestSupport.registerMember(TestSupport.newPhone(), "secret1");
    }

    /** Opens the container as the me tab does and waits until the list shows this many rows. */
    private static ListView open(String type, int rows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerXActivity.class)
                .putExtra("container_type", type);
        ContainerXActivity activity = Robolectric.buildActivity(ContainerXActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.coupons_recort_list);
        waitFor(() -> {
            // Each poll runs 20 ms of main-looper time so layout and posted callbacks catch up;
            // without it getChildCount could lag behind the adapter count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter() != null && list.getCount() == rows && list.getChildCount() == rows;
        });
        return list;
    }

    /** A finger drag across the row, through the list's own touch handling: left opens, right closes. */
    private static void swipe(ListView list, int row, boolean open) {
        View child = list.getChildAt(row);
        // Touches land at the row's vertical middle. Opening starts at 80% of the width and moves
        // 10% left six times, so for a width of 1000 the finger goes 800, 700, … 200. Closing
        // mirrors this from 20% to 80%.
        float y = child.getTop() + child.getHeight() / 2f;
        float from = list.getWidth() * (open ? 0.8f : 0.2f);
        float step = list.getWidth() * (open ? -0.1f : 0.1f);
        // Every event shares one down time, so the list treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from, y);
        for (int i = 1; i <= 6; i++) {
            touch(list, down, MotionEvent.ACTION_MOVE, from + step * i, y);
        }
        touch(list, down, MotionEvent.ACTION_UP, from + step * 6, y);
        shadowOf(Looper.getMainLooper()).idle();
        // A row counts as open when its scrollX is positive, and as closed otherwise.
        assertEquals(open, child.getScrollX() > 0);
    }

    private static void touch(ListView list, long down, int action, float x, float y) {
        // Uses meta state 0; the event is recycled once dispatch returns.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Intent tapRow(ListView list, int row) {
        // Passes the real child view, with row as both position and id, and reads the started
        // intent from the activity that owns the list.
        list.performItemClick(list.getChildAt(row), row, row);
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void listsOpensAndSwipeRemovesFavourites() throws Exception {
        for (String goodsId : new String[]{"1", "2"}) {
            TestSupport.send(ApiEndpoints.addFavoriteUrl, false, "memberId", member.getUserId(), "goodsId", goodsId);
        }
        ListView list = open("collection", 2);

        // a row swiped open and closed again opens its product at the next tap
        swipe(list, 1, true);
        swipe(list, 1, false);
        assertEquals("2", tapRow(list, 1).getStringExtra("goodsId"));

        swipe(list, 0, true);
        // On the swiped-open row, clicking holder deletes the favourite, and the list then shrinks
        // to one row.
        list.getChildAt(0).findViewById(R.id.holder).performClick();
        waitFor(() -> list.getCount() == 1);
        // The server list confirms that goods "1" was removed and "2" kept.
        JSONArray held = TestSupport.send(ApiEndpoints.favoriteListUrl, false, "memberId", member.getUserId())
                .getJSONArray("goodsList");
        assertEquals(1, held.length());
        assertEquals("2", held.getJSONObject(0).getString("id"));
        // and after a removal the next tap opens a product again
        assertEquals(ProductDetailActivityTmp.class.getName(), tapRow(list, 0).getComponent().getClassName());
    }

    @Test
    public void listsCouponsWithTheirStateAndSwipeDeletesOne() throws Exception {
        for (String couponId : new String[]{"3", "4"}) { // 4 has expired
            TestSupport.send(ApiEndpoints.addCouponUrl, false, "memberId", member.getUserId(), "couponId", couponId);
        }
        ListView list = open("coupons", 2);
        // Row 0 hides the my_coupons_type marker while row 1 shows it, so the marker follows each
        // coupon's state.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.my_coupons_type).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.my_coupons_type).getVisibility());

        swipe(list, 1, true);
        list.getChildAt(1).findViewById(R.id.holder).performClick();
        waitFor(() -> list.getCount() == 1);
        // After row 1 is deleted, only coupon "3" remains on the server.
        JSONArray held = TestSupport.send(ApiEndpoints.myCouponUrl, false, "memberId", member.getUserId())
                .getJSONArray("couponList");
        assertEquals(1, held.length());
        assertEquals("3", held.getJSONObject(0).getString("couponId"));
    }
}
