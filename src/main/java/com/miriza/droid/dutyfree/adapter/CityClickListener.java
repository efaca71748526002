/*
 * Click handler for a city row: it returns the row's city name to the calling activity under the
 * extra "city" with result code 10002, then finishes it, so the adapter's context must be an
 * Activity.
 */
package com.miriza.droid.dutyfree.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CityClickListener implements View.OnClickListener {
	final int position;
	final CityListAdapter adapter;

	CityClickListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("city", adapter.cities.get(position).getCity());
		((Activity) adapter.context).setResult(10002, intent);
		((Activity) adapter.context).finish();
	}
}
