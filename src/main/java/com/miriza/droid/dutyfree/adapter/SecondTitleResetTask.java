/*
 * Runs after the slide-out duration posted by the title tap and clears isClosing, so that taps act
 * again.
 */
package com.miriza.droid.dutyfree.adapter;

class SecondTitleResetTask implements Runnable {
    final SecondTitleClickListener listener;

    SecondTitleResetTask(SecondTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.discoverAdapter.isClosing = false;
    }
}
