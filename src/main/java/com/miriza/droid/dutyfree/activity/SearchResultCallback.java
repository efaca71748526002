/*
 * Appends each page of search results to the activity's goods list and redraws the grid, closing
 * any pull-to-refresh first. Status "0" with goodsList adds the items and reads the end flag, and
 * other replies attach the no-data view. A transport error attaches the no-network view and
 * toasts.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

class SearchResultCallback implements ResponseCallback {
    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "搜索结果 = " + response.toString());
        // 刷新列表完成标记
        if (activity.resultGrid != null && activity.resultGrid.isRefreshing()) {
            activity.resultGrid.onRefreshComplete();
        }
        if ("0".equals(statusCode)) {
            if (response.has("goodsList")) {
                // Uses optJSONArray, so a goodsList that is not an array reaches the parser as
                // null.
                List<GoodsInfo> goodsList = GoodsParser.parseGoodsList(response
                        .optJSONArray("goodsList"));
                if (goodsList.size() > 0) {
                    activity.goods.addAll(goodsList);
                }
                // The adapter gets the whole accumulated list, so earlier pages stay visible. The
                // empty view is set only when nothing has been loaded across all pages.
                activity.goodsAdapter.updateGoods(activity.goods);
                if (activity.goods.size() < 1) {
                    activity.resultGrid.setEmptyView(activity.noDataView);
                }
                // Once end is "1", isEnd stays true, and the scroll and refresh listeners stop
                // requesting pages.
                if ("1".equals(response.optString("end"))) {
                    activity.isEnd = true;
                }
            } else {
                activity.resultGrid.setEmptyView(activity.noDataView);
            }
        } else {
            activity.resultGrid.setEmptyView(activity.noDataView);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        // 刷新列表完成标记
        if (activity.resultGrid != null && activity.resultGrid.isRefreshing()) {
            activity.resultGrid.onRefreshComplete();
        }
        activity.resultGrid.setEmptyView(activity.noNetworkView);
        ToastUtil.show(activity.context, message);
    }
}
