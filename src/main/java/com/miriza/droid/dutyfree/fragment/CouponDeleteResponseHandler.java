/*
 * Handles the server reply to deleting one coupon. On success it drops that coupon from the
 * fragment's list and refreshes the adapter; otherwise it shows a failure toast.
 */
package com.miriza.droid.dutyfree.fragment;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

final class CouponDeleteResponseHandler implements ResponseCallback {

    final MyCouponsFragment fragment;
    /**
     * Index of the deleted coupon in fragment.coupons, captured when the request was made; it must
     * still point at the same coupon when the reply arrives.
     */
    final int position;

    CouponDeleteResponseHandler(MyCouponsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {
        LogUtil.log("JSON", "删除优惠券 = " + response.toString());
        // Success is read from the body's "code" field, not from the statusCode argument.
        if ("0".equals(response.optString("code"))) {
            ToastUtil.showShortToast(fragment.getActivity(), fragment.getActivity().getResources().getString(
                    R.string.delete_success));
            fragment.coupons.remove(position);
            fragment.adapter.setCoupons(fragment.coupons);
            fragment.adapter.notifyDataSetChanged();
            // When the last coupon is removed, the no-data view becomes the list's empty view.
            if (fragment.coupons.size() < 1) {
                fragment.listView.setEmptyView(fragment.noDataView);
            }
        } else {
            ToastUtil.showShortToast(fragment.getActivity(), fragment.getActivity().getResources().getString(
                    R.string.delete_fail));
        }
    }

    @Override
    public void onRespError(String statusCode, String errDesc) {
        // Transport errors only show a toast; the list is untouched.
        ToastUtil.showShortToast(fragment.getActivity(), errDesc);
    }

}
