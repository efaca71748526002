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
        if (activity.gridView != null && activity.gridView.g()) {
            activity.gridView.i();
        }
        if ("0".equals(statusCode)) {
            if (response.has("goodsList")) {
                List<GoodsInfo> goodsList = GoodsParser.parseGoodsList(response
                        .optJSONArray("goodsList"));
                if (goodsList.size() > 0) {
                    activity.goodsList.addAll(goodsList);
                }
                activity.adapter.setData(activity.goodsList);
                if (activity.goodsList.size() < 1) {
                    activity.gridView.setEmptyView(activity.emptyView);
                }
                if ("1".equals(response.optString("end"))) {
                    activity.isEnd = true;
                }
            } else {
                activity.gridView.setEmptyView(activity.emptyView);
            }
        } else {
            activity.gridView.setEmptyView(activity.emptyView);
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        // 刷新列表完成标记
        if (activity.gridView != null && activity.gridView.g()) {
            activity.gridView.i();
        }
        activity.gridView.setEmptyView(activity.errorView);
        ToastUtil.show(activity.context, message);
    }
}
