/*
 * Builds one SecondCategoryDetailFragment page per SubFind from the intent, in list order. The
 * title follows the selected page. The cart is loaded at start: SecondCategoryCallback calls
 * onShopCarLoaded and, when there are goods, setShopCartCount. Tapping the cart icon opens
 * MainActivity with jumpType 2.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.FilterPagerAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.bean.SubFind;
import com.miriza.droid.dutyfree.fragment.SecondCategoryDetailFragment;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级发现：每个子分类一页（SecondCategoryDetailFragment），标题为当前子分类名，右侧购物车带数量角标
 */
public class SecondCategoryActivity extends BaseActivity implements BaseActivity.OnTitleClickListener, ViewPager.OnPageChangeListener {

	private List<SubFind> subFinds;
	private TextView titleText;
	private TextView cartBadge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_category);
		subFinds = getIntent().getParcelableArrayListExtra("subfindList");
		// A missing extra becomes an empty list, so the title is blank and the pager has no pages
		// instead of failing.
		if (subFinds == null) {
			subFinds = new ArrayList<SubFind>();
		}
		initTitleWithRightIcon(subFinds.isEmpty() ? "" : subFinds.get(0).getSubFindName(), R.drawable.ic_shopcar, this);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		cartBadge = (TextView) findViewById(R.id.tv_product_shopcar_num);

		List<Fragment> fragments = new ArrayList<Fragment>();
		for (SubFind subFind : subFinds) {
			fragments.add(SecondCategoryDetailFragment.newInstance(subFind.getSubFindId()));
		}
		ViewPager pager = (ViewPager) findViewById(R.id.second_category_vp);
		pager.setAdapter(new FilterPagerAdapter(getSupportFragmentManager(), this, fragments));
		pager.setOnPageChangeListener(this);
		loadShopCar();
	}

	/**
	 * 获取购物车，刷新角标
	 */
	public void loadShopCar() {
		HashMap<String, String> params = new HashMap<String, String>();
		String userId = UserPrefsUtil.loadUser(this).getUserId();
		// A missing user id is sent as "0".
		params.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
		RequestSender.volleyGet(this, ApiEndpoints.cartDetailUrl, params, false, new SecondCategoryCallback(this));
	}

	/**
	 * 购物车已返回：先按空购物车处理，有商品时由setShopCartCount显示数量
	 */
	void onShopCarLoaded() {
		// The saved shopCarNum is reset to "0" and the badge is hidden, so an empty cart shows
		// nothing.
		PrefsUtil.savePref(this, "shopCarNum", "0");
		cartBadge.setVisibility(View.INVISIBLE);
	}

	void setShopCartCount(List<GoodsInfo> cart) {
		int count = 0;
		for (GoodsInfo goods : cart) {
			// The badge shows the total quantity, not the number of lines. Two items with
			// quantities 2 and 1 give 3.
			count += ParseUtil.toIntOrZero(goods.getQuantity());
		}
		PrefsUtil.savePref(this, "shopCarNum", String.valueOf(count));
		cartBadge.setText(String.valueOf(count));
		// With a count of 0 the badge stays hidden, but "0" is still saved.
		cartBadge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// 购物车在首页第3个标签
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("jumpType", 2);
		startActivity(intent);
	}

	@Override
	public void onPageSelected(int position) {
		// Pages were built from subFinds in the same order, so position indexes it directly.
		titleText.setText(subFinds.get(position).getSubFindName());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
