/*
 * Static logging helpers. Each method without a tag uses the fixed tag, and each debug-level
 * variant ends in log(tag, msg), which calls Log.d. error and info go straight to Log.e and Log.i.
 */
package com.miriza.droid.dutyfree.util;

import android.util.Log;

/**
 * Logging through android.util.Log. The many names are one thing: debug output under a tag
 * ("dutyfree" when none is given).
 */
public class LogUtil {
    private static final String TAG = "dutyfree";

    public static void d(String msg) {
        log(TAG, msg);
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    /**
     * This is the one place where debug output reaches Log.d, so a change here affects every debug
     * variant above.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }
}
