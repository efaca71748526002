package com.miriza.droid.dutyfree.fragment;

/**
 * Deferred task that calls access$4000 on the listener's fragment with false.
 */
class DiscoverLoadRunnable implements Runnable {
    final DiscoverRefreshListener host;

    DiscoverLoadRunnable(DiscoverRefreshListener discoverrefreshlistener) {
        host = discoverrefreshlistener;
    }

    @Override
    public void run() {
        DiscoverFragment.access$4000(host.fragment, false);
    }
}
