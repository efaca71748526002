/*
 * Runs after the slide-out duration and clears isClosing, so that taps on any row's layers act
 * again.
 */
package com.miriza.droid.dutyfree.adapter;

class SecondLayoutResetTask implements Runnable {
    final SecondLayoutClickListener listener;

    SecondLayoutResetTask(SecondLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.discoverAdapter.isClosing = false;
    }
}
