/*
 * Loads the collected goods reply into MyCollectionFragment and picks which view the list shows
 * when it has no rows.
 */
package com.miriza.droid.dutyfree.fragment;

import org.json.JSONObject;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

final class MyCollectionResponseHandler implements ResponseCallback {

    final MyCollectionFragment fragment;

    MyCollectionResponseHandler(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "我的收藏 = " + response.toString());

        if ("0".equals(statusCode)) {
            if (response.has("goodsList")) {
                // The parsed list replaces fragment.goods, and the adapter is refreshed from it.
                fragment.goods = GoodsParser.parseGoods(response.optJSONArray("goodsList"));
                fragment.adapter.setGoods(fragment.goods);
                fragment.adapter.notifyDataSetChanged();
                // emptyView is shown when there is no data: a "0" reply with no goods, a reply
                // without "goodsList", or one with another status. networkErrorView is used only
                // on a transport error in onRespError.
                if (fragment.goods.size() < 1) {
                    fragment.listView.setEmptyView(fragment.emptyView);
                }
            } else {
                fragment.listView.setEmptyView(fragment.emptyView);
            }
        } else {
            fragment.listView.setEmptyView(fragment.emptyView);
        }

    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        fragment.listView.setEmptyView(fragment.networkErrorView);
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
    }
}
