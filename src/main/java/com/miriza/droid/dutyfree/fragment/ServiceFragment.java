/*
 * Service tab page: it inflates fm_service as its root view and takes its title from the
 * product_service string. Its page name is its simple class name, and it loads no data.
 */
package com.miriza.droid.dutyfree.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseFragment;

public class ServiceFragment extends BaseFragment {

	@Override
	public boolean handleBackKey(int keyCode) {
		// Returning false leaves the back key unhandled by this page.
		return false;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// With a null parent, layout params on the root element of fm_service are not applied.
		rootView = inflater.inflate(R.layout.fm_service, null);
		
		return rootView;
	}

	@Override
	public void initData(Bundle bundle) {
	}

	@Override
	public String getPageName() {
		return this.getClass().getSimpleName();
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	public CharSequence getPageTitle(Resources resource) {
		return resource.getString(R.string.product_service);
	}

}
