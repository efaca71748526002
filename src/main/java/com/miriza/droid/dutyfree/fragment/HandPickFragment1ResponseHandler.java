/*
 * Handles the handpick list reply for HandPickFragment1, parsing "choicenessList" and handing a
 * non-empty result to the fragment to bind.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.bean.Handpick;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

final class HandPickFragment1ResponseHandler implements ResponseCallback {

    final HandPickFragment1 fragment;

    HandPickFragment1ResponseHandler(HandPickFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "精选 = " + response.toString());

        // Any status other than "0" is ignored, with no view change.
        if ("0".equals(statusCode)) {
            // Parsing or binding errors are caught and only printed, so a bad reply leaves the
            // current handpicks on screen.
            try {
                if (response.has("choicenessList")) {
                    List<Handpick> handpicks = GoodsParser.parseHandpicks(response.optJSONArray("choicenessList"));
                    // An empty list is not bound, so the old content stays rather than being
                    // cleared.
                    if (handpicks.size() > 0) {
                        fragment.bindHandpicks(handpicks);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        // Network errors show their description as a toast.
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
    }
}
