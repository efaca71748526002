/*
 * Runnable run on the UI thread after the city reply is parsed; it rebuilds
 * InlandAirportFragment's sections, then binds its adapter.
 */
package com.miriza.droid.dutyfree.fragment;

final class InlandAirportUiRefreshTask implements Runnable {

    final InlandAirportCityResponseHandler parent;

    InlandAirportUiRefreshTask(InlandAirportCityResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.buildSections();
        parent.fragment.bindAdapter();
    }
}
