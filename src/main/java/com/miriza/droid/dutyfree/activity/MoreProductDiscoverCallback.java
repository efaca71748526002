/*
 * Handles a page of products from the discover-category request. It stops the pull-to-refresh
 * spinner and appends the parsed goods to MoreProductActivity.products. It then pushes the full
 * list to the adapter, updates the count text and records whether the server reports the last
 * page. Failures and empty results swap in the activity's no-data or no-network empty views.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取发现分类详情回调
 *
 */
class MoreProductDiscoverCallback implements ResponseCallback {
	
	final MoreProductActivity activity;
	
	MoreProductDiscoverCallback(MoreProductActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功
    	LogUtil.logWithTag("JSON", "发现详情 = " + response.toString());
    	// The spinner is stopped before the code check, so it ends on both success and server-side
    	// failure.
    	if (activity.productGrid != null && activity.productGrid.isRefreshing()) {
    		activity.productGrid.onRefreshComplete();
    	}
        if ("0".equals(code)) {
        	if (response.has("goodsList")) {
        		List<GoodsInfo> list = GoodsParser.parseGoodsList(response.optJSONArray("goodsList"));
            	activity.productCountText.setText(response.optString("totalNum") + "商品");
            	if (list.size() > 0) {
            		// New goods are appended rather than replacing earlier pages. Callers that
            		// change the query must clear products first, as the sort listener does.
            		activity.products.addAll(list);
                }
                activity.productAdapter.updateGoods(activity.products);
                // The no-data view is attached only when nothing at all has been loaded, not when
                // just this page came back empty.
                if (activity.products.size() < 1) {
                	activity.productGrid.setEmptyView(activity.noDataView);
                }
        	}
        	else {
        		activity.productGrid.setEmptyView(activity.noDataView);
        	}
        	// Only the string "1" in the end field sets isEnd. That stops both the scroll and pull
        	// listeners from requesting more pages.
        	if ("1".equals(response.optString("end"))) {
        		activity.isEnd = true;
            }
        }
        else {
        	activity.productGrid.setEmptyView(activity.noDataView);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
    	ToastUtil.showShortToast(activity.context, message);
    	if (activity.productGrid != null && activity.productGrid.isRefreshing()) {
    		activity.productGrid.onRefreshComplete();
    	}
    	// Network errors always attach the no-network view. It shows only if the grid is empty.
    	activity.productGrid.setEmptyView(activity.noNetworkView);
    }
}
