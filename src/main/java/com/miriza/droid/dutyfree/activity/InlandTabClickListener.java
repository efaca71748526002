/*
 * When the inland tab is clicked, replaces the airport_location_list container with a new
 * InlandAirportFragment. The transaction is pushed on the back stack under its simple class name,
 * so Back brings back the earlier list. Repeated clicks push repeated entries.
 */
package com.miriza.droid.dutyfree.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.fragment.InlandAirportFragment;

class InlandTabClickListener implements View.OnClickListener {

    final AirportLocationListActivity activity;

    InlandTabClickListener(AirportLocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InlandAirportFragment fragment = new InlandAirportFragment();
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        transaction.replace(R.id.airport_location_list, fragment);
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }
}
