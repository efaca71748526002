/*
 * Feeds a list of BaseFragment pages to FragmentPagerAdapterExt. That class tags each fragment by
 * position, reattaches an existing fragment found by that tag, and detaches pages that leave the
 * pager rather than removing them.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.miriza.droid.dutyfree.base.BaseFragment;

import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapterExt {

    final private Resources resources;
    final private List<BaseFragment> fragments;

    public HomePageAdapter(FragmentManager fm, Resources resources, List<BaseFragment> fragments) {
        super(fm);
        this.resources = resources;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
