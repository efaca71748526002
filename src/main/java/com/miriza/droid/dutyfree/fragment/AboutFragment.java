package com.miriza.droid.dutyfree.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.util.ToastUtil;

public class AboutFragment extends BaseFragment1 implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fm_about;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.about_ping_layout).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_ping_layout:
                try {
                    // The package name is taken from the host activity, so the link always points
                    // at the running app.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToastRes(getActivity(), R.string.market_info);
                }
                break;
        }
    }

}
