/*
 * Handles the reply to deleting cart items for ShopCarFragment. Code "0" tells the fragment to
 * remove its selected goods locally through deleteSelected. Any other code, or a transport error,
 * toasts the server message and leaves the local cart as it was.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 删除购物车
 */

class ShopCarDeleteCallback implements ResponseCallback {
    final ShopCarFragment fragment;

    ShopCarDeleteCallback(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "删除购物车 = " + root.toString());
        if ("0".equals(code)) {
            fragment.deleteSelected();
        } else {
            ToastUtil.showShortToast(fragment.getActivity(), message);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        ToastUtil.showShortToast(fragment.getActivity(), message);
    }
}
