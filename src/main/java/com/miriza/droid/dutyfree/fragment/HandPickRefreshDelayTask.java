/*
 * Runnable posted by HandPickRefreshListener that asks HandPickFragment to request its handpicks
 * again, passing false.
 */
package com.miriza.droid.dutyfree.fragment;

final class HandPickRefreshDelayTask implements Runnable {

    final HandPickRefreshListener parent;

    HandPickRefreshDelayTask(HandPickRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.requestHandpicks(false);
    }
}
