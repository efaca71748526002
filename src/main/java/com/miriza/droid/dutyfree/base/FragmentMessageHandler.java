/*
 * Routes each message posted to a BaseFragment's handler into its onMessage hook, on the looper of
 * the thread that created the fragment.
 */
package com.miriza.droid.dutyfree.base;

import android.os.Handler;
import android.os.Message;

class FragmentMessageHandler extends Handler {
    final BaseFragment fragment;

    FragmentMessageHandler(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.onMessage(msg);
    }
}
