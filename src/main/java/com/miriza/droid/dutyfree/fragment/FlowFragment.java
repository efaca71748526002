/*
 * An empty page fragment that only inflates a fixed layout, titles itself with the product
 * buy-introduction string, reports its class name as its page name and lets every key pass
 * unhandled.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseFragment;

public class FlowFragment extends BaseFragment {

    @Override
    public boolean consumeKey(int keyCode) {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout params from the XML are not
        // applied.
        rootView = inflater.inflate(R.layout.fm_flow, null);

        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public CharSequence getPageTitle(Resources res) {
        return res.getString(R.string.product_buy_introduce);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
