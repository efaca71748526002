/*
 * Computes the total item count of the shopping cart from AppStart's cart-detail reply. When the
 * code is "0" and the reply has a goodsList array, it parses the list, sums each item's quantity
 * and saves the sum as the shopCarNum pref string. Errors and other codes change nothing.
 */
package com.miriza.droid.dutyfree.app;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ParseUtil;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class ShopCartCallback implements ResponseCallback {
	final AppStart activity;

	ShopCartCallback(AppStart activity) {
		this.activity = activity;
	}

	@Override
	public void onRespError(String code, String message) {
	}

	@Override
	public void onRespSucc(JSONObject response, String code, String message) {
		LogUtil.log("JSON", (new StringBuilder(
				"AppStart.\u8d2d\u7269\u8f66\u4fe1\u606f = ")).append(
				response.toString()).toString());
		if ("0".equals(code))
			if (response.has("goodsList")) {
				try {
					Iterator<GoodsInfo> iterator = GoodsParser.parseGoodsList(response
							.getJSONArray("goodsList")).iterator();
					int i;
					// 累加购物车商品数量
					for (i = 0; iterator.hasNext(); i += ParseUtil
							.toIntOrZero(iterator.next().getQuantity()))
						;
					PrefsUtil.savePref(activity, "shopCarNum",
							(new StringBuilder()).append(i).toString());
				} catch (JSONException e) {
					// When parsing fails nothing is saved, so shopCarNum keeps its previous value.
					e.printStackTrace();
				}
			}
	}
}
