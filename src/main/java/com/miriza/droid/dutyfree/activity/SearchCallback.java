/*
 * Handles the search page's filter data request. Status "0" parses the reply into the activity and
 * then builds the pager, and status "1" toasts the server message.
 */
package com.miriza.droid.dutyfree.activity;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class SearchCallback implements ResponseCallback {
    final SearchActivity activity;

    SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.debug("JSON", "搜索页面数据 = " + response.toString());
        if ("1".equals(statusCode)) {
            ToastUtil.show(activity.context, message);
        } else if ("0".equals(statusCode)) {
            // Parsing precedes setupPager. Any status other than "0" or "1" leaves the screen
            // unchanged without a message.
            activity.parseFilterData(response);
            activity.setupPager();
        }
    }

    @Override
    public void onRespError(String statusCode, String message) {
        ToastUtil.show(activity.context, message);
    }
}
