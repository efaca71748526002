/*
 * Pages a list of BaseFragment objects through the support FragmentPagerAdapter. It also offers
 * per-page name, title and flag lookups that read the fragments themselves, with titles resolved
 * from the resources passed in.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.miriza.droid.dutyfree.base.BaseFragment;

import java.util.List;

public class HomePageAdapter2 extends FragmentPagerAdapter {

    final private Resources resources;
    final private List<BaseFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public HomePageAdapter2(FragmentManager fm, Resources resources,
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
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    public String getFragmentName(int position) {
        return fragments.get(position).getPageName();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getPageTitle(resources);
    }

    /**
     * Asks the fragment at this position whether it has the given flags; a position outside the
     * list throws.
     */
    public boolean hasFragmentFlag(int position, int flags) {
        return getFragment(position).hasFlag(flags);
    }


}
