/*
 * Stores the server's sort options in MoreProductActivity.sorts when the sort request succeeds
 * with code "0" and includes a sortList. Errors and other codes leave the previous sorts
 * unchanged.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;

import org.json.JSONObject;

/**
 * 商品排序回调
 *
 */
class MoreProductSortCallback implements ResponseCallback {
	
	final MoreProductActivity activity;
	
	MoreProductSortCallback(MoreProductActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        // 请求成功
    	LogUtil.logWithTag("JSON", "商品排序 = " + response.toString());
        if ("0".equals(code)) {
        	if (response.has("sortList")) {
        		// The list is replaced rather than merged. The sort item listener indexes this
        		// field by position, so the popup adapter must show this same list.
        		activity.sorts = GoodsParser.parseSortList(response.optJSONArray("sortList"));
        	}
        }
    }

    @Override
    public void onRespError(String code, String message) {
        // 请求失败
    }
}
