/*
 * Before every test, builds MainActivity, reads the hand-picked fragment from its handPickFragment
 * field, and waits until its handpicks and discovers lists each hold 3 entries. Tests click
 * banners, list rows and discover squares, then check the started activity's class together with
 * its activeId and title extras. They drive the banner pager by sending message 10001 to the
 * fragment's handler, and they simulate a pull with raw touch events on the pull-to-refresh view.
 * One intent is passed through a Parcel before AirportGoodsActivity is launched from it.
 */
package com.miriza.droid.dutyfree.fragment;

import static com.miriza.droid.dutyfree.TestSupport.touch;
import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.activity.ActivityPagesTest;
import com.miriza.droid.dutyfree.activity.AirportGoodsActivity;
import com.miriza.droid.dutyfree.activity.BargainActivity;
import com.miriza.droid.dutyfree.activity.HomeActivity;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.activity.SpecialPlaceActivity;
import com.miriza.droid.dutyfree.activity.SubjectActivity;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.view.pullrefreshview.PullToRefreshView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * J4 and J5 from the hand-picked tab: banners and rows open their page by type, a discover square
 * opens its airline's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class HandPickFragment1Test {

    private MainActivity main;
    private HandPickFragment1 tab;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPrefs();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ReflectionHelpers reads the private field, giving the same fragment instance
        // MainActivity is showing.
        tab = ReflectionHelpers.getField(main, "handPickFragment");
        waitFor(() -> tab.handpicks.size() == 3 && tab.discovers.size() == 3);
    }

    /**
     * Pops the next started intent, then checks its class along with its activeId and title
     * extras.
     */
    private void assertStarted(Class<?> page, String activeId, String title) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(activeId, intent.getStringExtra("activeId"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    @Test
    public void bannersAndRowsOpenTheirPageByType() {
        List<ImageView> banners = ReflectionHelpers.getField(tab, "bannerViews");
        assertEquals(5, banners.size());
        banners.get(0).performClick();
        assertStarted(SpecialPlaceActivity.class, "1", "春季香氛专场");
        banners.get(2).performClick();
        assertStarted(SubjectActivity.class, "3", "护肤专题");
        banners.get(3).performClick();
        assertStarted(BargainActivity.class, "4", "限时砍价");

        ListView list = main.findViewById(R.id.handpick_lv);
        // Passing the adapter's own id for position 1 gives the click listener the same id a real
        // tap would.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1)); // the first row below the banner header
        assertStarted(HomeActivity.class, "6", "彩妆海报");

        // each auto-scroll tick moves on one banner, and the last wraps to the first
        ViewPager pager = main.findViewById(R.id.handpick_view_pager);
        // Each message is handled during idle() before the check. Tick 1 moves to item 1 and so on
        // up to 4, and tick 5 gives 5 % 5 = 0, the wrap back to the first banner.
        for (int tick = 1; tick <= 5; tick++) {
            tab.handler.sendEmptyMessage(10001);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tick % 5, pager.getCurrentItem());
        }
    }

    @Test
    public void aPullShowsTheHeaderUntilTheRefreshEndsAndScrollingFadesInTheTitle() {
        PullToRefreshView pull = main.findViewById(R.id.handpick_pull_to_refresh);
        // Goes down at y=100, moves to 150 and then 400, and lifts at 400. This 300-pixel drag
        // must leave the header, child 0, visible.
        touch(pull, MotionEvent.ACTION_DOWN, 100);
        touch(pull, MotionEvent.ACTION_MOVE, 150);
        touch(pull, MotionEvent.ACTION_MOVE, 400);
        touch(pull, MotionEvent.ACTION_UP, 400);
        assertEquals(View.VISIBLE, pull.getChildAt(0).getVisibility());
        // Advancing the main looper's clock by 500 ms lets the refresh finish, after which the
        // header must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, pull.getChildAt(0).getVisibility());

        View title = main.findViewById(R.id.handpick_title_layout);
        // At the top the title is fully transparent. After a 60-pixel scroll its alpha is 60
        // divided by 150 dp in pixels, so 0.4 when 150 dp maps to 150 px.
        assertEquals(0f, title.getAlpha(), 0f);
        ((ScrollView) pull.getChildAt(1)).scrollTo(0, 60);
        ReflectionHelpers.callInstanceMethod(pull.getViewTreeObserver(), "dispatchOnScrollChanged"); // as the next frame does
        assertEquals(60f / DensityUtil.dip2px(main, 150), title.getAlpha(), 0.01f);
    }

    @Test
    public void aDiscoverSquareOpensThatAirlinesGoods() throws Exception {
        // Child 1 of the horizontal strip is the second discover square, and a click on its
        // category_img starts the airline goods page.
        LinearLayout strip = ReflectionHelpers.getField(tab, "horiLayout");
        strip.getChildAt(1).findViewById(R.id.category_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Parcel parcel = Parcel.obtain(); // as the system hands it on
        // Writing the intent into a Parcel and reading it back means its extras must survive
        // marshalling before the page is built from the copy.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AirportGoodsActivity page = Robolectric.buildActivity(AirportGoodsActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        GridView grid = page.findViewById(R.id.airport_goods_gv);
        waitFor(() -> grid.getCount() == 2);
        // getView builds a fresh row for position 1 (convertView is null), and a click on its
        // image must open the detail of goods "15", Orsini.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.more_product_img).performClick();
        ActivityPagesTest.assertDetail(shadowOf(page).getNextStartedActivity(), "15", "Orsini");
    }
}
