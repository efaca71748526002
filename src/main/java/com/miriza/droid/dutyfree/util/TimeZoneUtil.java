/*
 * Compares the device zone with GMT+08 and moves Date instants between zones;
 * ParseUtil.formatRelativeTime uses both.
 */
package com.miriza.droid.dutyfree.util;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {

    public static boolean isChinaTimeZone() {
        // Raw offsets leave out daylight saving.
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    public static Date convertTimeZone(Date date, TimeZone fromTimeZone, TimeZone toTimeZone) {
        Date result = null;
        if (date != null) {
            long fromTimeZoneOffset = fromTimeZone.getOffset(date.getTime());
            long toTimeZoneOffset = toTimeZone.getOffset(date.getTime());

            // GMT+08 to GMT+00 gives 8h minus 0h, so the instant moves 8 hours earlier; a null
            // date gives null.
            result = new Date(date.getTime() - (fromTimeZoneOffset - toTimeZoneOffset));
        }
        return result;
    }

}
