/*
 * Shows the checkout screen for goods handed over from the cart, collects flight and contact
 * details, and posts the order to the server. onCreate binds the views first. loadData then
 * restores the last flight and contact entries from preferences, fills the goods lists and total
 * from the launching Intent, and asks the server which coupons apply. Taps on the flight or
 * contact rows open editor screens whose results come back through onActivityResult, which updates
 * the shared fields and saves them again for the next visit. Submitting checks both agreement
 * boxes and both detail blocks in turn before submitOrder builds the JSON order from those same
 * fields and the goods lists.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.adapter.CouponAdapter;
import com.miriza.droid.dutyfree.adapter.OrderConfirmAdapter;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.AppInfoUtils;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.TimeUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单页
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = OrderConfirmActivity.class.getSimpleName();
    private ScrollView scrollView;
    private CheckBox declarationCheck;
    private CheckBox rulesCheck;
    private FrameLayout bodyLayout;
    private static final int activeViewType = 0;
    private static final int inactiveViewType = 1;
    /**
     * Coupons offered for this order. showCouponPopup reads its size when the popup is first
     * built, so it must be assigned before the coupon row is first tapped.
     */
    List<CouponsInfo> coupons;
    private int selectedIndex = 0;//选中的优惠券坐标
    TextView couponText;
    TextView totalPriceText;
    private TextView couponStatusText;
    private ListViewForScrollView activeListView;
    private ListViewForScrollView inactiveListView;
    private OrderConfirmAdapter activeAdapter;
    private OrderConfirmAdapter inactiveAdapter;
    private Button submitButton;
    /**
     * Goods listed on screen and sent in both the coupon query and the order. loadData fills it
     * from the Intent's selectList, and the flight editor is given the twoCode of its first
     * element, so it must not be empty when that row is tapped.
     */
    private List<GoodsInfo> activeGoods;
    /**
     * Second goods list, shown in its own ListView and added to both requests; loadData creates it
     * empty.
     */
    private List<GoodsInfo> inactiveGoods;
    private TextView airInfoText;
    private TextView personInfoText;
    RelativeLayout couponLayout;
    /**
     * Set from saved preferences in loadData or by a successful editor result. The submit path
     * will not post until both this flag and hasPersonInfo are true.
     */
    private boolean hasAirInfo = false;
    private boolean hasPersonInfo = false;
    private RelativeLayout fullMinusLayout;//满减商品的合计
    Context context;
    /**
     * Flight fields restored from the '#'-joined airInfoForm preference or from the flight
     * editor's result. submitOrder sends airport and flightNumber joined as one flight value, and
     * flightNumber is passed back into the editor.
     */
    private String airport;
    private String flightNumber;
    private String takeOffDate;
    /**
     * Contact fields restored from personInfoForm or from PersonInfoActivity's result, and sent as
     * memberName and mobile. They also prefill that editor.
     */
    private String personName;
    private String personPhone;
    /**
     * Coupon chosen for the order; when it is empty, submitOrder sends "0" in its place.
     */
    String couponId;
    private ListView couponListView;
    /**
     * Built on the first tap of the coupon row and reused on every later tap.
     */
    PopupWindow couponPopup;
    private CouponAdapter couponAdapter;
    /**
     * Request codes that tell onActivityResult which editor is answering.
     */
    protected static final int requestAirInfo = 0;
    protected static final int requestPersonInfo = 1;
    TextView airInfoHint;
    private TextView personInfoHint;
    /**
     * Both prices start from the Intent's integer totalPrice. totalPrice is the amount shown on
     * screen and sent as payMoney.
     */
    float originalPrice;
    float totalPrice;
    TextView declarationLink;
    TextView rulesLink;
    Handler handler = new OrderConfirmHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_order_confirm);
        initTitleBar(getResources().getString(R.string.order_confirm));
        // Views must be bound before loadData runs, because loadData writes into them.
        initViews();
        loadData();
    }

    private void initViews() {
        scrollView = (ScrollView)findViewById(R.id.order_confirm_sv);
        declarationCheck = (CheckBox)findViewById(R.id.shopcar_declar_check);
        declarationCheck.setOnCheckedChangeListener(new OrderConfirmFirstToggleListener(this));
        rulesCheck = (CheckBox)findViewById(R.id.shopcar_rule_check);
        rulesCheck.setOnCheckedChangeListener(new OrderConfirmSecondToggleListener(this));
        declarationLink = (TextView)findViewById(R.id.shopcar_declar_tv);
        declarationLink.setOnClickListener(this);
        rulesLink = (TextView)findViewById(R.id.shopcar_rule_tv);
        rulesLink.setOnClickListener(this);
        bodyLayout = (FrameLayout)findViewById(R.id.fl_body);
        activeListView = (ListViewForScrollView)findViewById(R.id.lv_shopcar_active);
        inactiveListView = (ListViewForScrollView)findViewById(R.id.lv_shopcar_no_active);
        findViewById(R.id.ll_air_info).setOnClickListener(this);
        findViewById(R.id.ll_person_info).setOnClickListener(this);
        RelativeLayout airLayout = (RelativeLayout)findViewById(R.id.rl_air_info);
        RelativeLayout personLayout = (RelativeLayout)findViewById(R.id.rl_person_info);
        airInfoText = (TextView)findViewById(R.id.tv_air_info);
        personInfoText = (TextView)findViewById(R.id.tv_person_info);
        airInfoHint = (TextView)findViewById(R.id.tv_must_edit1);
        personInfoHint = (TextView)findViewById(R.id.tv_must_edit2);
        airLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        submitButton = (Button)findViewById(R.id.btn_shopcar_ok);
        submitButton.setOnClickListener(this);
        couponLayout = (RelativeLayout)findViewById(R.id.choice_coupon_layout);
        couponLayout.setOnClickListener(this);
        couponText = (TextView)findViewById(R.id.order_coupon);
        totalPriceText = (TextView)findViewById(R.id.order_totle_price);
        couponStatusText = (TextView)findViewById(R.id.order_is_coupon);
        fullMinusLayout = (RelativeLayout)findViewById(R.id.ll_full_minus);
        findViewById(R.id.confrim_layout).setOnClickListener(this);
    }

    private void loadData() {
        // Display strings saved by onActivityResult. The empty default means there was no earlier
        // entry, which leaves the matching has*Info flag false.
        String airInfo = PrefsUtil.getPref(this, "airInfo", "");
        String personInfo = PrefsUtil.getPref(this, "personInfo", "");

        if (!TextUtils.isEmpty(airInfo)) {
            airInfoHint.setVisibility(View.VISIBLE);
            airInfoHint.setText(getResources().getString(R.string.air_info1));
            airInfoText.setText(airInfo);
            hasAirInfo = true;
            String airInfoForm = PrefsUtil.getPref(this, "airInfoForm", "");
            // The form string is takeOffDate#airport#flightNumber, as written by onActivityResult,
            // so "D#A#N" gives takeOffDate D, airport A and flightNumber N. The string needs all
            // three parts.
            if (!TextUtils.isEmpty(airInfoForm) && airInfoForm.contains("#")) {
                takeOffDate = airInfoForm.split("#")[0];
                airport = airInfoForm.split("#")[1];
                flightNumber = airInfoForm.split("#")[2];
            }
        }
        if (!TextUtils.isEmpty(personInfo)) {
            personInfoHint.setVisibility(View.VISIBLE);
            personInfoHint.setText(getResources().getString(R.string.change_person_info));
            personInfoText.setText(personInfo);
            hasPersonInfo = true;
            String personInfoForm = PrefsUtil.getPref(this, "personInfoForm", "");
            // Same scheme as the flight form, here as name#phone, written by onActivityResult.
            if (!TextUtils.isEmpty(personInfoForm) && personInfoForm.contains("#")) {
                personName = personInfoForm.split("#")[0];
                personPhone = personInfoForm.split("#")[1];
            }
        }
        activeGoods = new ArrayList<>();
        inactiveGoods = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // Expects the launching Intent to carry the selectList and totalPrice extras.
            Bundle bundle = intent.getExtras();
            List<GoodsInfo> list = bundle.getParcelableArrayList("selectList");
            // The integer total is widened to float, and "0" is added to its string form to show
            // two decimals: 120 becomes "120.0" and is shown as ＄120.00.
            totalPrice = bundle.getInt("totalPrice");
            originalPrice = bundle.getInt("totalPrice");
            totalPriceText.setText("＄" + totalPrice + "0");
            // Every passed item is copied into activeGoods, a new list owned by this activity.
            for (int i = 0; i < list.size(); i ++) {
                GoodsInfo info = list.get(i);
                activeGoods.add(info);
            }
        }
        if (inactiveGoods.size() < 1) {
        }
        refreshGoodsLists(activeGoods, inactiveGoods);
        // Scrolls back to the top once the lists are filled.
        scrollView.smoothScrollTo(0, 0);
        //获取优惠券
        submitGoodsInfo();
    }

    /**
     * Adds up the integer price strings of inactiveGoods and gives 0 for an empty list. Each price
     * must parse with Integer.parseInt, so a value such as "12.5" throws NumberFormatException.
     */
    private int calculateInactivePrice() {
        int result = 0;
        for (int i = 0; i < inactiveGoods.size(); i ++) {
            result = result + Integer.parseInt(inactiveGoods.get(i).getPrice_app_dollar());
        }
        return result;
    }

    private void refreshGoodsLists(List<GoodsInfo> activeList, List<GoodsInfo> unActiveList) {
        // Each adapter is created once and attached to its ListView; later calls only swap the
        // items inside the existing adapter.
        if (activeAdapter == null) {
            activeAdapter = new OrderConfirmAdapter(activeList, this);
            activeListView.setAdapter(activeAdapter);
        } else {
            activeAdapter.setItems(activeList);
        }

        if (inactiveAdapter == null) {
            inactiveAdapter = new OrderConfirmAdapter(unActiveList, this);
            inactiveListView.setAdapter(inactiveAdapter);
        } else {
            inactiveAdapter.setItems(unActiveList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The outer and inner flight rows open the same editor. The current flight number
            // prefills it, and the first active item's twoCode is passed along.
            case R.id.ll_air_info:
            case R.id.rl_air_info:
                Intent intent = new Intent(this, AirportInfoActivity.class);
                intent.putExtra("airportNo", flightNumber);
                intent.putExtra("twoCode", activeGoods.get(0).getTwoCode());
                startActivityForResult(intent, requestAirInfo);
                break;
            // The current contact name and phone prefill PersonInfoActivity, which returns them
            // under the same keys.
            case R.id.ll_person_info:
            case R.id.rl_person_info:
                Intent personIntent = new Intent(this, PersonInfoActivity.class);
                personIntent.putExtra("name", personName);
                personIntent.putExtra("phone", personPhone);
                startActivityForResult(personIntent, requestPersonInfo);
                break;
            case R.id.choice_coupon_layout:
                showCouponPopup();
                break;
            case R.id.shopcar_declar_tv:
                Intent disclaimerIntent = new Intent(this, WebViewActivity.class);
                disclaimerIntent.putExtra("title", getResources().getString(R.string.disclaimer));
                disclaimerIntent.putExtra("url", getResources().getString(R.string.disclaimer_link));
                startActivity(disclaimerIntent);
                break;
            case R.id.shopcar_rule_tv:
                MobclickAgent.onEvent(this, "queryPurchDoc");
                Intent rulesIntent = new Intent(this, WebViewActivity.class);
                rulesIntent.putExtra("title", getResources().getString(R.string.customs_rules));
                rulesIntent.putExtra("url", getResources().getString(R.string.rules_link));
                startActivity(rulesIntent);
                break;
            // Falls through, so the button and the confirm layout share one submit path.
            case R.id.btn_shopcar_ok: //提交订单

            case R.id.confrim_layout: //提交订单
                // The checks run in a fixed order and stop at the first failure: disclaimer box,
                // rules box, flight details, then contact details. The order is posted only when
                // all four pass.
                if (!declarationCheck.isChecked()) {
                    ToastUtil.showShortToastRes(context, R.string.check_disclaimer);
                    return;
                }
                if (!rulesCheck.isChecked()) {
                    ToastUtil.showShortToastRes(context, R.string.check_rules);
                    return;
                }
                if (!hasAirInfo) {
                    ToastUtil.showShortToastRes(context, R.string.airport_info);
                    // Shows the hint and moves focus to the missing block so the user sees what to
                    // fill in.
                    airInfoHint.setVisibility(View.VISIBLE);
                    airInfoText.requestFocus();
                    return;
                }

                if (!hasPersonInfo) {
                    ToastUtil.showShortToastRes(context, R.string.people_info);
                    personInfoHint.setVisibility(View.VISIBLE);
                    personInfoText.requestFocus();
                    return;
                }
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        MobclickAgent.onEvent(this, "saveOrder");
        // The whole order is sent as one JSON string under the orderInfo form key.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        JSONObject orderObject = new JSONObject();
        try {
            orderObject.put("deviceNo", AppInfoUtils.getDeviceNo(context));
            orderObject.put("mobile", personPhone);
            orderObject.put("takeOffDate", takeOffDate);
            // Airport and flight number are joined with no separator, so airport A and number N
            // are sent as AN.
            orderObject.put("fightNo", airport + flightNumber);
            // payMoney is the float total, not the sum of the per-item money values.
            orderObject.put("payMoney", totalPrice);
            orderObject.put("srcType", 1);
            orderObject.put("memberName", personName);

            if (TextUtils.isEmpty(couponId)) {
                orderObject.put("couponId", "0");
            } else {
                orderObject.put("couponId", couponId);
            }
            // When no user id is stored, "0" is sent as memberId.
            String memberId = UserPrefsUtil.loadUser(context).getUserId();
            orderObject.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
            orderObject.put("status", "1");
            orderObject.put("payTime", TimeUtil.nowDateTime());
            JSONArray orderArray = new JSONArray();
            for (int i = 0; i < activeGoods.size(); i ++) {
                GoodsInfo info = activeGoods.get(i);
                JSONObject json = new JSONObject();
                // Each goods entry uses "0" for an empty activeId and amount "1" for an empty
                // quantity.
                json.put("activeId", TextUtils.isEmpty(info.getActiveId()) ? "0" : info.getActiveId());
                json.put("goodsId", info.getId());
                json.put("goodsName", info.getGoodsName());
                json.put("price", info.getPrice_app_dollar());
                json.put("amount", TextUtils.isEmpty(info.getQuantity()) ? "1" : info.getQuantity());
                // money is the price from ParseUtil.parseIntBeforeDot multiplied by the parsed
                // quantity when a quantity is present. With no quantity, it is the single price.
                if (TextUtils.isEmpty(info.getQuantity())) {
                    json.put("money", "" + ParseUtil.parseIntBeforeDot(info.getPrice_app_dollar()));
                } else {
                    int priceAppDollar = ParseUtil.parseIntBeforeDot(info.getPrice_app_dollar());
                    json.put("money", "" + (priceAppDollar * ParseUtil.parseIntBeforeDot(info.getQuantity())));
                }
                orderArray.put(i, json);
            }

            // Inactive goods use the same entry layout as active goods.
            for (int i = 0; i < inactiveGoods.size(); i ++) {
                GoodsInfo info = inactiveGoods.get(i);
                JSONObject json = new JSONObject();
                json.put("activeId", TextUtils.isEmpty(info.getActiveId()) ? "0" : info.getActiveId());
                json.put("goodsId", info.getId());
                json.put("goodsName", info.getGoodsName());
                json.put("price", info.getPrice_app_dollar());
                json.put("amount", TextUtils.isEmpty(info.getQuantity()) ? "1" : info.getQuantity());
                if (TextUtils.isEmpty(info.getQuantity())) {
                    json.put("money", "" + ParseUtil.parseIntBeforeDot(info.getPrice_app_dollar()));
                } else {
                    int priceAppDollar = ParseUtil.parseIntBeforeDot(info.getPrice_app_dollar());
                    json.put("money", "" + (priceAppDollar * ParseUtil.parseIntBeforeDot(info.getQuantity())));
                }
                orderArray.put(i, json);
            }

            orderObject.put("goods", orderArray);

        } catch (JSONException e) {
            // A JSONException is only printed. The request below is still sent with whatever
            // fields were added before the exception.
            e.printStackTrace();
        }
        params.put("orderInfo", orderObject.toString());
        // OrderSubmitCallback receives the server's answer to the save request.
        RequestSender.volleyPost(this, ApiEndpoints.saveOrderUrl, params, true, new OrderSubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case acts only on RESULT_OK with data, so a cancelled editor leaves the current
        // details and flags unchanged.
        switch (requestCode) {
            case requestAirInfo://返回结果从机场界面返回
                if (resultCode == RESULT_OK && data != null) {
                    airInfoHint.setVisibility(View.GONE);
                    StringBuffer sb = new StringBuffer();
                    data.getStringExtra("startCity");
                    data.getStringExtra("endCity");
                    airport = data.getStringExtra("airport");
                    flightNumber = data.getStringExtra("number");
                    takeOffDate = data.getStringExtra("when");
                    // The display text is airport, flight number, three spaces, then date: with A,
                    // N and D it reads "AN   D". The '#' form "D#A#N" is what loadData splits on
                    // the next launch.
                    sb.append(airport).append(flightNumber).append("   ").append(takeOffDate);
                    PrefsUtil.savePref(this, "airInfo", sb.toString());
                    PrefsUtil.savePref(this, "airInfoForm", takeOffDate + "#" + airport + "#" + flightNumber);
                    hasAirInfo = true;
                    airInfoText.setText(sb.toString());
                }
                break;
            case requestPersonInfo:
                if (resultCode == RESULT_OK && data != null) {
                    personInfoHint.setVisibility(View.GONE);
                    StringBuffer sb = new StringBuffer();
                    personName = data.getStringExtra("name");
                    personPhone = data.getStringExtra("phone");
                    // The display text is name, three spaces, then phone. The form name#phone lets
                    // loadData refill personName and personPhone later.
                    sb.append(personName).append("   ").append(personPhone);
                    PrefsUtil.savePref(this, "personInfo", sb.toString());
                    PrefsUtil.savePref(this, "personInfoForm", personName + "#" + personPhone);
                    hasPersonInfo = true;
                    personInfoText.setText(sb.toString());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据商品信息 请求优惠券列表
     */
    private void submitGoodsInfo() {
        // The coupon query lists every goods id with its count, using "1" for an empty quantity,
        // inactive items first and then active ones.
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray();
            if (inactiveGoods != null && inactiveGoods.size() > 0) {
                for (int i = 0; i < inactiveGoods.size(); i ++) {
                    JSONObject object = new JSONObject();
                    GoodsInfo info = inactiveGoods.get(i);
                    object.put("goodsId", info.getId());
                    object.put("count", TextUtils.isEmpty(info.getQuantity()) ? "1" : info.getQuantity());
                    jsonArray.put(object);
                }
            }
            if (activeGoods != null && activeGoods.size() > 0) {
                for (int i = 0; i < activeGoods.size(); i ++) {
                    JSONObject object = new JSONObject();
                    GoodsInfo info = activeGoods.get(i);
                    object.put("goodsId", info.getId());
                    object.put("count", TextUtils.isEmpty(info.getQuantity()) ? "1" : info.getQuantity());
                    jsonArray.put(object);
                }
            }
            params.put("goodsInfo", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // memberId falls back to "0" when no user id is stored.
        String memberId = UserPrefsUtil.loadUser(context).getUserId();
        params.put("memberId", TextUtils.isEmpty(memberId) ? "0" : memberId);
        // OrderCouponsCallback handles the coupon list returned for this query.
        RequestSender.volleyGet(context, ApiEndpoints.availableCouponUrl, params, false, new OrderCouponsCallback(this));
    }

    /**
     * 显示优惠券列表
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showCouponPopup() {
        // The popup, adapter and list listener are built only on the first call. Later calls reuse
        // them, so the list keeps the coupon data it was given at that time.
        if (couponPopup == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_choice_coupon, null);
            couponPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            //设置弹出窗体关闭监听和动画效果
            couponPopup.setOnDismissListener(new OrderConfirmDismissListener(this));
            couponPopup.setAnimationStyle(R.style.share_pop_style);
            couponPopup.update();
            //设置弹出窗体可点击
            couponPopup.setOutsideTouchable(true);
            // Focusable and outside-touchable, together with a background drawable, let a tap
            // outside the popup or the back key close it.
            couponPopup.setFocusable(true);
            //设置弹出窗体的背景
            couponPopup.setBackgroundDrawable(new BitmapDrawable());

            couponListView = (ListView) contentView.findViewById(R.id.pop_conpon_lv);
            contentView.findViewById(R.id.choice_title_left).setOnClickListener(new OrderConfirmDismissClickListener(this));
            // With no coupons, the ListView shows the no-data view and gets no adapter.
            if (coupons.size() > 0) {
                couponAdapter = new CouponAdapter(coupons, context);
                couponListView.setAdapter(couponAdapter);
            } else {
                couponListView.setEmptyView(getNoDataView());
            }
            // Item taps are handled by CouponSelectItemClickListener.
            couponListView.setOnItemClickListener(new CouponSelectItemClickListener(this));
        }
        // Shown at the bottom centre of the coupon row's window, at full width.
        couponPopup.showAtLocation(couponLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //弹出窗体出现后主界面半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 70% opacity while the popup is open.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }
}
