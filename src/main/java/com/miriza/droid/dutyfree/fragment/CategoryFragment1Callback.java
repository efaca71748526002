/*
 * Handles the category list response for CategoryFragment1. Code "1" and transport errors make
 * noDataView the grid's empty view and toast the message. Code "0" passes the root JSON to
 * loadCategories.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

/**
 * 商品分类回调 发现分类
 */

class CategoryFragment1Callback implements ResponseCallback {
    final CategoryFragment1 fragment;

    CategoryFragment1Callback(CategoryFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject root, String code, String message) {
        LogUtil.log("JSON", "发现页面数据 = " + root.toString());
        // Hidden before the code is checked, so emptyView goes away for every reply. This includes
        // codes other than "0" and "1", which otherwise do nothing.
        fragment.emptyView.setVisibility(View.GONE);
        if ("1".equals(code)) {
            fragment.gridView.setEmptyView(fragment.noDataView);
            ToastUtil.showShortToast(fragment.getActivity(), message);
        } else if ("0".equals(code)) {
            fragment.loadCategories(root);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        fragment.gridView.setEmptyView(fragment.noDataView);
        fragment.emptyView.setVisibility(View.GONE);
        ToastUtil.showShortToast(fragment.getActivity(), message);
    }
}
