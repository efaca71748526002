/*
 * Lists the user's saved goods through the BaseFragment1 hooks: initView finds the list and the
 * empty and network error views, and loadData binds the adapter and requests the favorite list for
 * the stored user. The adapter shares the goods list and the fragment's handler. A message with
 * what 7 that carries a row position removes that row here. The two state views double as buttons:
 * one retries the load and the other opens the main screen.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.adapter.GoodsAdapter2;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.app.MyApplication;
import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;
import com.miriza.droid.dutyfree.view.ListViewCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyCollectionFragment extends BaseFragment1 implements View.OnClickListener{


    ListViewCompat listView;
    GoodsAdapter2 adapter;
    List<GoodsInfo> goods = new ArrayList<>();
    private MyApplication app;
    View emptyView;//暂无数据界面
    View networkErrorView;//网络异常的界面
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
         switch (msg.what){
             case 7:
                 //删除
                 int position = (int)msg.obj;
                 // msg.obj must be a boxed Integer within 0..size-1; null throws
                 // NullPointerException and an out-of-range index throws
                 // IndexOutOfBoundsException.
                 goods.remove(position);
                 adapter.setGoods(goods);
                 adapter.notifyDataSetChanged();
                 adapter.setSlideState(0); // the opened row is gone, so the next tap opens a product
                 // The empty view is attached only once the list has run out of rows.
                 if (goods.size()<1){listView.setEmptyView(emptyView);}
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
        emptyView = v.findViewById(R.id.no_data);
        emptyView.setOnClickListener(this);
        networkErrorView = v.findViewById(R.id.no_network);
        networkErrorView.setOnClickListener(this);
        app = (MyApplication) getActivity().getApplication();
        listView = (ListViewCompat) v.findViewById(R.id.coupons_recort_list);
        listView.setType("collection");
        listView.setOnItemClickListener(new MyCollectionItemClickListener(this));
    }

    @Override
    protected void loadData() {

        // The adapter is created once and keeps the same goods list, so reloads reuse it.
        if (adapter == null) {
            adapter = new GoodsAdapter2(getActivity(),goods,app,handler);
            adapter.setMode(adapter.viewTypeZero);
        }
        listView.setAdapter(adapter);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String uid = UserPrefsUtil.loadUser(getActivity()).getUserId();
        // A missing user id is sent as "0"; an empty id is sent unchanged.
        if (uid == null) {
            uid = "0";
        }
        params.put("memberId", uid);
        RequestSender.volleyGet(getActivity(), ApiEndpoints.favoriteListUrl, params, true, new MyCollectionResponseHandler(this));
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
