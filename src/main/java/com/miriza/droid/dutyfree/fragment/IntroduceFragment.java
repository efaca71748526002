/*
 * Static page: createView inflates fm_introduce into the inherited rootView, the title comes from
 * a string resource and the page name is the class's simple name; the data hooks do nothing.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseFragment;

public class IntroduceFragment extends BaseFragment {


    @Override
    public boolean handleBack(int keyCode) {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fm_introduce, null);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public CharSequence getPageTitle(Resources resources) {
        return resources.getString(R.string.product_buy_introduce);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
