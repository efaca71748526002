/*
 * Handles the brand list response for BrandFragment1. Code "1" shows the server message as a
 * toast, and code "0" hands the whole JSON root to the fragment's onBrandsLoaded. Any other code
 * is only logged. Transport errors toast the message.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 品牌页面
 */

class BrandFragment1Callback implements ResponseCallback {
    final BrandFragment1 fragment;

    BrandFragment1Callback(BrandFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "发现页面数据 = " + root.toString());
        if ("1".equals(code)) {
            ToastUtil.showShortToast(fragment.getActivity(), message);
        } else if ("0".equals(code)) {
            fragment.onBrandsLoaded(root);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        ToastUtil.showShortToast(fragment.getActivity(), message);
    }
}
