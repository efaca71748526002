/*
 * Loads the shopping cart from a server reply and rebuilds the screen. A result of "1" shows the
 * no-network view. Otherwise a goodsList array replaces the activity's goodsList, every item
 * becomes selected, the cart is redrawn and the total recomputed, and a reply without goodsList
 * shows the no-data view. A request error shows the no-data view and a toast.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class ShopCarLoadCallback implements ResponseCallback {
    final ShopCarActivity activity;

    ShopCarLoadCallback(ShopCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "查看购物车 = " + respObj.toString());
        if ("1".equals(result)) { // 没有网络
            activity.goodsListView.setEmptyView(activity.getNoNetworkView());
        } else {
            // Every result other than "1" reaches this point, including codes that are neither "0"
            // nor "1".
            if (respObj.has("goodsList")) {
                activity.goodsList = GoodsParser.parseGoodsList(respObj.optJSONArray("goodsList"));
                activity.updateViewVisibility();
                // The selection is rebuilt on each load, so it holds only items from this
                // response. It is created here the first time, while it is still null.
                if (activity.selectedGoods == null) {
                    activity.selectedGoods = new ArrayList<GoodsInfo>();
                    activity.selectedGoods.addAll(activity.goodsList);
                } else {
                    // 先清空列表
                    activity.selectedGoods.clear();
                    // 再全选
                    activity.selectedGoods.addAll(activity.goodsList);
                }
                activity.refreshCart(activity.goodsList);
                // 计算总价
                activity.updatePrice();
            } else {
                activity.goodsListView.setEmptyView(activity.getNoDataView());
            }
        }
    }

    @Override
    public void onRespError(String result, String msg) {
        activity.goodsListView.setEmptyView(activity.getNoDataView());
        ToastUtil.showShortToast(activity, msg);
    }
}
