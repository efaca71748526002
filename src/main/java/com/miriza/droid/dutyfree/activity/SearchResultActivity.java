package com.miriza.droid.dutyfree.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.MoreProductAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a paged grid of goods for a query passed in through the intent extras paramType, param and
 * searchName, the last also used as the title. onCreate reads the extras, binds the grid and the
 * empty-state images, then loadData requests the first page from searchGoodsUrl. Refresh, scroll,
 * item-click and response handling sit in listener and callback classes built with this activity,
 * and goods, goodsAdapter, pageNo, isEnd and the empty-state views are package-visible.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	PullToRefreshGridView resultGrid;
	Context context;
	private String paramType;
	private String param;
	private String searchName;
	List<GoodsInfo> goods;
	MoreProductAdapter goodsAdapter;
	private String keyword;
	private ImageView backButton;
	private EditText searchEdit;
	ImageView noDataView;
	ImageView noNetworkView;

	private String tag = SearchResultActivity.class.getSimpleName();
	/**
	 * Sent as curPage; it starts at 1, so the first request asks for page 1 with a page size of
	 * 10.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	boolean isEnd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_search_result);

		paramType = getIntent().getStringExtra("paramType");
		param = getIntent().getStringExtra("param");
		searchName = getIntent().getStringExtra("searchName");

		initSimpleTitleBar(searchName);
		initViews();
		loadData();
	}

	protected void initViews() {
		noDataView = (ImageView) findViewById(R.id.search_result_no_data);
		noNetworkView = (ImageView) findViewById(R.id.search_result_no_network);
		noDataView.setOnClickListener(this);
		noNetworkView.setOnClickListener(this);
		
		resultGrid = (PullToRefreshGridView) findViewById(R.id.search_result_product_gv);
		// Only a pull down from the top of the grid starts a refresh.
		resultGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		resultGrid.setOnRefreshListener(new SearchResultRefreshListener(this));
		if (goods == null) {
			goods = new ArrayList<>();
		}

		// The adapter is given the goods list itself and the screen width cast to int.
		goodsAdapter = new MoreProductAdapter(goods, context, (int) screenWidth);
		goodsAdapter.setFilterType(keyword);
		resultGrid.setAdapter(goodsAdapter);
		resultGrid.setOnItemClickListener(new SearchResultItemClickListener(this));
		resultGrid.setOnScrollListener(new SearchResultScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void loadData() {
		requestResults(true);
	}

	/**
	 * Builds the page query from the current pageNo and pageSize plus the param and paramType from
	 * the intent; e.g. pageNo 2 sends curPage=2 and pageSize=10. isShowDialog is passed straight
	 * to volleyGet.
	 */
	final void requestResults(boolean isShowDialog) {
		HashMap<String, String> params = new HashMap<>();
		params.put("curPage", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(pageSize));
		try {
			params.put("param", param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("paramType", paramType);
		RequestSender.volleyGet(context,
				ApiEndpoints.searchGoodsUrl,
				params,
				isShowDialog,
				new SearchResultCallback(this));
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.search_result_back:
			finish();
			break;
		case R.id.search_result_no_data:
			// The no-data image opens MainActivity without finishing this screen.
			intent.setClass(context, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.search_result_no_network:
			// Retries with pageNo unchanged, so the same page is requested again.
			requestResults(true);
			break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Consumes the back key and exits with the right-slide animation, as SearchActivity does.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
