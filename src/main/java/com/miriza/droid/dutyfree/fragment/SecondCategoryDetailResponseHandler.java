/*
 * Handles the goods reply of SecondCategoryDetailFragment, storing the parsed "goodsList" and
 * asking the fragment to bind it.
 */
package com.miriza.droid.dutyfree.fragment;

import org.json.JSONObject;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

final class SecondCategoryDetailResponseHandler implements ResponseCallback {

    final SecondCategoryDetailFragment fragment;

    SecondCategoryDetailResponseHandler(SecondCategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "发现详情 = " + response.toString());

        // A status other than "0" or a missing "goodsList" leaves the fragment unchanged.
        if ("0".equals(statusCode) && response.has("goodsList")) {
            fragment.goodsList = GoodsParser.parseGoods(response.optJSONArray("goodsList"));
            // An empty list is stored but not bound, so the old goods views stay.
            if (fragment.goodsList.size() > 0) {
                fragment.bindGoods(fragment.goodsList);
            }
        }

    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
    }
}
