/*
 * Handler for AirportLocationListActivity whose switch has only a default branch, so each message
 * it receives passes through without effect.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Handler;
import android.os.Message;

class LocationListHandler extends Handler {
    final AirportLocationListActivity activity;

    LocationListHandler(AirportLocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
