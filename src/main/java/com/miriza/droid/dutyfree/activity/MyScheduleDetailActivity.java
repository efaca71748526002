/*
 * Shows one order's details: header text and a three-step progress strip built from intent extras,
 * then a goods list loaded from the order-detail endpoint. onCreate reads the extras, sets up
 * views, colours the strip by order status, binds the adapter and requests the detail, handing the
 * reply to OrderDetailCallback. When a handler message with what 3 arrives, the goods in
 * goodsInfos are totalled per currency and price kind and written to the total, coupon-adjusted
 * and PriceView fields. The totals are instance fields that the shown code only adds to.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.GoodsAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.DensityUtil;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.view.ListViewForScrollView;
import com.miriza.droid.dutyfree.view.PriceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单详情
 *
 */
public class MyScheduleDetailActivity extends BaseActivity {
    private PriceView priceView;
    private TextView orderNumView, orderDetailView, predetermineView, configView, pickView;
    private View leftLine, rightLine;
    private String tag = MyScheduleDetailActivity.class.getSimpleName();
    private String orderId;
    private String orderTime;
    private String takeOffTime;
    private String airportNo;
    private String orderNo, orderStatus;
    private String airportCode;
    Context context;
    /**
     * Running whole-unit sums filled in onMessage case 3; nothing shown resets them, so a second
     * what 3 message adds onto the earlier totals.
     */
    private int totalAirportRmb, totalAppRmb, totalAirportDollar, totalAppDollar, totalRefRmb, totalRefDollar;
    private ListViewForScrollView listView;
    GoodsAdapter adapter;
    List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
    private TextView totalPriceView, couponPriceView;
    TextView finalPriceView;
    /**
     * Parsed with ParseUtil.parseIntBeforeDot and subtracted from the app dollar total when totals
     * are shown.
     */
    String couponAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_schedule_detail);
        orderId = getIntent().getStringExtra("orderId");
        orderTime = getIntent().getStringExtra("orderTime");
        takeOffTime = getIntent().getStringExtra("takeOffTime");
        airportNo = getIntent().getStringExtra("airportNo");
        orderNo = getIntent().getStringExtra("orderNo");
        orderStatus = getIntent().getStringExtra("orderStatus");
        // airportNo must be non-null and at least two characters long, or this throws before any
        // view is set up. The two-character code picks the step labels in initViews.
        airportCode = airportNo.substring(0, 2);
        initSimpleTitleBar(getResources().getString(R.string.my_schedule));
        initViews();
        // Must follow initViews, because it uses configView, pickView and the two connector lines
        // found there.
        updateStatusIcons(orderStatus);
        updateAdapter();
    }

    @Override
    protected void onMessage(Message message) {
        super.onMessage(message);
        switch (message.what) {
            case 3:
                //计算合计

                if (goodsInfos != null && goodsInfos.size() > 0) {
                    for (int i = 0; i < goodsInfos.size(); i++) {
                        GoodsInfo goodsInfo = goodsInfos.get(i);
                        // Each price is parsed with an empty or null price treated as "0", then
                        // multiplied by the quantity. Integer.parseInt throws
                        // NumberFormatException on an empty or non-numeric quantity. For example,
                        // a price that parses to 12 with quantity "3" adds 36.
                        totalAirportRmb = totalAirportRmb + ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goodsInfo.getPrice_airport_rmb()) ? "0" : goodsInfo.getPrice_airport_rmb()) * Integer.parseInt(goodsInfo.getQuantity());
                        totalAppRmb = totalAppRmb + ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goodsInfo.getPrice_app_rmb()) ? "0" : goodsInfo.getPrice_app_rmb()) * Integer.parseInt(goodsInfo.getQuantity());
                        totalAirportDollar = totalAirportDollar + ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goodsInfo.getPrice_airport_dollar()) ? "0" : goodsInfo.getPrice_airport_dollar()) * Integer.parseInt(goodsInfo.getQuantity());
                        totalAppDollar = totalAppDollar + ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goodsInfo.getPrice_app_dollar()) ? "0" : goodsInfo.getPrice_app_dollar()) * Integer.parseInt(goodsInfo.getQuantity());
                        totalRefRmb = totalRefRmb + ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goodsInfo.getPrice_ref_rmb()) ? "0" : goodsInfo.getPrice_ref_rmb()) * Integer.parseInt(goodsInfo.getQuantity());
                        totalRefDollar = totalRefDollar + ParseUtil.parseIntBeforeDot(TextUtils.isEmpty(goodsInfo.getPrice_ref_dollar()) ? "0" : goodsInfo.getPrice_ref_dollar()) * Integer.parseInt(goodsInfo.getQuantity());
                    }
                }
                // ".00" is appended to a whole number, so a totalAppDollar of 36 shows as
                // "＄36.00".
                totalPriceView.setText("＄" + totalAppDollar + ".00");
                // No lower bound is applied: with a total of 36 and a coupon that parses to 10,
                // this shows "＄26.00", and a coupon above the total gives a negative figure.
                couponPriceView.setText("＄" + String.valueOf(totalAppDollar - ParseUtil.parseIntBeforeDot(couponAmount)) + ".00");
                priceView.setDollarPrices(totalAppDollar, totalAirportDollar, totalRefDollar);
                // The argument order differs between the two calls: dollars go in as app, airport,
                // ref, and RMB as ref, airport, app.
                priceView.setRmbPrices(totalRefRmb, totalAirportRmb, totalAppRmb);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitleBar(String title) {
        // After the base title setup, the right-side title text is hidden on this screen.
        super.initTitleBar(title);
        ((TextView) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
    }

    /**
     * 变量的声明初始化
     */
    public void initViews() {
        totalPriceView = (TextView) findViewById(R.id.my_schedule_detail_total_price);
        couponPriceView = (TextView) findViewById(R.id.my_schedule_detail_coupon_price);
        finalPriceView = (TextView) findViewById(R.id.my_schedule_detail_final_price);
        priceView = (PriceView) findViewById(R.id.my_schedule_price_layout);
        orderDetailView = (TextView) findViewById(R.id.schedule_order_detail);
        orderNumView = (TextView) findViewById(R.id.schedule_order_num);
        // The header lines are filled only when an orderId extra is present; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(orderId)) {
            orderNumView.setText(getResources().getString(R.string.schedule_order) + orderNo);
            StringBuffer buffer = new StringBuffer();
            // The sentence interleaves string resources with orderTime, takeOffTime and airportNo,
            // and a missing extra is appended as "null".
            buffer.append(getResources().getString(R.string.schedule_detail_you)).append(orderTime).append(getResources().getString(R.string.schedule_detail_schedule)).append(takeOffTime).append(getResources().getString(R.string.schedule_detail_de)).append(airportNo).append(getResources().getString(R.string.schedule_detail_airport));
            orderDetailView.setText(buffer.toString());
        }
        predetermineView = (TextView) findViewById(R.id.schedule_order_predetermine_tv);
        configView = (TextView) findViewById(R.id.schedule_order_config_tv);
        pickView = (TextView) findViewById(R.id.schedule_order_pick_tv);
        // Index 1 of getCompoundDrawables is the top drawable, so the layout must give
        // predetermineView a top icon or this throws NullPointerException. Its minimum height sets
        // the connector margins.
        int lineWeight = predetermineView.getCompoundDrawables()[1].getMinimumHeight();
        leftLine = findViewById(R.id.view_my_line_left);
        rightLine = findViewById(R.id.view_my_line_right);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 1.0f));
        // Half the icon height as margins puts the 1dp line at the icon's vertical middle and
        // keeps it off each icon. A 40px icon gives 20px margins.
        layoutParams.topMargin = lineWeight / 2;
        layoutParams.leftMargin = lineWeight / 2;
        layoutParams.rightMargin = lineWeight / 2;

        layoutParams.weight = 1;
        // Both lines share one LayoutParams object, and weight 1 makes them split the leftover row
        // width equally.
        leftLine.setLayoutParams(layoutParams);
        rightLine.setLayoutParams(layoutParams);
        listView = (ListViewForScrollView) findViewById(R.id.schedule_lv);

        // Any code other than "CA", such as "HK", swaps all three step labels for the "other"
        // texts, while "CA" keeps the layout's labels.
        if (!TextUtils.isEmpty(airportCode) && !airportCode.equals("CA")) {
            predetermineView.setText(getResources().getString(R.string.schedule_detail_other_predater));
            configView.setText(getResources().getString(R.string.schedule_detail_other_config));
            pickView.setText(getResources().getString(R.string.schedule_detail_other_pick));
        }
    }

    /**
     * 更新adapter
     */
    public void updateAdapter() {
        if (adapter == null) {
            adapter = new GoodsAdapter(goodsInfos, context);
            listView.setAdapter(adapter);
        } else {
            adapter.setGoods(goodsInfos);
        }
        // As on the list screen, the current goodsInfos list is bound first and the request
        // follows.
        loadDetail();
    }

    /**
     * 加载数据
     */
    private void loadDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        String memberId = UserPrefsUtil.loadUser(context).getUserId();
        // Only null maps to "0" here, so an empty user id is sent as an empty memberId.
        params.put("memberId", memberId == null ? "0" : memberId);
        params.put("orderId", orderId);
        RequestSender.volleyGet(context, ApiEndpoints.orderDetailUrl, params, true, new OrderDetailCallback(MyScheduleDetailActivity.this));
    }

    /**
     * 根据订单状态显示图形
     */
    private void updateStatusIcons(String orderStatus) {
        // Status "1" greens the confirm step and left line. "2" also greens the pick step and
        // right line. "3" marks the confirm step with the break icon and cancel text. Any other
        // value keeps the layout defaults.
        if ("1".equals(orderStatus)) {
            Drawable drawable = getResources().getDrawable(R.drawable.my_tab_10);
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set
            // first, or the icon would not be drawn at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            configView.setCompoundDrawables(null, drawable, null, null);
            leftLine.setBackgroundColor(getResources().getColor(R.color.green));
        } else if ("2".equals(orderStatus)) {//已取貨
            Drawable drawable = getResources().getDrawable(R.drawable.my_tab_10);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            configView.setCompoundDrawables(null, drawable, null, null);
            leftLine.setBackgroundColor(getResources().getColor(R.color.green));

            Drawable drawable2 = getResources().getDrawable(R.drawable.my_tab_20);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            pickView.setCompoundDrawables(null, drawable2, null, null);
            rightLine.setBackgroundColor(getResources().getColor(R.color.green));
        } else if ("3".equals(orderStatus)) {
            Drawable drawable = getResources().getDrawable(R.drawable.my_tab_break);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            configView.setCompoundDrawables(null, drawable, null, null);
            configView.setText(getResources().getString(R.string.schedule_airport_cancel));
            leftLine.setBackgroundColor(getResources().getColor(R.color.green));
        }
    }
}
