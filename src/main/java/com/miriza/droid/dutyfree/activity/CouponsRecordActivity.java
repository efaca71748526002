/*
 * Shows the user's coupons as three swipeable tabs: usable, used and expired. It relies on
 * IndicatorFragmentActivity for the pager, the indicator and the tab lifecycle, and only supplies
 * the layout choice, the title and the tab list. Its own view, listener and data hooks are empty.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.fragment.CouponsExpiredFragment;
import com.miriza.droid.dutyfree.fragment.CouponsUseFragment;
import com.miriza.droid.dutyfree.fragment.CouponsUsedFragment;

import java.util.List;

/**
 * 优惠券页面
 * 
 */
public class CouponsRecordActivity extends IndicatorFragmentActivity {
	private String TAG = CouponsRecordActivity.class.getSimpleName();
	private Context context;
	
	public static final int TAB_CAN_USE = 0; // tab
	public static final int TAB_HAS_USED = 1; // tab
	public static final int TAB_HAS_EXPIRED = 2; // tab
	
	private ImageView couponsIcon;
	private ImageView recordIcon;
	private TextView emptyText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context = this;
		// 设置页面显示样式
		setLayoutType(0);
		super.onCreate(savedInstanceState);
		initTitleBar(R.string.account_coupons);
	}
	
	@Override
	protected void initTitleBar(int titleId) {
		super.initTitleBar(titleId);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected int initTabs(List<TabInfo> tabs) {
		// Tab ids 0, 1 and 2 equal their positions, so the base class's position-based currentTab
		// and id-based selectTab agree. Each fragment is built from its class on first use.
		tabs.add(new TabInfo(TAB_CAN_USE, getResources().getString(R.string.couponse_can_use), CouponsUseFragment.class));
		tabs.add(new TabInfo(TAB_HAS_USED, getResources().getString(R.string.couponse_has_used), CouponsUsedFragment.class));
		tabs.add(new TabInfo(TAB_HAS_EXPIRED, getResources().getString(R.string.couponse_has_expired), CouponsExpiredFragment.class));
		// DEFAULT_TAB (0) opens the usable-coupons tab unless the intent's "tab" extra overrides
		// it.
		return DEFAULT_TAB;
	}
}
