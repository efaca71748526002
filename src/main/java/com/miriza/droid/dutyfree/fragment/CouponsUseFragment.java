/*
 * Lists the user's coupon records with recordType "0" in a ListViewCompat. The request is sent
 * when BaseFragment1 calls loadData. CouponsUseCallback receives this fragment, and so does the
 * item-click listener. It matches CouponsExpiredFragment and CouponsUsedFragment apart from
 * recordType and the callback and listener classes.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.CouponsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.AppInfoUtils;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.miriza.droid.dutyfree.view.ListViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponsUseFragment extends BaseFragment1 {

    private  ListViewCompat listView;

    private List<CouponsInfo> coupons = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.couponse_record;
    }

    @Override
    protected void initView(View rootView) {
        listView =(ListViewCompat)rootView.findViewById(R.id.coupons_recort_list);
        listView.setOnItemClickListener(new CouponsUseItemClickListener(this));
    }

    @Override
    protected void loadData() {
        HashMap<String, String> param = new HashMap<>();
        // If a non-empty "userId" preference exists, it is sent. Otherwise the request carries the
        // access token instead, never both.
        if(!TextUtils.isEmpty(PrefsUtil.getPref(getActivity(),"userId",""))) {
            param.put("userId", PrefsUtil.getPref(getActivity(), "userId", ""));
        }else {
            param.put("accessToken", AppInfoUtils.getAccessToken(getActivity()));
        }
        // This record type is the only request parameter that differs from the sibling fragments,
        // which send "1" and "2".
        param.put("recordType","0");
        // true fills the argument slot that DiscoverFragment names isShowDialog.
        RequestSender.volleyGet(getActivity(), ApiEndpoints.receiveRecordUrl, param, true, new CouponsUseCallback(this));
    }

}
