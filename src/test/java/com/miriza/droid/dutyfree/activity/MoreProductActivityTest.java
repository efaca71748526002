/*
 * Opens MoreProductActivity with a sub-category's extras and checks that its grid loads goods ten
 * at a time as it is pulled, and stops at the count the server reports. It also checks that
 * picking a sort in the filter popup saves its name to prefs and reloads the list from the first
 * page. The activity is driven through its lifecycle by hand so the filter can be tapped before
 * its sorts have loaded.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.pullDown;
import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J8: the goods of a sub-category, paged, in the sort the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreProductActivityTest {

    @Before
    public void setUp() {
        // Clears prefs, including the sortName this test writes, before the run.
        TestSupport.resetPrefs();
    }

    @Test
    public void pagesTheSubCategoryAndAPickedSortStartsAgainFromItsFirstPage() throws Exception {
        // the extras of the advert (ruleType 3) that opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreProductActivity.class)
                .putExtra("subFindId", "301").putExtra("subFindName", "全部商品");
        ActivityController<MoreProductActivity> opening = Robolectric.buildActivity(MoreProductActivity.class, intent).create();
        opening.get().findViewById(R.id.more_filter_choice).performClick(); // before the sorts have come
        MoreProductActivity page = opening.start().resume().visible().get();
        // The grid sits inside a pull-to-refresh wrapper, so counts are read from the inner
        // GridView.
        GridView goods = page.productGrid.getRefreshableView();
        // Waiting on sorts as well ensures the filter popup opened below has its list.
        waitFor(() -> goods.getCount() == 10 && page.sorts != null);
        assertEquals("24商品", page.productCountText.getText().toString());
        pullDown(page.productGrid);
        waitFor(() -> goods.getCount() == 20);
        pullDown(page.productGrid);
        // Pages come ten at a time: 10, then 20, then the last 4 of the 24 reported, after which
        // isEnd is set.
        waitFor(() -> goods.getCount() == 24 && page.isEnd); // the last page

        page.findViewById(R.id.more_filter_choice).performClick();
        // The popup is found through Robolectric's record of the latest popup window shown by the
        // application.
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_category_lv);
        sorts.performItemClick(null, 1, 1); // 价格从低到高
        assertEquals("价格从低到高", PrefsUtil.getPref(page, "sortName", ""));
        // A new sort drops the 24 loaded goods back to one page of 10, and the next pull brings 20
        // again.
        waitFor(() -> goods.getCount() == 10);
        pullDown(page.productGrid);
        waitFor(() -> goods.getCount() == 20);
        ActivityPagesTest.assertOpensDetail(page, goods, 0, "17", "Zephyra"); // the cheapest
    }
}
