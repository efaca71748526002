/*
 * Validation helpers. The phone and account checks all delegate to isMobileNumber, so that one
 * pattern decides all of them.
 */
package com.miriza.droid.dutyfree.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks. Accounts are mainland mobile numbers: 11 digits starting with 1[3-9].
 */
public class ValidateUtil {
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isMobileNumber(String s) {
        // Null is rejected before matching. matches() needs the whole string to fit, so
        // 13912345678 passes, 12912345678 fails on its second digit, and any 10-digit string fails
        // on length.
        return s != null && MOBILE_PATTERN.matcher(s).matches();
    }

    public static boolean isPhoneNumber(String s) {
        return isMobileNumber(s);
    }

    public static boolean isPhoneFormat(String s) {
        return isMobileNumber(s);
    }

    public static boolean isValidAccount(String s) {
        return isMobileNumber(s);
    }
}
