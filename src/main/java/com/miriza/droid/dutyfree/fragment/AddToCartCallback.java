/*
 * Handles the server reply to an add-to-cart request for one goods item, keeping the fragment and
 * the item it was created with. A code of "0" makes the fragment add that item to its local cart
 * through addGoodsToCart. Any other code, or a transport error, shows the server's message as a
 * short toast and leaves the cart unchanged.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 加入购物车
 */

class AddToCartCallback implements ResponseCallback {
    final SecondCategoryDetailFragment fragment;
    final GoodsInfo goodsInfo;

    AddToCartCallback(SecondCategoryDetailFragment fragment, GoodsInfo goodsInfo) {
        this.fragment = fragment;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "加入购物车 = " + root.toString());
        if ("0".equals(code)) {
            fragment.addGoodsToCart(goodsInfo);
        } else {
            ToastUtil.showShortToast(fragment.getActivity(), message);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        ToastUtil.showShortToast(fragment.getActivity(), message);
    }
}
