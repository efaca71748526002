/*
 * Runnable that turns off the HandPickFragment1 pull-to-refresh spinner;
 * HandPickFragment1RefreshListener posts it with a delay.
 */
package com.miriza.droid.dutyfree.fragment;

final class HandPickFragment1RefreshDoneTask implements Runnable {

    final HandPickFragment1RefreshListener parent;

    HandPickFragment1RefreshDoneTask(HandPickFragment1RefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.refreshView.setRefreshing(false);
    }
}
