/*
 * Lets the user swipe through the goods of one promotion, each goods item being one page of a
 * pull-to-refresh ViewPager. initData reads the promotion id and requests its goods. Through
 * GoodsLoadCallback, the goodsList and fragments fields, setupAdapter and showGoods are the entry
 * points for filling the pager and text views. onPageSelected keeps the title counter, the saved
 * index, the description and the inherited share fields in step with the visible page. A
 * no-network image sends the user to system settings and reloads on return.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.HomePageAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.base.BaseFragment;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.fragment.HomeFragment;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ImageOptions;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.view.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.List;

/**
 * 活动商品浏览页面
 * 
 */
public class HomeActivity extends ShareableActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ViewPager> {

	TextView titleText; // 标题
	private TextView productNameText; // 商品主标题
	private TextView descText; // 商品简介
	private ImageView activeLogo; // 关联product的活动标志图
	ImageView noNetworkView; // 无网时显示的view
	private PullToRefreshViewPager refreshLayout;
	private ViewPager viewPager;
	Context context;
	private String activeId; // 标示活动
	List<BaseFragment> fragments;
	List<GoodsInfo> goodsList;
	private static final int REQUEST_REFRESH = 0;
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_home);
		initViews();
		SubjectShareClickListener listener = new SubjectShareClickListener(this);
		initTitleWithRightIcon("", R.drawable.share_white, listener);
		initListeners();
		initData();
	}

	private void initViews() {
		activeLogo = (ImageView) findViewById(R.id.subject_active_logo);
		refreshLayout = (PullToRefreshViewPager) findViewById(R.id.ahvp);
		productNameText = (TextView) findViewById(R.id.tv_product_name);
		descText = (TextView) findViewById(R.id.tv_desc);
		noNetworkView = (ImageView) findViewById(R.id.iv_home_no_network);
		titleText = (TextView) findViewById(R.id.tv_title_name);
	}

	private void initListeners() {
		refreshLayout.setOnRefreshListener(this);
		viewPager = refreshLayout.getRefreshableView();
		// ViewPager raises any limit below 1 to 1, so the neighbours of the current page are still
		// kept.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		noNetworkView.setOnClickListener(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// activeId stays null when there is no intent, and is sent as such.
			activeId = intent.getStringExtra("activeId");
		}
		loadActiveGoods(); // 加载商品信息
	}

	private void loadActiveGoods() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("activeId", activeId);
		// The request carries activeId and a fixed type "2". The response goes to
		// GoodsLoadCallback, which holds this activity.
		params.put("type", "2");
		RequestSender.volleyGet(this, ApiEndpoints.posterGoodsUrl, params, true, new GoodsLoadCallback(this));
	}

	void showGoods(int index) {
		// index must be valid for goodsList. The share fields inherited from ShareableActivity are
		// set so that sharing uses the goods now shown.
		GoodsInfo item = goodsList.get(index);
		shareHtml = item.getShareHtml(); // 用于跳转的分享html
		shareImage = item.getShareImage(); // 商品缩略图
		shareText = item.getShareText();
		productNameText.setText(item.getMarkName());
		descText.setText(item.getGoodsName());
		ImageLoader.getInstance().displayImage(item.getTagModel(), activeLogo, ImageOptions.displayOptions);
	}

	void setupAdapter(List<BaseFragment> fragments) {
		// Each call builds a new adapter over the given list, replacing every page the pager had.
		HomePageAdapter pageAdapter = new HomePageAdapter(getSupportFragmentManager(), getResources(), fragments);
		viewPager.setAdapter(pageAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_home_no_network:
				// The result comes back through onActivityResult under REQUEST_REFRESH.
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivityForResult(intent, REQUEST_REFRESH);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
			case REQUEST_REFRESH:
				// Goods are reloaded on return from settings whatever the resultCode was.
				loadActiveGoods(); // 加载商品信息
				break;
		}
		// 友盟登录
		UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.login").getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
		// Both pull directions only end the refresh indicator at once; nothing is reloaded.
		refreshLayout.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
		refreshLayout.onRefreshComplete();
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			((HomeFragment) (fragments.get(position))).refresh();
			currentIndex = position;
			// The index is stored as text, for example position 3 as "3".
			PrefsUtil.savePref(HomeActivity.this, "index", currentIndex + "");
			// The counter is one-based over the total, for example position 2 of 10 goods shows
			// "3/10".
			titleText.setText((position + 1) + "/" + goodsList.size());
			showGoods(position); // 设置商品描述
			shareHtml = goodsList.get(position).getShareHtml(); // 用于跳转的分享html
			shareImage = goodsList.get(position).getShareImage(); // 商品缩略图
			shareText = goodsList.get(position).getShareText();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// When the share popup is open, back only closes it and a second press finishes
				// the screen. The key is consumed in both cases.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					finish();
					overridePendingTransition(R.anim.right_in, R.anim.right_out);
				}
				consumed = true;
				break;
			default:
				consumed = super.onKeyDown(keyCode, event);
				break;
		}
		return consumed;
	}

}
