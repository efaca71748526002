/*
 * Receives a chosen airport as a broadcast and saves its title, airport id, terminal id,
 * three-letter code and city name through AirportLocationListActivity's savePreference, then
 * closes that activity. Each extra is saved as it was read, so an extra the sender left out
 * reaches savePreference as null.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AirportSelectReceiver extends BroadcastReceiver {
    final AirportLocationListActivity activity;

    AirportSelectReceiver(AirportLocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String airportTitle = intent.getStringExtra("airportTitle");
        String airportId = intent.getStringExtra("airportId");
        String terminalId = intent.getStringExtra("terminalId");
        String threeCode = intent.getStringExtra("threeCode");
        String cityName = intent.getStringExtra("cityName");
        activity.savePreference("airportTitle", airportTitle);
        activity.savePreference("airportId", airportId);
        activity.savePreference("terminalId", terminalId);
        activity.savePreference("threeCode", threeCode);
        activity.savePreference("cityName", cityName);
        // Closing happens only after all five values have been saved.
        activity.closeActivity();
    }
}
