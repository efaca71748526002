/*
 * Runnable that rebuilds the foreign airport fragment's sections and then refreshes its list,
 * reaching the fragment through the parent callback.
 */
package com.miriza.droid.dutyfree.fragment;

final class ForeignAirportUpdateTask implements Runnable {

    final ForeignAirportListCallback parent;

    ForeignAirportUpdateTask(ForeignAirportListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.buildSections();
        parent.fragment.refreshList();
    }
}
