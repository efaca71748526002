/*
 * Runs after the slide-in duration: it clears isOpening and only then records the tapped row as
 * expandedPosition, which getView uses to set visibility.
 */
package com.miriza.droid.dutyfree.adapter;

class FirstLayoutOpenTask implements Runnable {
    final FirstLayoutClickListener listener;

    FirstLayoutOpenTask(FirstLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.discoverAdapter.isOpening = false;
        this.listener.discoverAdapter.expandedPosition = this.listener.position;
    }
}
