/*
 * Lists the user's coupons through the BaseFragment1 hooks: initView finds the list and the empty
 * and network error images, and loadData binds the adapter and requests the coupon list for the
 * stored user. The adapter shares the coupons list and the fragment's handler. A message with what
 * 2 that carries a row position calls redeemCoupon, which sends a delete request for that coupon.
 * Tapping the network error image reloads, and tapping the empty image opens the main screen.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.adapter.CouponsAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.view.ListViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCouponsFragment extends BaseFragment1 implements View.OnClickListener{

    ListViewCompat listView;
    CouponsAdapter adapter;
    List<CouponsInfo> coupons = new ArrayList<>();
    ImageView noDataView;//暂无优惠券界面
    ImageView networkErrorView;//网络异常的界面
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                //兑现
                int position = (int) msg.obj;
                // msg.obj must be a boxed Integer, and redeemCoupon indexes coupons with it, so it
                // must lie in 0..size-1.
                redeemCoupon(position);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.couponse_record;
    }

    @Override
    protected void initView(View v) {
        // Both state views must be ImageViews in the layout, or these casts throw.
        noDataView = (ImageView) v.findViewById(R.id.no_data);
        noDataView.setOnClickListener(this);
        networkErrorView = (ImageView) v.findViewById(R.id.no_network);
        networkErrorView.setOnClickListener(this);
        listView = (ListViewCompat) v.findViewById(R.id.coupons_recort_list);
        listView.setType("coupons");
        listView.setOnItemClickListener(new MyCouponsItemClickListener(this));
    }

    @Override
    protected void loadData() {
        // Created once; later loads reattach the same adapter and its list.
        if (adapter == null) {
            adapter = new CouponsAdapter(getActivity(),coupons,handler);
        }

        listView.setAdapter(adapter);
        HashMap<String, String> params = new HashMap<String, String>();
        String userId = UserPrefsUtil.loadUser(getActivity()).getUserId();
        // A null or empty user id is sent as "0".
        params.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
        RequestSender.volleyGet(getActivity(), ApiEndpoints.myCouponUrl, params, true, new MyCouponsResponseHandler(this));
    }

    /**
     * Reads the coupon id before sending, and passes the position on to the response handler
     * together with this fragment.
     */
    public void redeemCoupon(int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("couponId", coupons.get(position).getCouponId());
        String userId = UserPrefsUtil.loadUser(getActivity()).getUserId();
        params.put("memberId", TextUtils.isEmpty(userId) ? "0" : userId);
        RequestSender.volleyGet(getActivity(), ApiEndpoints.deleteCouponUrl, params, false, new CouponDeleteResponseHandler(this, position));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_network:
                loadData();
                break;
            // Opens MainActivity with jumpType 0 in its extras.
            case R.id.no_data:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", 0);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                break;

        }
    }
}
