/*
 * Shows one subject's goods in a pull-to-refresh list, with share data taken from the same server
 * reply. loadData reads the activeId and title extras and starts the first load.
 * SubjectLoadCallback receives the reply, and bindData fills the share fields and the list from
 * it. Refresh, scroll and item clicks go to their own listener classes, and the two placeholder
 * images either open the main screen or retry the load.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.SubjectAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class SubjectActivity extends ShareableActivity implements View.OnClickListener {
	Context activityContext;
	private String title;
	private String activeId;
	// 暂无数据
	ImageView emptyView;
	// 网络断开
	ImageView noNetworkView;

	PullToRefreshListView listView;
	/**
	 * 商品集合
	 */
	List<GoodsInfo> goodsList;
	private SubjectAdapter goodsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activityContext = this;      
		setContentView(R.layout.activity_subject);
		initViews();
		loadData();
		// This call comes after loadData because title is only read from the intent there; called
		// earlier, it would receive null.
		this.initTitleWithRightIcon(title, R.drawable.share_black, new SubjectShareClickListener(this));
	}

	private void initViews() {
		// The empty and no-network images come from the base class getters. Taps on them reach
		// onClick as no_data and no_network.
		emptyView = (ImageView) getNoDataView();
		noNetworkView = (ImageView) getNoNetworkView();
		// 点击时加载
		emptyView.setOnClickListener(this);
		noNetworkView.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.ptlv_subject);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new SubjectRefreshListener(this));
		listView.setOnScrollListener(new SubjectScrollListener(this));
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
	}

	private void loadData() {
		Intent parentIntent = getIntent();
		// Without an intent, activeId and title stay null, but the load still runs.
		if (parentIntent != null) {
			activeId = parentIntent.getStringExtra("activeId");
			title = parentIntent.getStringExtra("title");
		}
		loadGoods(true);
	}

	/**
	 * 加载集合数据
	 */
	final void loadGoods(boolean showDialog) {
		// A LinkedHashMap keeps the parameters in insertion order: activeId first, then type "3".
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("activeId", activeId);
		params.put("type", "3");
		RequestSender.volleyGet(this, ApiEndpoints.subjectGoodsUrl, params, showDialog, new SubjectLoadCallback(this));
	}

	/**
	 * 绑定数据
	 * 
	 * @param response
	 */
	void bindData(JSONObject response) {
		// optString returns an empty string for a missing key, so after any reply these three
		// fields hold strings rather than null.
		shareHtml = response.optString("shareHtml");
		shareImage = response.optString("shareImage");
		shareText = response.optString("shareText");
		// goodsList is replaced by a fresh parse on every call. The adapter is built once, on the
		// first non-empty reply, and is given each later list through updateData.
		goodsList = GoodsParser.parseGoodsList(response.optJSONArray("goodsList"));
		if (goodsList != null && goodsList.size() > 0) {
			if (goodsAdapter == null) {
				goodsAdapter = new SubjectAdapter(goodsList, this, screenWidth);
				listView.setAdapter(goodsAdapter);
			} else
				goodsAdapter.updateData(goodsList);
		} else {
			// The shown rows go with the old list, so they are dropped too.
			if (goodsAdapter != null)
				goodsAdapter.updateData(goodsList);
			// The empty image is attached as the list's empty view only when no goods came back.
			listView.setEmptyView(emptyView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_data:
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.no_network:
			loadGoods(true);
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
		// The SSO handler is looked up by request code on the login service, and the result is
		// forwarded only when a handler is found.
		UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
