/*
 * Fills BargainActivity from the bargain reply and chooses which empty-state placeholder the grid
 * shows.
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
 * Handles the bargain event: header, share fields and its goods.
 */
class BargainLoadCallback implements ResponseCallback {
    final BargainActivity activity;

    BargainLoadCallback(BargainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "砍价活动 = " + respObj.toString());
        // Nothing is updated unless the result is "0" and the reply contains goodsList. In that
        // case the earlier header, share fields and goods stay as they were.
        if ("0".equals(result) && respObj.has("goodsList")) {
            activity.labelView.setText(respObj.optString("activeName"));
            activity.timeView.setText(respObj.optString("startTime"));
            activity.shareText = respObj.optString("shareText");
            activity.shareImage = respObj.optString("shareImage");
            activity.shareHtml = respObj.optString("shareHtml");
            List<GoodsInfo> goodsList = GoodsParser.parseGoodsList(respObj.optJSONArray("goodsList"));
            // The activity's list is cleared and refilled instead of being reassigned, because the
            // adapter holds that same list.
            activity.goodsList.clear();
            activity.goodsList.addAll(goodsList);
            activity.goodsAdapter.updateGoods(activity.goodsList);
        }
        // This check runs after every reply, successful or not. If the grid is still empty, for
        // example after a non-"0" result, the no-data view is shown.
        if (activity.goodsList.size() < 1) {
            activity.goodsGridView.setEmptyView(activity.noDataView);
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.activityContext, msg);
        // A failed request shows the no-network placeholder instead, and tapping it reloads the
        // goods.
        activity.goodsGridView.setEmptyView(activity.noNetworkView);
    }
}
