/*
 * Runnable that rebuilds InlandAirportFragment's sections and then binds its adapter, holding the
 * fragment directly.
 */
package com.miriza.droid.dutyfree.fragment;

final class InlandAirportUpdateTask implements Runnable {

    final InlandAirportFragment fragment;

    InlandAirportUpdateTask(InlandAirportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.buildSections();
        fragment.bindAdapter();
    }
}
