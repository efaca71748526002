/*
 * Shows a pull-to-refresh list of handpicked items filled from the choiceness list endpoint, with
 * a no-data view and a no-network view. initView wires the refresh, scroll and item-click
 * listeners, each given this fragment. loadData binds the adapter before sending the first
 * request, whose reply goes to HandPickResponseHandler.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;
import android.widget.ListView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.HandpickAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.bean.Handpick;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.view.pullrefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HandPickFragment extends BaseFragment1 implements View.OnClickListener{

    private ListView listView;

    private View noDataView;
    View noNetworkView;
    PullToRefreshView refreshView;

    HandpickAdapter adapter;
    List<Handpick> handpicks;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_handpick;
    }

    @Override
    protected void initView(View view) {


        noDataView= view.findViewById(R.id.handpick_no_data);
        noNetworkView= view.findViewById(R.id.handpick_no_network);
        noDataView.setOnClickListener(this);
        noNetworkView.setOnClickListener(this);

        refreshView = (PullToRefreshView)view.findViewById(R.id.handpick_pull_to_refresh);
        refreshView.setOnRefreshListener(new HandPickRefreshListener(this));

        listView = (ListView)view.findViewById(R.id.lv_handpick);
        listView.setOnScrollListener(new HandPickScrollListener(this));
        listView.setOnItemClickListener(new HandPickItemClickListener(this));
    }


    @Override
    protected void loadData() {
        // The list and adapter are created once; a repeat load rebinds the current list before
        // requesting again.
        if(handpicks ==null){
            handpicks = new ArrayList<>();
        }
        if(adapter==null){
            adapter = new HandpickAdapter(handpicks,getActivity());
            listView.setAdapter(adapter);
        }else {
            adapter.updateData(handpicks);
        }

        requestHandpicks(true);
    }



    /**
     * The loading flag is passed straight to volleyGet; both the retry click and loadData pass
     * true.
     */
    void requestHandpicks(boolean loading) {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestSender.volleyGet(getActivity(), ApiEndpoints.choicenessListUrl, params, loading,
                new HandPickResponseHandler(this));
    }



    @Override
    public void onClick(View v) {
        // Only the no-network view triggers a retry; clicks on the no-data view fall to the
        // default branch and do nothing.
        switch (v.getId()){
            case R.id.handpick_no_network:
                requestHandpicks(true);
                break;
            default:
                break;
        }
    }
}
