/*
 * SimpleDateFormat holds mutable state while it works, so each thread gets its own instance,
 * created on its first get().
 */
package com.miriza.droid.dutyfree.util;

import java.text.SimpleDateFormat;

/**
 * ParseUtil's per-thread date format, yyyy-MM-dd.
 */
final class DateFormatHolder extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
