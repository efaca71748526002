/*
 * Opens MainActivity's discover tab and waits for the category grid to hold 5 items and the first
 * brand letter range to hold 2. Tapping a category or a brand must start SearchResultActivity with
 * paramType, param and searchName extras, where paramType is "1" for a category and "2" for a
 * brand. The category intent is then used to build a SearchResultActivity. Its pull-to-refresh
 * grid loads 10 goods, reaches 12 after one pull, and makes no further request after a second
 * pull.
 */
package com.miriza.droid.dutyfree.fragment;

import static com.miriza.droid.dutyfree.TestSupport.pullDown;
import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.activity.ActivityPagesTest;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.activity.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J6: the discover tab's category grid and brand grid (by letter range) open the search result,
 * which pages through the goods to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragment1Test {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    /**
     * Pops the next started intent, checks its class and its three extras, and returns it so the
     * caller can reuse it.
     */
    private static Intent assertSearch(MainActivity main, String paramType, String param, String name) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(paramType, intent.getStringExtra("paramType"));
        assertEquals(param, intent.getStringExtra("param"));
        assertEquals(name, intent.getStringExtra("searchName"));
        return intent;
    }

    @Test
    public void categoriesAndBrandsByLetterOpenTheirGoodsPagedToTheEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_discover).performClick();
        // The grids only exist once the tab switch has committed the fragment, so the null check
        // guards the lookups. The item counts show the grid data has arrived.
        waitFor(() -> main.findViewById(R.id.fm_category_gv) != null
                && ((GridView) main.findViewById(R.id.fm_category_gv)).getCount() == 5
                && ((GridView) main.findViewById(R.id.fm_brand_gv)).getCount() == 2); // A-G: Aurelle, Ferrand
        GridView categories = main.findViewById(R.id.fm_category_gv);
        categories.performItemClick(null, 0, 0);
        Intent perfumes = assertSearch(main, "1", "1", "香水");

        // Opening the brand filter and picking the H–N range refills the brand grid. The count is
        // asserted without waiting, so the switch must take effect within the click.
        main.findViewById(R.id.filter_brand_layout).performClick();
        main.findViewById(R.id.brand_radio_h_n).performClick();
        GridView brands = main.findViewById(R.id.fm_brand_gv);
        assertEquals(2, brands.getCount()); // Halden, Marlowe
        // Position 1 in the H–N range is the second brand, and its id "4" and name go into the
        // extras.
        brands.performItemClick(null, 1, 1);
        assertSearch(main, "2", "4", "Marlowe");

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, perfumes).setup().get();
        PullToRefreshGridView grid = result.findViewById(R.id.search_result_product_gv);
        GridView goods = grid.getRefreshableView();
        // The first page holds 10 goods, and one pull asks for the next page, which brings the
        // remaining 2 for 12 in total.
        waitFor(() -> goods.getCount() == 10);
        pullDown(grid);
        waitFor(() -> goods.getCount() == 12);
        pullDown(grid); // the end: nothing more is asked for
        assertFalse(grid.isRefreshing());
        // The count stays at 12 after the second pull.
        assertEquals(12, goods.getCount());
        // Position 11, the last item, must open the detail of goods "12" from the brand Halden.
        ActivityPagesTest.assertOpensDetail(result, goods, 11, "12", "Halden");
    }
}
