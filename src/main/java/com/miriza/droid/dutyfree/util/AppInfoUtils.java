package com.miriza.droid.dutyfree.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * The app's identity in every request: app id, device number, Android SDK version and the key
 * that signs the params (SignUtils); and the version name shown on the register screen.
 */
public class AppInfoUtils {
    private static final String APP_ID = "dutyfree";
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    public static String getAppId(Context context) {
        return APP_ID;
    }

    /**
     * ANDROID_ID, or "" when the device has none.
     */
    public static String getDeviceNo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSdkVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSignKey(Context context) {
        return SIGN_KEY;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
