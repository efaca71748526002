/*
 * Runs after the slide-out duration and clears the adapter's isClosing flag, so taps on the top
 * layer act again.
 */
package com.miriza.droid.dutyfree.adapter;

class FirstLayoutCloseTask implements Runnable {
    final FirstLayoutClickListener listener;

    FirstLayoutCloseTask(FirstLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.discoverAdapter.isClosing = false;
    }
}
