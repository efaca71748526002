/*
 * initialValue runs once per thread, on that thread's first get(), and gives the thread a private
 * SimpleDateFormat, since the instances keep mutable parse state.
 */
package com.miriza.droid.dutyfree.util;

import java.text.SimpleDateFormat;

/**
 * ParseUtil's per-thread date-time format, yyyy-MM-dd HH:mm:ss.
 */
final class DateTimeFormatHolder extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
