/*
 * Loads the coupon list reply into MyCouponsFragment.
 */
package com.miriza.droid.dutyfree.fragment;

import org.json.JSONObject;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

final class MyCouponsResponseHandler implements ResponseCallback {

    final MyCouponsFragment fragment;

    MyCouponsResponseHandler(MyCouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "我的优惠券 = " + response.toString());
        // Only status "1" counts as failure and shows the network error view; every other status,
        // "0" included, parses "couponList".
        if ("1".equals(statusCode)) {
            fragment.listView.setEmptyView(fragment.networkErrorView);
        } else {
            // The parsed list replaces fragment.coupons, which CouponDeleteResponseHandler later
            // edits by index.
            fragment.coupons = GoodsParser.parseCoupons(response.optJSONArray("couponList"));
            fragment.adapter.setCoupons(fragment.coupons);
            fragment.adapter.notifyDataSetChanged();
            // An empty result shows the no-data view.
            if (fragment.coupons.size() < 1) {
                fragment.listView.setEmptyView(fragment.noDataView);
            }
        }


    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        // Errors show a toast and the network error view.
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
        fragment.listView.setEmptyView(fragment.networkErrorView);
    }
}
