/*
 * Starts `SecondCategoryActivity` with two SubFind items under "subfindList". The screen builds
 * one pager page per item and shows the current item's name as its title. On the first page the
 * test waits for the goods to load, then adds to the cart and checks the badge. Pressing buy must
 * start `OrderConfirmActivity` with the first goods and an integer total, and moving the pager
 * must change the title.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.bean.SubFind;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SecondCategoryActivity as DiscoverClickListener starts it (a discover without twoCode): a page
 * of goods per sub-find, added to the cart or ordered at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondCategoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    /**
     * Only the id and name are set, since those are all the test supplies.
     */
    private static SubFind subFind(String id, String name) {
        SubFind subFind = new SubFind();
        subFind.setSubFindId(id);
        subFind.setSubFindName(name);
        return subFind;
    }

    @Test
    public void showsEachSubFindsGoodsAddsToTheCartAndOrdersAtOnce() throws Exception {
        TestSupport.registerMember(TestSupport.newPhone(), "secret12"); // a cart of its own
        ArrayList<SubFind> subFinds = new ArrayList<SubFind>();
        subFinds.add(subFind("201", "海航护肤"));
        subFinds.add(subFind("202", "海航彩妆"));
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("subfindList", subFinds);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondCategoryActivity.class).putExtras(extras);
        SecondCategoryActivity page = Robolectric.buildActivity(SecondCategoryActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_title_name);
        // The title starts as the first sub-find's name.
        assertEquals("海航护肤", title.getText().toString());
        // Fragment 0 is the page for the first sub-find.
        View first = page.getSupportFragmentManager().getFragments().get(0).getView();
        TextView index = first.findViewById(R.id.second_category_detail_index);
        waitFor(() -> "1/2".equals(index.getText().toString())); // goods 13 and 15

        first.findViewById(R.id.second_category_detail_add_cart).performClick();
        TextView badge = page.findViewById(R.id.tv_product_shopcar_num);
        waitFor(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        first.findViewById(R.id.second_category_detail_buy).performClick();
        // `peek` leaves the intent in place, so the next line can still take it.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        ArrayList<GoodsInfo> lines = order.getParcelableArrayListExtra("selectList");
        assertEquals("13", lines.get(0).getId());
        // The total travels as an int extra; 0 would mean it was missing.
        assertEquals(45, order.getIntExtra("totalPrice", 0));

        ((ViewPager) page.findViewById(R.id.second_category_vp)).setCurrentItem(1);
        assertEquals("海航彩妆", title.getText().toString());
    }
}
