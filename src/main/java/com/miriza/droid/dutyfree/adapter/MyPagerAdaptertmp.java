/*
 * Pages a list of BaseFragment objects through FragmentPagerAdapterExt, with titles and flags
 * looked up on the fragments themselves.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.miriza.droid.dutyfree.base.BaseFragment;

import java.util.List;

public class MyPagerAdaptertmp extends FragmentPagerAdapterExt {

    final private Resources resources;
    final private List<BaseFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public MyPagerAdaptertmp(FragmentManager fm, Resources resources,
            List<BaseFragment> fragments) {
        super(fm);
        this.resources = resources;
        this.fragments = fragments;
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Fragments are tagged by page name instead of position, so FragmentPagerAdapterExt finds and
     * reattaches them by name. Page names must therefore differ, since findFragmentByTag returns
     * one fragment per tag.
     */
    @Override
    public String makeFragmentTag(int position) {
        return fragments.get(position).getPageName();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getPageTitle(resources);
    }

    public boolean hasFragmentFlag(int position, int flags) {
        return getFragment(position).hasFlag(flags);
    }


}
