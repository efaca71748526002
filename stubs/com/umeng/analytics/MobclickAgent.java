// Stand-in for Umeng analytics: does nothing, nothing leaves the machine.
package com.umeng.analytics;

import android.content.Context;

/**
 * Page and event statistics, ignored.
 */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
