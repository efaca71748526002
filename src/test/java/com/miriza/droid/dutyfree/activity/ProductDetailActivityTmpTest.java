/*
 * Robolectric tests that fetch a goods record from the server with `send` and open the product
 * detail screen with the extras a goods list would pass. They then compare the screen, or the
 * server's later replies, with that record. `open` starts the activity and blocks until either the
 * content is shown or a toast appears. `texts`, `text`, `whole`, `imageRes` and `count` turn views
 * and replies into plain strings and numbers for the assertions. Cart and favourite checks query
 * the server before and after a click and compare the counts, so goods left over from other tests
 * do not matter. The share test walks each platform through three clicks: login redirect,
 * authorisation, share.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.send;
import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.User;
import com.miriza.droid.dutyfree.fragment.FlowFragment;
import com.miriza.droid.dutyfree.fragment.IntroduceFragment;
import com.miriza.droid.dutyfree.fragment.ServiceFragment;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Product detail (J9), add to cart (J10), favourite (J11) and share (J12) against the server
 * replacement, with the screen opened as the goods lists open it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTmpTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the prefs state `TestSupport.resetPrefs`
        // leaves, which the badge and stored-user checks below depend on.
        TestSupport.resetPrefs();
    }

    /** The goods as the server holds it for a guest. */
    private static JSONObject goods(String id) throws Exception {
        // Asks as memberId "0" and returns only the goodsDetail object; a reply without that key
        // throws `JSONException` here, which is why the unknown-goods test calls `send` itself.
        return send(ApiEndpoints.goodsDetailUrl, false, "goodsId", id, "memberId", "0").getJSONObject("goodsDetail");
    }

    /** Starts the screen with a list item's extras and waits until the detail reply has landed. */
    private static ProductDetailActivityTmp open(JSONObject g) throws Exception {
        // Only the id is read with `getString`; every other extra uses `optString`, so an absent
        // field becomes an empty string. That lets the unknown-goods test open the screen from a
        // JSON object holding just "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivityTmp.class)
                .putExtra("goodsId", g.getString("id")).putExtra("goodsName", g.optString("goodsName"))
                .putExtra("brand", g.optString("markName"))
                .putExtra("airportPrice", g.optString("price_airport_rmb")).putExtra("onlinePrice", g.optString("price_app_rmb"))
                .putExtra("dollarAirportPrice", g.optString("price_airport_dollar"))
                .putExtra("dollarOnlinePrice", g.optString("price_app_dollar"))
                .putExtra("marketPrice", g.optString("price_ref_rmb")).putExtra("dollarMarketPrice", g.optString("price_ref_dollar"));
        // The toast count is taken before the activity starts so the wait can tell a new error
        // toast from toasts shown earlier. Without the second condition, a failed detail request
        // would leave the content hidden and the wait would never succeed.
        final int toasts = ShadowToast.shownToastCount();
        final ProductDetailActivityTmp activity = Robolectric.buildActivity(ProductDetailActivityTmp.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.fl_product_content).getVisibility() == View.VISIBLE
                || ShadowToast.shownToastCount() > toasts);
        return activity;
    }

    /** All texts under a view, joined by "|". */
    private static String texts(View view) {
        // Walks the tree depth first: a `TextView` (buttons included) contributes its text plus
        // "|", a `ViewGroup` concatenates its children in order, and any other view adds nothing.
        // For example, a row holding "容量：" and "100ml" gives "容量：|100ml|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String text(ProductDetailActivityTmp activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The whole part of a price, as PriceView shows it. */
    private static String whole(JSONObject g, String key) throws Exception {
        // `split` takes a regex, hence the escaped dot; "168.50" gives "168", and a value without
        // a dot comes back whole.
        return g.getString(key).split("\\.")[0];
    }

    private static int imageRes(View view) {
        // Uses the Robolectric shadow to read the resource id the drawable was created from, so
        // assertions can compare against `R.drawable` ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** How many of the goods a goods list holds (1 for a list without quantities), 0 when absent. */
    private static int count(JSONObject reply, String goodsId) throws Exception {
        // Scans linearly and stops at the first entry with that id. Entries without a quantity
        // count as 1 and an absent goods as 0, so a before/after difference shows one add or
        // removal.
        JSONArray list = reply.getJSONArray("goodsList");
        for (int i = 0; i < list.length(); i++) {
            if (goodsId.equals(list.getJSONObject(i).getString("id"))) {
                return list.getJSONObject(i).optInt("quantity", 1);
            }
        }
        return 0;
    }

    @Test
    public void showsTheGoodsAsTheServerHoldsIt() throws Exception {
        // Goods 5: a gallery, specification rows, shop price comparison with its note, several airlines.
        JSONObject g = goods("5");
        ProductDetailActivityTmp activity = open(g);

        ViewPager gallery = activity.findViewById(R.id.goods_detail_view_pager);
        ViewGroup dots = activity.findViewById(R.id.goods_detail_dot_layout);
        // The gallery adapter and the dot row must each hold one entry per image in goodsImags.
        int images = g.getJSONArray("goodsImags").length();
        assertEquals(images, gallery.getAdapter().getCount());
        assertEquals(images, dots.getChildCount());
        // Selecting page 1 must move the orange dot to the second position and turn the first dot
        // gray.
        gallery.setCurrentItem(1);
        assertEquals(R.drawable.dot_orange, imageRes(dots.getChildAt(1)));
        assertEquals(R.drawable.dot_gray, imageRes(dots.getChildAt(0)));

        assertEquals(g.getString("goodsName"), text(activity, R.id.tv_product_name));
        assertEquals(g.getString("airportCompany"), text(activity, R.id.tv_product_airport));
        assertEquals(activity.getString(R.string.product_status) + g.getString("inventory"), text(activity, R.id.tv_product_store));
        assertEquals(g.getString("markName"), text(activity, R.id.tv_product_brand));
        assertEquals("＄150.00", text(activity, R.id.tv_product_new_money));
        assertEquals("＄ 168.00", text(activity, R.id.tv_product_old_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_product_old_money).getVisibility());
        // The price view shows three groups in order (label, dollar amount, yuan whole part). The
        // dollar figures are literals for goods 5, while the yuan parts come from the record
        // through `whole`.
        assertEquals("APP价|＄150|￥" + whole(g, "price_app_rmb") + "|机场价|＄168|￥" + whole(g, "price_airport_rmb")
                + "|参考价|＄220|￥" + whole(g, "price_ref_rmb") + "|", texts(activity.findViewById(R.id.pv_product)));

        ViewGroup priceRows = activity.findViewById(R.id.detail_new_price_type);
        String rows = texts(priceRows);
        JSONArray shops = g.getJSONArray("priceIndicator");
        // The first row is the app price; each shop then appears as its eBusiness name followed by
        // "＄" and its maxMoney.
        assertTrue(rows, rows.contains("＄150.00|"));
        for (int i = 0; i < shops.length(); i++) {
            assertTrue(rows, rows.contains(shops.getJSONObject(i).getString("eBusiness") + "|＄" + shops.getJSONObject(i).getString("maxMoney") + "|"));
        }
        // One app row, one row per shop, and one more child for the note, which must be the last
        // child and a `WebView`.
        assertEquals(1 + shops.length() + 1, priceRows.getChildCount());
        assertTrue(priceRows.getChildAt(priceRows.getChildCount() - 1) instanceof WebView);

        assertEquals("容量：|100ml|香调：|琥珀|", texts(activity.findViewById(R.id.ll_product_specification)));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_product_bottom).getVisibility());
        // The introduction fragment is the default. Each bottom tab click replaces the fragment in
        // fl_product_bottom_intro, and the waits allow the fragment transaction to finish.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_product_bottom_intro) instanceof IntroduceFragment);
        activity.findViewById(R.id.ll_buy_flow).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_product_bottom_intro) instanceof FlowFragment);
        activity.findViewById(R.id.ll_product_service).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_product_bottom_intro) instanceof ServiceFragment);

        // Scrolling down past 150dp shows the to-top button; back at the top it goes again.
        View scroll = activity.findViewById(R.id.goods_detail_scroll_view);
        scroll.scrollTo(0, 200);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goods_detail_to_top).getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.goods_detail_to_top).getVisibility());

        // Goods 6: one airline, no shop comparison or specification, equal app and airport prices.
        ProductDetailActivityTmp plain = open(goods("6"));
        // With nothing to show below, the bottom tabs and their container are hidden; only the app
        // price row remains and there are no specification rows.
        assertEquals(View.GONE, plain.findViewById(R.id.ll_product_bottom).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.fl_product_bottom_intro).getVisibility());
        assertEquals(1, ((ViewGroup) plain.findViewById(R.id.detail_new_price_type)).getChildCount());
        assertEquals(0, ((ViewGroup) plain.findViewById(R.id.ll_product_specification)).getChildCount());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_product_old_money).getVisibility());

        // a comparison whose last shop gives no maxMoney adds the app row alone
        JSONObject noMax = goods("5");
        JSONArray noMaxShops = noMax.getJSONArray("priceIndicator");
        noMaxShops.getJSONObject(noMaxShops.length() - 1).put("maxMoney", "");
        // Feeds a changed goods 5 reply straight into `ProductDetailCallback` on the goods 6
        // screen, skipping the network, so the row count is checked from a known starting layout.
        new ProductDetailCallback(plain).onRespSucc(new JSONObject().put("goodsDetail", noMax), "0", "");
        assertEquals(2, ((ViewGroup) plain.findViewById(R.id.detail_new_price_type)).getChildCount());
    }

    @Test
    public void aGuestAddsTheGoodsToTheCart() throws Exception {
        // The guest cart on the server may already hold goods 2 from other runs, so the test
        // records the count first and later expects exactly one more.
        int before = count(send(ApiEndpoints.cartDetailUrl, false, "memberId", "0"), "2");
        final ProductDetailActivityTmp activity = open(goods("2"));
        final TextView badge = activity.findViewById(R.id.tv_product_shopcar_num);
        // With prefs reset there is no stored cart count, so the badge starts invisible.
        assertEquals(View.INVISIBLE, badge.getVisibility());

        activity.findViewById(R.id.btn_add_car).performClick();

        // Waits for all three effects of the click: the stored count becomes "1", the badge is
        // shown, and no animation is left on iv_product_bottom.
        waitFor(() -> "1".equals(PrefsUtil.getPref(activity, "shopCarNum", "")) && badge.getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.iv_product_bottom).getAnimation() == null);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_product_bottom).getVisibility());
        assertEquals(before + 1, count(send(ApiEndpoints.cartDetailUrl, false, "memberId", "0"), "2"));
    }

    @Test
    public void theHeartAddsAndRemovesAFavourite() throws Exception {
        // Favourites are read back from the server with this member's userId.
        User member = TestSupport.registerMember(TestSupport.newPhone(), "secret1");
        final ProductDetailActivityTmp activity = open(goods("9"));
        final View heart = activity.findViewById(R.id.iv_product_like);
        // A black heart means the goods is not a favourite; each click toggles it once the server
        // has answered.
        assertEquals(R.drawable.like_black, imageRes(heart));

        heart.performClick();
        waitFor(() -> imageRes(heart) == R.drawable.like_red);
        assertEquals(1, count(send(ApiEndpoints.favoriteListUrl, false, "memberId", member.getUserId()), "9"));

        heart.performClick();
        waitFor(() -> imageRes(heart) == R.drawable.like_black);
        assertEquals(0, count(send(ApiEndpoints.favoriteListUrl, false, "memberId", member.getUserId()), "9"));
        // The account tab refreshes its favourites count on this broadcast.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, which is the one sent after the removal.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("account_msg_change", last.getAction());
        assertTrue(last.getBooleanExtra("isCollectChange", false));
    }

    @Test
    public void sharesToEachPlatformAfterAuthorisingIt() throws Exception {
        User member = TestSupport.registerMember(TestSupport.newPhone(), "secret1");
        JSONObject g = goods("11");
        final ProductDetailActivityTmp activity = open(g);
        // The share content the activity set up is read back from the social service for this
        // descriptor.
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Buttons and platforms pair by index: both WeChat buttons authorise against WEIXIN, the
        // third against SINA.
        int[] buttons = {R.id.share_weixin, R.id.share_friend, R.id.share_sina};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA};
        for (int i = 0; i < buttons.length; i++) {
            // Each round clears authorisation and the stored user, so every button goes through
            // all three clicks from the start.
            OauthHelper.reset();
            UserPrefsUtil.clearUser(activity);
            activity.findViewById(R.id.iv_product_share).performClick();
            // The popup is held in a private field, so it is read by reflection.
            PopupWindow popup = ReflectionHelpers.getField(activity, "sharePopup");
            View button = popup.getContentView().findViewById(buttons[i]);

            // A guest who has not authorised the platform is sent to log in.
            button.performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            UserPrefsUtil.saveUser(activity, member);
            // With a user saved, the first click only authorises; the popup stays open for the
            // actual share.
            button.performClick();
            final SHARE_MEDIA platform = platforms[i];
            waitFor(() -> OauthHelper.isAuthenticated(activity, platform));
            assertTrue(popup.isShowing());

            button.performClick();
            waitFor(() -> activity.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(popup.isShowing());
            // Rounds 0 and 1 use the WeChat content classes, which carry text, title, link and
            // image separately. The Sina round puts text and link together, joined by a comma, and
            // attaches the image as a `UMImage`.
            if (i < 2) {
                BaseShareContent content = (BaseShareContent) service.getShareMedia();
                assertEquals(i == 0 ? WeiXinShareContent.class : CircleShareContent.class, content.getClass());
                assertEquals(g.getString("shareText"), content.getShareContent());
                assertEquals(g.getString("shareText"), content.getTitle());
                assertEquals(g.getString("shareHtml"), content.getTargetUrl());
                assertEquals(g.getString("shareImage"), content.getShareImage().getImageUrl());
            } else {
                assertEquals(g.getString("shareText") + "," + g.getString("shareHtml"), service.getShareContent());
                assertEquals(g.getString("shareImage"), ((UMImage) service.getShareMedia()).getImageUrl());
            }
            // Without this reset, the previous round's success toast would still be the latest one
            // and the next wait would pass at once.
            ShadowToast.reset();
        }
        // Clears authorisation so later tests do not start already authorised.
        OauthHelper.reset();
    }

    @Test
    public void anUnknownGoodsShowsTheMessageAndTheErrorView() throws Exception {
        // The expected message is taken from the server's own reply for an id it does not hold.
        String message = send(ApiEndpoints.goodsDetailUrl, false, "goodsId", "99999", "memberId", "0").getString("message");
        ProductDetailActivityTmp activity = open(new JSONObject().put("id", "99999"));

        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_network).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_product_content).getVisibility());
    }
}
