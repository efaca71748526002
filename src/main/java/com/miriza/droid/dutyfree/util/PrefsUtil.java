/*
 * Reads and writes strings in the private SharedPreferences file "config". Each method fills one
 * static field on first use, so the first caller's Context supplies the preferences and later
 * Contexts are ignored. Writes and removals use commit(), which saves synchronously on the calling
 * thread.
 */
package com.miriza.droid.dutyfree.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsUtil {
    private static String PREFS_NAME = "config";

    private static SharedPreferences prefs = null;

    public PrefsUtil() {
    }

    public static void savePref(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // The boolean that commit() returns is dropped, so a failed write goes unreported.
        prefs.edit().putString(key, value).commit();
    }

    public static String getPref(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    public static void dumpPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Prints every stored entry as key:::value to standard output.
        Map<String, String> keys = (Map<String, String>) prefs.getAll();
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            System.out.println(entry.getKey() + ":::" + entry.getValue());
        }
    }

    public static void removePref(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().remove(key).commit();
    }

}
