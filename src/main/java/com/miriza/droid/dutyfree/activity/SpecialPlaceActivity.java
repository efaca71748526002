/*
 * Shows the goods of one special activity, chosen by the activeId extra, in a pull-to-refresh
 * grid, with a share icon in the title bar. loadGoods requests the list with type "1", and
 * SpecialPlaceLoadCallback handles the reply. Refresh, scroll and item clicks go to their own
 * listener classes. The package-visible fields such as goodsList, goodsAdapter and isEnd are open
 * to those classes. The share icon opens a popup built from shareImage, shareHtml and shareText,
 * and onActivityResult forwards SSO login results to the login service.
 */
package com.miriza.droid.dutyfree.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.MoreProductAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.PopupUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialPlaceActivity extends BaseActivity implements View.OnClickListener {

	Context activityContext;
	// 暂无数据
	ImageView noDataView;
	// 网络断开
	ImageView noNetworkView;
	// 标题
	private TextView titleView;
	// 标签
	TextView labelView;
	// 时间
	TextView timeView;

	PullToRefreshGridView goodsGridView;
	private LinearLayout headerLayout;

	private LinearLayout timeLayout;

	private RelativeLayout footerLayout;

	List<GoodsInfo> goodsList;

	MoreProductAdapter goodsAdapter;

	private String tag = SpecialPlaceActivity.class.getSimpleName();

	private String activeId;
	private String title;

	private String shareTitle, shareContent;

	String shareImage;
	String shareHtml;
	String shareText;

	private int pageIndex = 1;
	private int pageSize = 10;

	boolean isEnd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.activity_special_product);
		// 获取要请求参数的
		activeId = this.getIntent().getStringExtra("activeId");
		title = this.getIntent().getStringExtra("title");
		initSimpleTitleBar(title);
		initViews();
		loadData();
	}
	
	/**
	 * Adds a visible share icon on the right of the simple title bar, and its clicks reach onClick
	 * as title_right. setBackground needs API level 16, which is why the TargetApi annotation is
	 * present.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void initSimpleTitleBar(String title) {
		super.initSimpleTitleBar(title);
		ImageView rightIcon = (ImageView) findViewById(R.id.title_right);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.drawable.share_black);
		rightIcon.setBackground(this.getResources().getDrawable(R.drawable.share_white));
		rightIcon.setOnClickListener(this);
	}

	protected void initViews() {
		// 没有数据界面
		noDataView = (ImageView) findViewById(R.id.special_no_data);
		noDataView.setOnClickListener(this);
		// 网络断开刷新界面
		noNetworkView = (ImageView) findViewById(R.id.special_no_network);
		noNetworkView.setOnClickListener(this);

		// 标签
		labelView = (TextView) findViewById(R.id.special_product_label);
		// 时间
		timeView = (TextView) findViewById(R.id.special_product_time);

		// GridView
		goodsGridView = (PullToRefreshGridView) findViewById(R.id.special_product_gv);
		// PULL_FROM_START allows refreshing only by pulling down at the top of the grid.
		goodsGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		goodsGridView.setOnRefreshListener(new SpecialPlaceRefreshListener(this));
		// The list is created only once and handed to the adapter, so the adapter shows whatever
		// is put into this same list instance.
		if (goodsList == null) {
			goodsList = new ArrayList<GoodsInfo>();
		}

		// screenWidth comes from the base class and is cast to int for the adapter.
		goodsAdapter = new MoreProductAdapter(goodsList, activityContext, (int) screenWidth);
		goodsAdapter.setFilterType("zhuanti");
		goodsGridView.setAdapter(goodsAdapter);
		goodsGridView.setOnItemClickListener(new SpecialPlaceItemClickListener(this));
		goodsGridView.setOnScrollListener(new SpecialPlaceScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void loadData() {
		// The first load passes true, as the no-network retry does.
		loadGoods(true);
	}

	/**
	 * 商品数据加载
	 */
	final void loadGoods(boolean showDialog) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("activeId", activeId);
		params.put("type", "1");
		// Only activeId and type "1" are sent, and the showDialog flag is passed through
		// unchanged.
		RequestSender.volleyGet(activityContext, ApiEndpoints.specialGoodsUrl, params, showDialog, new SpecialPlaceLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		// One Intent is made for every click; only the cases that open a screen give it a target
		// class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_right:
			// The share fields are passed as they stand at the moment of the click.
			PopupUtils.showSharePopup(this, this.getResources().getString(R.string.share), shareImage, 
					shareHtml, shareText, snsPostListener);
			break;

		case R.id.special_no_data:
			intent.setClass(activityContext, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.special_no_network:
			// Tapping the no-network image retries the load with showDialog set to true.
			loadGoods(true);
			break;
		case R.id.tv_title_right:
			// Opening the cart from here also records a "shopCarList" analytics event.
			MobclickAgent.onEvent(this, "shopCarList");
			intent.setClass(activityContext, ShopCarActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		// Back leaves with the right-slide animations and is consumed. Other keys go to the
		// superclass.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO（authorization）登陆时需要调用mSsoHandler的authorizeCallBack函数 */
		UMSocialService umSocialService = UMServiceFactory.getUMSocialService("com.umeng.login");
		// The SSO handler is looked up by request code on the login service. When no handler
		// matches, nothing beyond the superclass call happens.
		UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
