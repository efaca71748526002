/*
 * Opens each page a hand-pick leads to (SpecialPlaceActivity, HomeActivity as a poster pager,
 * SubjectActivity and BargainActivity) with the extras built by open. Each test waits for the
 * goods to load, checks the WeChat share through the popup and the UM service, then checks the
 * ProductDetailActivityTmp intent that a tap starts. The static helpers do no waiting of their
 * own, so callers wait for loading first. The last test points the static subjectGoodsUrl at a
 * closed port to reach the no-network view, and uses an unknown activeId to reach the no-data
 * view.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.pullDown;
import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.utils.OauthHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J4: the pages a hand-pick opens (special place, poster, subject, bargain) load their goods,
 * share, and open a goods item; and the error views.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPagesTest {

    /**
     * Clears prefs and OauthHelper, so the WeChat authorisation set by assertShares in one test is
     * gone before the next.
     */
    @Before
    public void setUp() {
        TestSupport.resetPrefs();
        OauthHelper.reset();
    }

    /** Starts the page with the extras HandPickFragment1.openHandpick passes. */
    static <T extends Activity> T open(Class<T> page, String activeId, String title) {
        // Every page gets activeId and title; only BargainActivity also gets type "4".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra("activeId", activeId).putExtra("title", title);
        if (page == BargainActivity.class) {
            intent.putExtra("type", "4");
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Taps the row as a user does and checks the product detail that it starts. */
    public static void assertOpensDetail(Activity activity, AdapterView<?> list, int position, String goodsId, String brand) {
        // performItemClick passes a null row view, so this works only with click listeners that
        // use the position or id; the started intent is then read from the activity's shadow.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        assertDetail(shadowOf(activity).getNextStartedActivity(), goodsId, brand);
    }

    public static void assertDetail(Intent intent, String goodsId, String brand) {
        assertEquals(ProductDetailActivityTmp.class.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goodsId"));
        assertEquals(brand, intent.getStringExtra("brand"));
    }

    /** Taps the share icon, then WeChat (authorised) in the popup: image, link and text must land in their places. */
    static void assertShares(View shareIcon, String text) {
        // WeChat is marked authorised before the tap. The popup is found as the latest one the
        // application shadow recorded, since it is not part of the activity's view tree.
        OauthHelper.setAuthenticated(SHARE_MEDIA.WEIXIN);
        shareIcon.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_weixin).performClick();
        // The share content is read back from the UM service under "com.umeng.share". Every page
        // is expected to share the same image and target URL, and only the text differs.
        BaseShareContent shared = (BaseShareContent) UMServiceFactory.getUMSocialService("com.umeng.share").getShareMedia();
        assertEquals(ApiEndpoints.baseUrl + "img/share.png", shared.getShareImage().getImageUrl());
        assertEquals(ApiEndpoints.baseUrl + "share.html", shared.getTargetUrl());
        assertEquals(text, shared.getShareContent());
    }

    @Test
    public void specialPlaceShowsItsGoodsSharesAndOpensOne() throws Exception {
        SpecialPlaceActivity page = open(SpecialPlaceActivity.class, "1", "春季香氛专场");
        // activeId "1" loads six goods, and the title extra becomes the label text.
        waitFor(() -> page.goodsAdapter.getCount() == 6);
        assertEquals("春季香氛专场", page.labelView.getText().toString());
        pullDown(page.goodsGridView); // the reply said end "1": a pull adds nothing
        assertEquals(6, page.goodsAdapter.getCount());
        assertShares(page.findViewById(R.id.title_right), "春季香氛专场，限时优惠，快来看看");
        // Position 1 in the grid's inner view is expected to open goods "2" with brand Aurelle.
        assertOpensDetail(page, page.goodsGridView.getRefreshableView(), 1, "2", "Aurelle");
    }

    @Test
    public void posterPagesShowEachGoodsShareItAndOpenIt() throws Exception {
        HomeActivity page = open(HomeActivity.class, "6", "彩妆海报");
        // fragments is filled once the posters load, and the first fragment's view must exist
        // before anything inside it is read; "1/3" means the first of three posters.
        waitFor(() -> page.fragments != null && page.fragments.get(0).getView() != null);
        assertEquals("1/3", page.titleText.getText().toString());
        // One second of main-looper time lets delayed posts run before the price view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The price row is the first child of pv_product, and its second child holds the formatted
        // price.
        ViewGroup appPrice = (ViewGroup) ((ViewGroup) page.fragments.get(0).getView().findViewById(R.id.pv_product)).getChildAt(0);
        assertEquals("＄28", ((TextView) appPrice.getChildAt(1)).getText().toString());
        assertShares(page.findViewById(R.id.tv_title_right), "我在免税店发现了好物，快来看看");
        page.fragments.get(0).getView().findViewById(R.id.asiv_product_bg).performClick();
        assertDetail(shadowOf(page).getNextStartedActivity(), "17", "Zephyra");
    }

    @Test
    public void subjectListsItsGoodsReloadsOnAPullSharesAndOpensOne() throws Exception {
        SubjectActivity page = open(SubjectActivity.class, "3", "护肤专题");
        // The first load gives four goods. The pull reloads them, and waiting until isRefreshing
        // is false keeps the count from being read mid-reload.
        waitFor(() -> page.goodsList != null && page.goodsList.size() == 4);
        pullDown(page.listView);
        waitFor(() -> !page.listView.isRefreshing());
        ListView list = page.listView.getRefreshableView(); // its first and last rows are the pull's loading views
        // Header and footer rows are subtracted so only goods are counted, and the first goods row
        // sits at index getHeaderViewsCount, which is the position tapped below.
        assertEquals(4, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertShares(page.findViewById(R.id.tv_title_right), "护肤专题，限时优惠，快来看看");
        assertOpensDetail(page, list, list.getHeaderViewsCount(), "13", "Velora");
    }

    @Test
    public void bargainListsItsGoodsAndRecordsAShare() throws Exception {
        BargainActivity page = open(BargainActivity.class, "4", "限时砍价");
        waitFor(() -> page.goodsAdapter.getCount() == 2);
        assertShares(page.findViewById(R.id.tv_title_right), "限时砍价，限时优惠，快来看看");
        // Unlike the other pages, the bargain page is expected to record the share afterwards,
        // which the test sees only through the toast.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertOpensDetail(page, page.goodsGridView, 0, "22", "Marlowe");
    }

    @Test
    public void anUnreachableServerShowsNoNetworkWhichRetriesAndAFailureCodeShowsNoData() throws Exception {
        String url = ApiEndpoints.subjectGoodsUrl;
        // Nothing listens on port 1 of localhost, so the request fails as if there were no
        // network.
        ApiEndpoints.subjectGoodsUrl = "http://127.0.0.1:1/V2DFG/v2/subjectGoods.json";
        try {
            SubjectActivity page = open(SubjectActivity.class, "3", "护肤专题");
            waitFor(() -> page.noNetworkView.getVisibility() == View.VISIBLE);
            // The URL is restored before tapping the no-network view, so the retry succeeds; the
            // view hides and no other activity starts.
            ApiEndpoints.subjectGoodsUrl = url;
            page.noNetworkView.performClick();
            waitFor(() -> page.goodsList != null && page.goodsList.size() == 4);
            assertEquals(View.GONE, page.noNetworkView.getVisibility());
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            // finally restores the URL even when an assertion fails, because the ApiEndpoints
            // field is static and shared with later tests.
            ApiEndpoints.subjectGoodsUrl = url;
        }

        // With a reachable server, an unknown activeId shows the no-data view rather than the
        // no-network one.
        SpecialPlaceActivity unknown = open(SpecialPlaceActivity.class, "999", "");
        waitFor(() -> unknown.noDataView.getVisibility() == View.VISIBLE);
    }
}
