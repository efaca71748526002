/*
 * Applies the handpick list reply to HandPickFragment. It stops the refresh spinner, replaces the
 * handpick list and updates the adapter, and uses noNetworkView as the fallback whenever there is
 * nothing to show.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;

import org.json.JSONObject;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

final class HandPickResponseHandler implements ResponseCallback {

    final HandPickFragment fragment;

    HandPickResponseHandler(HandPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "精选 = " + response.toString());

        if (fragment.refreshView != null) {
            fragment.refreshView.setRefreshing(false);
        }

        // The fallback view is hidden first and shown again below only for an empty list, a parse
        // error or a status other than "0".
        if (fragment.noNetworkView.getVisibility() == View.VISIBLE) {
            fragment.noNetworkView.setVisibility(View.GONE);
        }

        if ("0".equals(statusCode)) {
            try {
                // If "choicenessList" is missing, nothing changes: the fallback stays hidden and
                // the adapter keeps its old data.
                if (response.has("choicenessList")) {
                    fragment.handpicks = GoodsParser.parseHandpicks(response.optJSONArray("choicenessList"));
                    // For example, a reply with three handpicks fills the adapter, while one with
                    // an empty list keeps the old adapter data but shows the fallback;
                    // fragment.handpicks is replaced either way.
                    if (fragment.handpicks.size() > 0) {
                        fragment.adapter.updateData(fragment.handpicks);
                    } else {
                        fragment.noNetworkView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.noNetworkView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.noNetworkView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        if (fragment.refreshView != null) {
            fragment.refreshView.setRefreshing(false);
        }
        // Errors stop the spinner, show the fallback view and toast the description.
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
    }
}
