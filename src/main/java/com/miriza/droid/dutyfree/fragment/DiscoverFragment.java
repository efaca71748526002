/*
 * Shows the discover list fetched from the server, with pull-to-refresh and a tappable no-network
 * image for retrying. createView inflates the layout and wires the list, refresh and retry
 * listeners, then initList attaches the adapter and starts the first request. The initData and
 * loadData hooks do nothing here. loadDiscover is package-private and takes a flag for a progress
 * dialog, so the listener and callback classes that hold this fragment can reach it. Its response
 * goes to DiscoverRespCallback.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.DiscoverAdapter;
import com.miriza.droid.dutyfree.adapter.SubFindAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseFragment;
import com.miriza.droid.dutyfree.bean.Discover;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.view.pullrefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @title Discover
 */

public class DiscoverFragment extends BaseFragment implements View.OnClickListener{


    private ViewGroup container;

    private ListView listView;
    List<Discover> discovers;

    DiscoverAdapter adapter;

    private SubFindAdapter subFindAdapter;
    PullToRefreshView refreshView;
    private ImageView noDataView;
    ImageView noNetworkView;

    private int currentIndex = -1;

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);

    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Stored in rootView, a field declared outside this class, and inflated with no parent.
        rootView = inflater.inflate(R.layout.fm_discover, null, false);

        noDataView = (ImageView) rootView.findViewById(R.id.discover_no_data);
        noNetworkView = (ImageView) rootView.findViewById(R.id.discover_no_network);
        // Tapping the no-network image repeats the request with the dialog shown, in onClick.
        noNetworkView.setOnClickListener(this);
        listView = (ListView) findView(rootView,R.id.lv_rebound);
        listView.setOnItemClickListener(new DiscoverItemClickListener(this));

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.discover_pull_to_refresh);
        // DiscoverRefreshListener receives this fragment so that a pull gesture can act on its
        // fields.
        refreshView.setOnRefreshListener(new DiscoverRefreshListener(this));

        initList();

        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void loadData() {

    }


    void loadDiscover(boolean isShowDialog) {
        HashMap<String, String> param = new HashMap<>();
        // No query parameters are sent. The flag is forwarded unchanged to volleyGet.
        RequestSender.volleyGet(getActivity(), ApiEndpoints.findListUrl, param, isShowDialog, new DiscoverRespCallback(this));
    }

    private void initList() {
        // The list and the adapter are created only once. The adapter is built over this same
        // discovers list object.
        if (discovers == null) {
            discovers = new ArrayList<>();
        }
        if (adapter == null) {
            // The adapter also receives this fragment and its handler.
            adapter = new DiscoverAdapter(discovers, this, handler);
        }
        listView.setAdapter(adapter);
        // The first load runs as soon as the view is created, with the dialog flag set to true.
        loadDiscover(true);
    }



    @Override
    public boolean handleKeyEvent(int keyCode) {
        return false;
    }

    @Override
    public CharSequence getPageTitle(Resources resources) {
        return "DiscoverFragment";
    }

    @Override
    public String getPageName() {
        return "DiscoverFragment";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.discover_no_network:
                loadDiscover(true);
                break;
        }
    }
}
