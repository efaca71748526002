/*
 * Handles the reply to the discover-list request by writing straight into its DiscoverFragment's
 * fields. Both callbacks first stop the pull-to-refresh spinner when there is one. A success with
 * code "0" and a non-empty list updates the adapter. Any other code, an empty list or onRespError
 * shows the no-network view instead, and onRespError also toasts the message.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class DiscoverRespCallback implements ResponseCallback {

    final DiscoverFragment fragment;

    DiscoverRespCallback(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String code, String message) {
        LogUtil.log("JSON", "发现 = " + response.toString());
        if (fragment.noNetworkView.getVisibility() == View.VISIBLE)
            fragment.noNetworkView.setVisibility(View.GONE);
        if (fragment.refreshView != null)
            fragment.refreshView.setRefreshing(false);
        // When the reply has no findList, the adapter is refreshed with the list the fragment
        // already holds, so the old items stay shown.
        if ("0".equals(code)) {
            if (response.has("findList"))
                fragment.discovers = GoodsParser.parseFindList(response.optJSONArray("findList"));
            fragment.adapter.refreshData(fragment.discovers);
            if (fragment.discovers.size() < 1)
                fragment.noNetworkView.setVisibility(View.VISIBLE);
        } else {
            fragment.noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRespError(String code, String message) {
        if (fragment.refreshView != null)
            fragment.refreshView.setRefreshing(false);
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast(fragment.getActivity(), message);
    }
}
