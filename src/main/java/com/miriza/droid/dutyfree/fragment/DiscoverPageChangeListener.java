/*
 * Keeps the two tabs of DiscoverFragment1 in step with its ViewPager. When a page is selected, it
 * changes which underline is visible and which label is black or gray, working directly on the
 * fragment's views.
 */
package com.miriza.droid.dutyfree.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.miriza.droid.dutyfree.R;

/**
 * {@link DiscoverFragment1}的页面切换监听
 */
class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {
	final DiscoverFragment1 fragment;

	DiscoverPageChangeListener(DiscoverFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 highlights the category label and line, and page 1 the brand label and line. Any
		// other position leaves the styling unchanged.
		if (position == 0) {
			// INVISIBLE rather than GONE keeps the line's space, so the tab row does not shift.
			fragment.brandLine.setVisibility(View.INVISIBLE);
			fragment.categoryLine.setVisibility(View.VISIBLE);
			fragment.categoryText.setTextColor(fragment.getResources().getColor(
					R.color.black));
			fragment.brandText.setTextColor(fragment.getResources().getColor(
					R.color.gray));
		} else if (1 == position) {

			fragment.brandText.setTextColor(fragment.getResources().getColor(
					R.color.black));
			fragment.categoryText.setTextColor(fragment.getResources().getColor(
					R.color.gray));
			fragment.brandLine.setVisibility(View.VISIBLE);
			fragment.categoryLine.setVisibility(View.INVISIBLE);
		}
	}
}
