/*
 * Shows a search box above a two-page pager of categories and brands. On create it requests
 * markCategoryListUrl with an empty parameter map and hands the response to SearchCallback;
 * parseFilterData fills the brands and categories lists, getCategories and getBrands return them,
 * and setupPager attaches one category page and one brand page. Typing in the box switches the
 * result button between closing the screen and opening SearchResultActivity with the typed text.
 * initLists creates both lists before it sends the request.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.FilterPagerAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsBrand;
import com.miriza.droid.dutyfree.bean.GoodsCategory;
import com.miriza.droid.dutyfree.fragment.BrandFragment;
import com.miriza.droid.dutyfree.fragment.CategoryFragment;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌分类
 * 
 */
public class SearchActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {

	private ViewPager viewPager;
	ImageView brandLine;
	ImageView categoryLine;
	Context context;
	/**
	 * Order fixes the page indexes that onClick relies on: index 0 is the category page, index 1
	 * the brand page.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private FilterPagerAdapter pagerAdapter;
	private LinearLayout brandLayout;
	private LinearLayout categoryLayout;
	private TextView searchResultView;
	private String keyword;
	EditText searchEdit;
	private List<GoodsBrand> brands;
	private List<GoodsCategory> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_filter);
		initViews();
		initLists();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.filter_viewpager);
		viewPager.setOnPageChangeListener(new SearchPageChangeListener(this));
		brandLine = (ImageView) findViewById(R.id.filter_brand_line);
		categoryLine = (ImageView) findViewById(R.id.filter_category_line);

		findViewById(R.id.filter_brand_layout).setOnClickListener(this);
		findViewById(R.id.filter_category_layout).setOnClickListener(this);

		searchResultView = (TextView) findViewById(R.id.search_result);
		searchResultView.setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(this);
		// Search is set as the keyboard action, and SearchEditorActionListener, built with this
		// activity, receives it.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	private void initLists() {
		// Null checks keep any list that already exists, so parseFilterData always has non-null
		// lists to append to.
		if (brands == null) {
			brands = new ArrayList<>();
		}
		if (categories == null) {
			categories = new ArrayList<>();
		}
		requestFilterData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_result:
			finish();
			// Closes with the right-slide animation, the same exit the back key uses in onKeyDown.
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;
		case R.id.filter_brand_layout:
			// The brand tab is page 1 because setupPager adds the brand fragment second.
			viewPager.setCurrentItem(1);
			break;
		case R.id.filter_category_layout:
			viewPager.setCurrentItem(0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the text fires afterTextChanged with an empty string, so every resume also
		// resets the result button to cancel.
		searchEdit.setText("");
		searchEdit.setHint(R.string.search);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Rebinds the result button on every edit: empty text gives the cancel label and this
		// activity's onClick, which finishes; any text gives the enter label and a
		// SearchSubmitListener.
		keyword = s.toString();
		if (TextUtils.isEmpty(keyword)) {
			searchResultView.setText(R.string.ll_cancel);
			searchResultView.setOnClickListener(this);
		} else {
			searchResultView.setText(R.string.ll_enter);
			searchResultView.setOnClickListener(new SearchSubmitListener());
		}
	}

	private void requestFilterData() {
		HashMap<String, String> params = new HashMap<>();
		RequestSender.volleyGet(context,
				ApiEndpoints.markCategoryListUrl,
				params,
				true,
				new SearchCallback(this));
	}

	final void setupPager() {
		CategoryFragment categoryFragment = new CategoryFragment();
		BrandFragment brandFragment = new BrandFragment();

		fragments.add(categoryFragment);
		fragments.add(brandFragment);

		// The adapter is built only once, with the same fragments list, and is reused on later
		// calls.
		if (pagerAdapter == null) {
			pagerAdapter = new FilterPagerAdapter(getSupportFragmentManager(),
					context,
					fragments);
		}
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * Appends one GoodsBrand per markList entry and one GoodsCategory per categoryList entry
	 * without clearing first, so each call adds to whatever the lists already hold. markInitial
	 * fills both the initial and the sort letters.
	 */
	void parseFilterData(JSONObject jsonObject) {
		try {
			JSONArray brandData = jsonObject.optJSONArray("markList");
			for (int i=0; i<brandData.length();i++){
				GoodsBrand brand = new GoodsBrand();
				JSONObject brandjson = brandData.getJSONObject(i);
				brand.setMarkId(brandjson.optString("markId"));
				brand.setMarkName(brandjson.optString("markName"));
				brand.setMarkInitial(brandjson.optString("markInitial"));
				brand.setSortLetters(brandjson.optString("markInitial"));
				brands.add(brand);
			}

			JSONArray categoryData = jsonObject.optJSONArray("categoryList");
			for (int i=0; i<categoryData.length();i++){
				GoodsCategory category = new GoodsCategory();
				JSONObject categoryjson = categoryData.getJSONObject(i);
				category.setCategoryId(categoryjson.optString("categoryId"));
				category.setCategoryName(categoryjson.optString("categoryName"));
				categories.add(category);
			}
		} catch (JSONException e) {
			LogUtil.error("JSON", "搜索页解析json异常");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live list, not a copy, so callers see later appends.
	 */
	public List<GoodsCategory> getCategories() {
		return categories;
	}

	public List<GoodsBrand> getBrands(){
		return brands;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes the back key so default back handling does not also run; the
		// screen exits with the right-slide animation.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Starts SearchResultActivity with paramType "3" and the typed text as both param and
	 * searchName, which that activity uses as its query and its title.
	 */
	public class SearchSubmitListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.putExtra("paramType", "3");
			intent.putExtra("param", searchEdit.getText().toString());
			intent.putExtra("searchName", searchEdit.getText().toString());
			intent.setClass(context, SearchResultActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}
}
