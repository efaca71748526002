/*
 * Applies a cart query result to ShopCarFragment. Code "1" only updates the empty view, and a
 * transport error also toasts the message. Other codes with goodsList replace goods with the
 * parsed list and reset the selection to empty. They then refresh the empty view, adapter, cart
 * count and price in that order.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 查看购物车
 */

class ShopCarQueryCallback implements ResponseCallback {
    final ShopCarFragment fragment;

    ShopCarQueryCallback(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "查看购物车 = " + root.toString());
        if ("1".equals(code)) {
            fragment.updateEmptyView();
        } else {
            // A reply with a code other than "1" but no goodsList leaves goods, the selection and
            // the views unchanged.
            if (root.has("goodsList")) {
                fragment.goods = GoodsParser.parseGoodsList(root.optJSONArray("goodsList"));
                // The selection is emptied because it held items from the previous list. Creating
                // it when null lets later code add to it without a check. Because updatePrice runs
                // last, it sees the empty selection.
                if (fragment.selectedGoods == null) {
                    fragment.selectedGoods = new ArrayList<>();
                } else {
                    fragment.selectedGoods.clear();
                }
                fragment.updateEmptyView();
                fragment.updateAdapter(fragment.goods);
                fragment.updateCartCount(fragment.goods);
                fragment.updatePrice();
            }
        }
    }

    @Override
    public void onRespError(String code, String message) {
        fragment.updateEmptyView();
        ToastUtil.showShortToast(fragment.getActivity(), message);
    }
}
