/*
 * Runnable that rebuilds ForeignAirportFragment's sections and then refreshes its list, so the
 * refresh sees the new sections.
 */
package com.miriza.droid.dutyfree.fragment;

/**
 * {@link ForeignAirportFragment} 刷新任务
 */
class ForeignAirportRefresher implements Runnable {

	final ForeignAirportFragment fragment;

	ForeignAirportRefresher(ForeignAirportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.buildSections();
		fragment.refreshList();
	}
}
