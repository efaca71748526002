/*
 * Handles the cart fetch made before placing an immediate order from SecondCategoryDetailFragment.
 * Code "1" and transport errors toast the server message. Otherwise, when the reply has goodsList,
 * the parsed cart is checked. An empty cart shows the add_shopcar_first string. A non-empty cart
 * is passed to placeImmediateOrder with its ids from buildGoodsIds and the goods item this
 * callback was created for.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 二级发现立即下单回调
 */

class ImmediateOrderCallback implements ResponseCallback {
    final SecondCategoryDetailFragment fragment;
    final GoodsInfo goodsInfo;

    ImmediateOrderCallback(SecondCategoryDetailFragment fragment, GoodsInfo goodsInfo) {
        this.fragment = fragment;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "二级发现立即下单获取购物车 = " + root.toString());
        if ("1".equals(code)) {
            ToastUtil.showShortToast(fragment.getActivity(), message);
        } else {
            // A reply whose code is not "1" but has no goodsList key does nothing at all: no toast
            // and no order.
            if (root.has("goodsList")) {
                List<GoodsInfo> list = GoodsParser.parseGoodsList(root.optJSONArray("goodsList"));
                // For example, "goodsList": [] parses to a list of size 0, so the toast is shown
                // and the return stops before any order is placed.
                if (list.size() < 1) {
                    ToastUtil.showShortToast(fragment.getActivity(), fragment.getResources().getString(R.string.add_shopcar_first));
                    return;
                }
                fragment.placeImmediateOrder(fragment.buildGoodsIds(list), list, goodsInfo);
            }
        }
    }

    @Override
    public void onRespError(String code, String message) {
        ToastUtil.showShortToast(fragment.getActivity(), message);
    }
}
