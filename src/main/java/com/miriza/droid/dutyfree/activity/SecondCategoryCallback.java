/*
 * Handles the cart reply on the second-category screen. On status "0" it calls onShopCarLoaded,
 * and a goodsList that parses to a non-empty list goes to setShopCartCount. Transport errors are
 * ignored.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SecondCategoryCallback implements ResponseCallback {
    final SecondCategoryActivity activity;

    SecondCategoryCallback(SecondCategoryActivity activity) {
        this.activity = activity;
    }
    /**
     * 获取购物车接口
     */
    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "AppStart.购物车信息 = " + response.toString());
        if ("0".equals(statusCode)) {
            // onShopCarLoaded runs before parsing, so it is called even if goodsList is missing,
            // malformed or empty.
            activity.onShopCarLoaded();
            if (response.has("goodsList")) {
                try {
                    List<GoodsInfo> goodsList = GoodsParser.parseGoodsList(response.getJSONArray("goodsList"));
                    if (goodsList != null && goodsList.size() > 0) {
                        activity.setShopCartCount(goodsList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {

    }
}
