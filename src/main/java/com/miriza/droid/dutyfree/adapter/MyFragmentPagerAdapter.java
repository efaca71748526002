/*
 * Pages fragments held by tab descriptors. getItem takes each fragment from its tab.
 * instantiateItem writes back the fragment the pager actually used, which may be one the fragment
 * manager already held, so the tab refers to the page on screen.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.miriza.droid.dutyfree.activity.IndicatorFragmentActivity;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	ArrayList<IndicatorFragmentActivity.TabInfo> tabs = null;
	Context context = null;

	public MyFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<IndicatorFragmentActivity.TabInfo> tabs) {
		super(fm);
		this.tabs = tabs;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// A position past the end of the list, a null list or a null tab yields null.
		if (tabs != null && position < tabs.size()) {
			IndicatorFragmentActivity.TabInfo tab = tabs.get(position);
			if (tab != null) {
				fragment = tab.getFragment();
			}
		}
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		if (tabs != null && tabs.size() > 0) {
			return tabs.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment;
		fragment = (Fragment) super.instantiateItem(container, position);
		tabs.get(position).fragment = fragment;
		return fragment;
	}

}
