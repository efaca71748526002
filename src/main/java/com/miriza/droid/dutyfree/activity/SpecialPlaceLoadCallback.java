/*
 * Applies one page of the SpecialPlaceActivity goods feed to its grid. Every reply first ends any
 * running pull-to-refresh. A "0" result with goodsList sets the title and start time, stores the
 * share text, image and html, adds the new goods to the activity's list and gives the whole list
 * to the adapter. The isEnd flag marks the last page. Empty results, other codes and request
 * errors swap the grid's empty view.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

class SpecialPlaceLoadCallback implements ResponseCallback {
    final SpecialPlaceActivity activity;

    SpecialPlaceLoadCallback(SpecialPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "我的专场 = " + respObj.toString());
        // The isRefreshing()/onRefreshComplete() check runs before the result is read, on success and on error alike.
        if (activity.goodsGridView != null) {
            if (activity.goodsGridView.isRefreshing()) {
                activity.goodsGridView.onRefreshComplete();
            }
        }
        if ("0".equals(result)) {
            if (respObj.has("goodsList")) {
                activity.labelView.setText(respObj.optString("activeName"));
                activity.timeView.setText(respObj.optString("startTime"));
                activity.shareText = respObj.optString("shareText");
                activity.shareImage = respObj.optString("shareImage");
                activity.shareHtml = respObj.optString("shareHtml");
                // New goods are added to the list, not swapped in: if 20 are loaded and the reply
                // holds 10, goodsList ends with 30.
                List<GoodsInfo> goodsList = GoodsParser.parseGoodsList(respObj.optJSONArray("goodsList"));
                if (goodsList.size() > 0) {
                    activity.goodsList.addAll(goodsList);
                }
                // The adapter gets the whole accumulated list each time, so it redraws from the
                // full set even when this page came back empty.
                activity.goodsAdapter.updateGoods(activity.goodsList); // 刷新数据
                // This runs after the append, so the no-data view appears only when nothing has
                // loaded across all pages, not when a later page is empty.
                if (activity.goodsList.size() < 1) {
                    activity.goodsGridView.setEmptyView(activity.noDataView);
                }
                // end = "1" sets isEnd, which makes later pulls stop requesting pages.
                if ("1".equals(respObj.optString("end"))) { // 已加载完毕
                    activity.isEnd = true;
                }
            } else {
                activity.goodsGridView.setEmptyView(activity.noDataView);
            }
        } else {
            activity.goodsGridView.setEmptyView(activity.noDataView);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        {
            if (activity.goodsGridView != null) {
                if (activity.goodsGridView.isRefreshing()) {
                    activity.goodsGridView.onRefreshComplete();
                }
            }
            ToastUtil.showShortToast(activity.activityContext, msg);
            // Errors set the no-network view, while the success path uses the no-data view, so a
            // failed request and an empty result look different.
            activity.goodsGridView.setEmptyView(activity.noNetworkView);
        }
    }
}
