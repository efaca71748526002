/*
 * When the foreign tab is clicked, replaces the airport_location_list container with a new
 * ForeignAirportFragment. The transaction goes on the back stack under the fragment's simple class
 * name, so Back restores the previous list. Every click adds a new entry.
 */
package com.miriza.droid.dutyfree.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.fragment.ForeignAirportFragment;

class ForeignTabClickListener implements View.OnClickListener {
    final AirportLocationListActivity activity;

    ForeignTabClickListener(AirportLocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForeignAirportFragment fragment = new ForeignAirportFragment();
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        transaction.replace(R.id.airport_location_list, fragment);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }
}
