/*
 * Shows one bargain event's goods in a grid, loaded with the intent's activeId and type.
 * BargainLoadCallback fills the header, the share fields and goodsList. The share icon opens
 * SubjectShareClickListener, and after a successful share BargainShareListener reports it to the
 * server using activeId. Tapping a goods item opens its detail screen, with the prices passed as
 * extras.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.MoreProductAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 砍价活动：活动商品列表（bargain），分享成功后记录分享（shareBargain）
 */
public class BargainActivity extends ShareableActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	Context activityContext;
	TextView labelView;
	TextView timeView;
	GridView goodsGridView;
	ImageView noDataView;
	ImageView noNetworkView;
	/**
	 * This list object is the one the adapter is built with. BargainLoadCallback refills it in
	 * place rather than replacing it.
	 */
	List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
	MoreProductAdapter goodsAdapter;
	/**
	 * activeId is read by BargainShareListener when it records a share, so it must be set before
	 * any share can complete.
	 */
	String activeId;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.activity_bargain);
		activeId = getIntent().getStringExtra("activeId");
		type = getIntent().getStringExtra("type");
		initTitleWithRightIcon(getIntent().getStringExtra("title"), R.drawable.share_black, new SubjectShareClickListener(this));
		// 分享成功后记录本次砍价分享
		snsPostListener = new BargainShareListener(this);

		labelView = (TextView) findViewById(R.id.bargain_label);
		timeView = (TextView) findViewById(R.id.bargain_time);
		noDataView = (ImageView) getNoDataView();
		noNetworkView = (ImageView) getNoNetworkView();
		// The no-data and no-network placeholders both call onClick, which reloads the goods.
		noDataView.setOnClickListener(this);
		noNetworkView.setOnClickListener(this);
		goodsGridView = (GridView) findViewById(R.id.bargain_gv);
		goodsAdapter = new MoreProductAdapter(goodsList, activityContext, (int) screenWidth);
		goodsGridView.setAdapter(goodsAdapter);
		goodsGridView.setOnItemClickListener(this);
		loadGoods();
	}

	/**
	 * 商品数据加载
	 */
	final void loadGoods() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("activeId", activeId);
		params.put("type", type);
		RequestSender.volleyGet(activityContext, ApiEndpoints.bargainUrl, params, true, new BargainLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		// 无数据、无网络时点击重新加载
		loadGoods();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is used as the list index. This assumes the adapter's item ids equal the
		// positions in goodsList.
		GoodsInfo goods = goodsList.get((int) id);
		Intent intent = new Intent(activityContext, ProductDetailActivityTmp.class);
		intent.putExtra("goodsId", goods.getId());
		intent.putExtra("goodsName", goods.getGoodsName());
		intent.putExtra("brand", goods.getMarkName());
		intent.putExtra("airportPrice", goods.getPrice_airport_rmb());
		intent.putExtra("onlinePrice", goods.getPrice_app_rmb());
		intent.putExtra("dollarAirportPrice", goods.getPrice_airport_dollar());
		intent.putExtra("dollarOnlinePrice", goods.getPrice_app_dollar());
		intent.putExtra("marketPrice", goods.getPrice_ref_rmb());
		intent.putExtra("dollarMarketPrice", goods.getPrice_ref_dollar());
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO（authorization）登陆时需要调用mSsoHandler的authorizeCallBack函数 */
		UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.login").getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
