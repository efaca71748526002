/*
 * Shows a pull-to-refresh grid of the products in one sub-category, which comes from the
 * "subFindId" intent extra, together with a popup list of sort choices. onCreate reads the intent
 * extras and any saved sort settings from preferences before building the views, and initData then
 * starts two requests. loadProducts sends the current page, page size, sub-category and sort
 * fields to the goods list endpoint. loadSorts fetches the sort choices that the category popup
 * displays. The refresh, scroll and item-click listeners, the sort-item listener and both request
 * callbacks are separate classes that each receive this activity.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.GoodsSortAdapter;
import com.miriza.droid.dutyfree.adapter.MoreProductAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.bean.GoodsSort;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreProductActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    PullToRefreshGridView productGrid;
    MoreProductAdapter productAdapter;
    List<GoodsInfo> products;
    GoodsSortAdapter categoryAdapter;
    List<GoodsSort> sorts;
    private PopupWindow categoryPopup;
    private ListView categoryList;

    private String subFindId, subFindName;
    Context context;
    private RelativeLayout filterLayout;
    ImageView noDataView, noNetworkView;
    TextView productCountText, filterTypeText;
    private TextView countLabel, filterChoiceText;
    private String TAG = MoreProductActivity.class.getSimpleName();

    /**
     * Paging and sort fields have package access, so loadProducts always reads their values at the
     * moment of the call. Pages are numbered from 1.
     */
    int curPage = 1;
    private int pageSize = 10;
    /**
     * These defaults stay in force unless the preferences hold a non-empty value for the same key.
     */
    String sortParam = "f.sort";
    String sortType = "ASC";
    boolean isEnd = false;
    private String filterType;
    private String sortName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_more_product);
        subFindId = getIntent().getStringExtra("subFindId");
        subFindName = getIntent().getStringExtra("subFindName");
        // An empty stored string counts as unset. If "sortName" is unset, sortName stays null and
        // filterTypeText shows no text.
        if (!TextUtils.isEmpty(PrefsUtil.getPref(context, "sortName", ""))) {
            sortName = PrefsUtil.getPref(context, "sortName", "");
        }
        if (!TextUtils.isEmpty(PrefsUtil.getPref(context, "sortParam", ""))) {
            sortParam = PrefsUtil.getPref(context, "sortParam", "");
        }
        if (!TextUtils.isEmpty(PrefsUtil.getPref(context, "sortType", ""))) {
            sortType = PrefsUtil.getPref(context, "sortType", "");
        }
        initSimpleTitleBar(subFindName);
        initViews();
        initData();
    }

    protected void initViews() {
        noDataView = (ImageView) findViewById(R.id.more_no_data);
        noNetworkView = (ImageView) findViewById(R.id.more_no_network);
        noDataView.setOnClickListener(this);
        noNetworkView.setOnClickListener(this);
        filterLayout = (RelativeLayout) findViewById(R.id.more_filter_layout);
        productCountText = (TextView) findViewById(R.id.more_product_count);
        filterTypeText = (TextView) findViewById(R.id.more_filter_type);
        filterTypeText.setText(sortName);
        filterChoiceText = (TextView) findViewById(R.id.more_filter_choice);
        filterChoiceText.setOnClickListener(this);
        productGrid = (PullToRefreshGridView) findViewById(R.id.more_product_gv);
        // Only a pull from the top of the grid triggers the refresh listener.
        productGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        productGrid.setOnRefreshListener(new MoreProductRefreshListener(this));
        if (products == null) {
            products = new ArrayList<GoodsInfo>();
        }
        // The adapter takes the screen width as an int.
        productAdapter = new MoreProductAdapter(products, context, (int) screenWidth);
        productAdapter.setFilterType(filterType);
        productGrid.setAdapter(productAdapter);
        productGrid.setOnItemClickListener(new MoreProductItemClickListener(this));
        productGrid.setOnScrollListener(new MoreProductScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initData() {
        // The product request shows the loading indicator, while the sort request runs without it.
        loadProducts(true);
        loadSorts();
    }

    final void loadProducts(boolean showLoading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(curPage));
        params.put("pageSize", String.valueOf(pageSize));
        // subFindId is null if the intent carried no "subFindId" extra.
        params.put("subFindId", subFindId);
        params.put("sortParam", sortParam);
        params.put("sortType", sortType);
        RequestSender.volleyGet(context, ApiEndpoints.findGoodsListUrl, params, showLoading, new MoreProductDiscoverCallback(this));
    }

    private void loadSorts() {
        HashMap<String, String> params = new HashMap<>();
        RequestSender.volleyGet(context, ApiEndpoints.sortListUrl, params, false, new MoreProductSortCallback(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.more_filter_choice:
                showCategoryPopup();
                break;
            case R.id.more_no_data:
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.more_no_network:
                loadProducts(true);
                break;
            case R.id.tv_title_right:
                // Records a "shopCarList" analytics event before opening the cart.
                MobclickAgent.onEvent(MoreProductActivity.this,"shopCarList");
                intent.setClass(context, ShopCarActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showCategoryPopup() {
        // The popup is built once and reused until dismissCategoryPopup drops it. It is then
        // rebuilt on the next open, which picks up the current sorts. Nothing opens before sorts
        // is assigned.
        if (sorts == null) {
            return;
        }
        // Every popup setting, and the choice between adapter and empty view, is made only in this
        // branch.
        if (categoryPopup == null) {
            View categoryLayout = LayoutInflater.from(context).inflate(R.layout.pop_category_layout, null);
            categoryPopup = new PopupWindow(categoryLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            categoryPopup.setAnimationStyle(R.style.PopCategory);
            categoryPopup.update();
            categoryPopup.setOutsideTouchable(true);
            categoryPopup.setFocusable(true);
            // Together with outside-touchable and focusable, a non-null background lets an outside
            // tap or back dismiss the popup, including on older platform versions.
            categoryPopup.setBackgroundDrawable(new BitmapDrawable());
            categoryList = (ListView) categoryLayout.findViewById(R.id.pop_category_lv);
            // With an empty list no adapter is set, so the list shows the view returned by
            // getNoDataView.
            if (sorts.size() > 0) {
                categoryAdapter = new GoodsSortAdapter(sorts, context);
                categoryList.setAdapter(categoryAdapter);
            }else{
                categoryList.setEmptyView(getNoDataView());
            }
            categoryList.setOnItemClickListener(new MoreProductSortItemClickListener(this));
        }
        // The showAsDropDown overload with a gravity argument needs API 19, hence @TargetApi(KITKAT).
        categoryPopup.showAsDropDown(filterLayout, 0, 0, Gravity.CENTER);
    }


    /**
     * Acts only while the popup is showing. If the popup was closed by an outside tap or back, the
     * field stays set, and that same popup is reused on the next open.
     */
    public void dismissCategoryPopup() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
            categoryPopup = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity with the right_in and right_out transition; returning
            // true stops the default handling from also running.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
