/*
 * On each timer tick, sends message 1 to ContentFragment's handler, so the work runs on the
 * handler's thread instead of the Timer thread.
 */
package com.miriza.droid.dutyfree.fragment;

import java.util.TimerTask;

/**
 * 定时任务
 */

class ContentTimerTask extends TimerTask {
    final ContentFragment fragment;

    ContentTimerTask(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
    }
}
