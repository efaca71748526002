/*
 * Takes the Discover list reply, stores the parsed entries on the fragment, filters them and asks
 * the fragment to bind them.
 */
package com.miriza.droid.dutyfree.fragment;

import android.text.TextUtils;
import android.view.View;

import com.miriza.droid.dutyfree.bean.Discover;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class DiscoverResponseHandler implements ResponseCallback {

    final HandPickFragment1 fragment;

    DiscoverResponseHandler(HandPickFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "发现 = " + response.toString());

        // The loading view is hidden first on every success reply, whatever the status code;
        // onRespError hides it too.
        fragment.loadingView.setVisibility(View.GONE);

        if ("0".equals(statusCode)) {
            // Without "findList", the previous fragment.discovers is kept and filtered again.
            if (response.has("findList")) {
                fragment.discovers = GoodsParser.parseDiscovers(response.optJSONArray("findList"));
            }
            // Entries with an empty second-level code are collected first and removed afterwards,
            // since removing inside the for-each loop would throw ConcurrentModificationException.
            // For example, three entries of which one has no code leave two.
            List<Discover> needRemoved = new ArrayList<>();
            for (Discover discover : fragment.discovers) {
                if (TextUtils.isEmpty(discover.getTwoCode())) {
                    needRemoved.add(discover);
                }
            }
            fragment.discovers.removeAll(needRemoved);
            fragment.bindDiscovers();
        }
    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        fragment.loadingView.setVisibility(View.GONE);
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
    }
}
