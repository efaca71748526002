/*
 * Turns the activity-goods reply into one HomeFragment page per item on HomeActivity. It then
 * shows the first page and writes a "1/N" counter in the title. An empty list, a non-"0" result or
 * a failed request shows the no-network view instead.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

import com.miriza.droid.dutyfree.base.BaseFragment;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.fragment.HomeFragment;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.GoodsParser;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles the poster goods: one HomeFragment page per goods item.
 */
class GoodsLoadCallback implements ResponseCallback {
    final HomeActivity activity;

    GoodsLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespSucc(JSONObject respObj, String result, String msg) {
        LogUtil.print("JSON", "活动商品 = " + respObj.toString());
        // A non-"0" result gives null, so it takes the same path as an empty list.
        List<GoodsInfo> list = "0".equals(result) ? GoodsParser.parseGoodsList(respObj.optJSONArray("goodsList")) : null;
        if (list == null || list.size() < 1) {
            activity.noNetworkView.setVisibility(View.VISIBLE);
            return;
        }
        activity.goodsList = list;
        activity.noNetworkView.setVisibility(View.GONE);
        activity.fragments = new ArrayList<BaseFragment>();
        for (int i = 0; i < activity.goodsList.size(); i++) {
            // Each fragment gets its own item and its index i, matching its page position.
            activity.fragments.add(new HomeFragment(activity.goodsList.get(i), i));
        }
        activity.setupAdapter(activity.fragments);
        activity.showGoods(0);
        // With 5 goods, for example, the title reads "1/5".
        activity.titleText.setText("1/" + activity.goodsList.size());
    }

    @Override
    public void onRespError(String result, String msg) {
        ToastUtil.showShortToast(activity.context, msg);
        activity.noNetworkView.setVisibility(View.VISIBLE);
    }
}
