/*
 * Thin wrappers that build a Toast and show it at once, from a string or from a string resource
 * id, in long or short duration.
 */
package com.miriza.droid.dutyfree.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public ToastUtil() {
    }

    public static void showLongToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToastRes(Context ctx, int messageResId) {
        Toast.makeText(ctx, messageResId, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastRes(Context ctx, int messageResId) {
        Toast.makeText(ctx, messageResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both show overloads are short-duration shorthands that delegate to the matching string or
     * resource variant.
     */
    public static void show(Context ctx, String msg) {
        showShortToast(ctx, msg);
    }

    public static void show(Context ctx, int messageResId) {
        showShortToastRes(ctx, messageResId);
    }

}
