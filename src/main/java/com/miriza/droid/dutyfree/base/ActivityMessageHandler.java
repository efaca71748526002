/*
 * Routes every message posted to a BaseActivity's handler into that activity's onMessage hook, on
 * the looper of the thread that built the handler.
 */
package com.miriza.droid.dutyfree.base;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler extends Handler {
    final BaseActivity activity;

    ActivityMessageHandler(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onMessage(msg);
    }
}
