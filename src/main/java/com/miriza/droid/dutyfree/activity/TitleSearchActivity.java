/*
 * Searches goods by the typed keyword when the keyboard's search action fires. It always asks for
 * page 1 with 10 results and paramType "3". The keyword is given to the adapter first for
 * highlighting, and TitleSearchLoadCallback passes the results to showSearchResults. Keyboard size
 * changes, the back button and item taps are handled by separate listener classes built with this
 * activity.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.CategorySearchAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.ToastUtil;
import com.miriza.droid.dutyfree.view.WithInputLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标题栏搜索：输入关键字搜索商品（searchGoods，paramType "3"），结果列表中高亮关键字
 */
public class TitleSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

	Context activityContext;
	View titleBar;
	InputMethodManager inputMethodManager;
	/**
	 * keyboardVisible is not read in this class.
	 */
	boolean keyboardVisible = false;
	List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();

	private EditText searchEdit;
	private CategorySearchAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.activity_title_search);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		((WithInputLinearLayout) findViewById(R.id.title_search_root))
				.setOnSizeChangedListener(new TitleSearchKeyboardListener(this));
		titleBar = findViewById(R.id.title_search_bar);
		findViewById(R.id.title_search_back).setOnClickListener(new TitleSearchBackClickListener(this));
		searchEdit = (EditText) findViewById(R.id.title_search_edit);
		searchEdit.setOnEditorActionListener(this);

		adapter = new CategorySearchAdapter(goodsList, this);
		// An empty keyword at start means nothing is highlighted until the first search.
		adapter.setKeyword("");
		ListView resultList = (ListView) findViewById(R.id.title_search_lv);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new TitleSearchItemClickListener(this));
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			// Returning false for other actions leaves them to the system's default handling.
			return false;
		}
		String keyword = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show(activityContext, R.string.search_empty);
		} else {
			// The keyword is set before the request, so the rows from the reply are highlighted
			// with it.
			adapter.setKeyword(keyword);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("curPage", "1");
			params.put("pageSize", "10");
			params.put("param", keyword);
			params.put("paramType", "3");
			RequestSender.volleyGet(activityContext, ApiEndpoints.searchGoodsUrl, params, true,
					new TitleSearchLoadCallback(this));
		}
		// The search action is consumed even when the keyword is empty and only a toast appears.
		return true;
	}

	/**
	 * 显示搜索结果
	 */
	void showSearchResults(List<GoodsInfo> list) {
		// goodsList is replaced, not refilled, so the list first given to the adapter is no longer
		// this field, and the adapter is given the new list.
		goodsList = list;
		adapter.updateData(list);
	}
}
