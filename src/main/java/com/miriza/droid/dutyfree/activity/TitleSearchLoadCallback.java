/*
 * Handles a search reply. With result "0" and a non-empty goodsList it passes the parsed goods to
 * showSearchResults, and a request error shows the server message as a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

class TitleSearchLoadCallback implements ResponseCallback {

    final TitleSearchActivity activity;

    TitleSearchLoadCallback(TitleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "搜索结果 = " + respObj.toString());
        // Non-zero codes, a missing goodsList or an empty list leave the current results on screen
        // and show no message.
        if ("0".equals(result)) {
            if (respObj.has("goodsList")) {
                List<GoodsInfo> goodsList = GoodsParser.parseGoodsList(respObj.optJSONArray("goodsList"));
                if (goodsList.size() > 0) {
                    // 显示列表
                    activity.showSearchResults(goodsList);
                }
                if ("1".equals(respObj.optString("end"))) {
                    // 已加载完毕
                }
            }
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.activityContext, msg);
    }
}
