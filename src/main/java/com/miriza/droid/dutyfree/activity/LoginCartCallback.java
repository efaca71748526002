/*
 * Rebuilds the stored cart badge count after login from the server's cart. It then closes the
 * activity it was given on success, on a non-zero status and on a transport error alike.
 */
package com.miriza.droid.dutyfree.activity;

import android.app.Activity;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取登陆用户购物车接口
 */
class LoginCartCallback implements ResponseCallback {
    final Activity activity;

    LoginCartCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "LoginActivity.购物车信息 = " + response.toString());
        // The preference is only rewritten when the status is "0" and goodsList is present;
        // otherwise the previous count stays.
        if ("0".equals(statusCode)) {
            if (response.has("goodsList")) {
                try {
                    List<GoodsInfo> goodsList = GoodsParser.parseGoodsList(response.getJSONArray("goodsList"));
                    // 购物车标记数量
                    if (goodsList != null) {
                        // The badge count is the sum of item quantities, not the number of lines:
                        // two goods with quantities 2 and 3 store "5".
                        int addCount = 0;
                        for (GoodsInfo goodsInfo : goodsList) {
                            addCount = addCount + ParseUtil.toIntOrZero(goodsInfo.getQuantity());
                        }
                        String cartCountStr = addCount + "";
                        PrefsUtil.savePref(activity, "shopCarNum", cartCountStr);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        activity.finish();
    }

    @Override
    public void onRespError(String statusCode, String message) {
        activity.finish();
    }
}
