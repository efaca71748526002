package com.miriza.droid.dutyfree.fragment;

/**
 * Deferred task that calls loadDiscover(false) on the listener's fragment.
 */
class DiscoverLoadRunnable implements Runnable {
    final DiscoverRefreshListener host;

    DiscoverLoadRunnable(DiscoverRefreshListener listener) {
        host = listener;
    }

    @Override
    public void run() {
        host.fragment.loadDiscover(false);
    }
}
