/*
 * Time helpers in the device's default zone. They return the current time, format epoch millis by
 * pattern, and parse "yyyy-MM-dd HH:mm:ss" strings to millis. formatSmartTime picks a
 * string-resource pattern by how far a timestamp lies from today, and formatTimeString parses a
 * millis string before handing it on. A millis value of 0 is treated as absent and gives an empty
 * string.
 */
package com.miriza.droid.dutyfree.util;

import android.content.Context;
import android.text.TextUtils;

import com.miriza.droid.dutyfree.R;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtil {
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    /**
     * Static instance that parseTimestamp uses; it reads strings in the default zone.
     */
    static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static long currentTimeMillis() {
        return new GregorianCalendar().getTimeInMillis();
    }

    public static String currentTimeMillisString() {
        return String.valueOf(currentTimeMillis());
    }

    public static String formatTime(String pattern, long milliSeconds) {
        if (milliSeconds == 0) {
            return "";
        }

        Date date = new Date(milliSeconds);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static int currentHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String formatTimeString(Context ctx, String milliSeconds) {
        if (TextUtils.isEmpty(milliSeconds)) {
            return "";
        }

        long millis = 0;
        try {
            millis = Long.parseLong(milliSeconds);
        } catch (Exception e) {
            // A bad number leaves millis at 0, and formatSmartTime then returns an empty string.
            e.printStackTrace();
        }

        return formatSmartTime(ctx, millis);
    }

    public static String formatSmartTime(Context ctx, long milliSeconds) {
        if (milliSeconds == 0) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        // The current year, month and day are read before setTimeInMillis reuses the same Calendar
        // for the target.
        int thisYear = cal.get(Calendar.YEAR);
        int thisMonth = cal.get(Calendar.MONTH);
        int thisDay = cal.get(Calendar.DAY_OF_YEAR);

        cal.setTimeInMillis(milliSeconds);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_YEAR);


        //判断是否是今天/昨天/前天/今年/今月
        long now = (System.currentTimeMillis() + cal.getTimeZone().getOffset(System.currentTimeMillis())) / MILLIS_PER_DAY;
        // These day numbers count local days since the epoch: the zone's offset is added before
        // dividing, so they turn at local midnight. One day is 86,400,000 ms.
        long targetDay = (milliSeconds + cal.getTimeZone().getOffset(milliSeconds)) / MILLIS_PER_DAY;
        // Fallback pattern for a time in the current year and month that is neither today nor one
        // or two days back.
        String format = ctx.getString(R.string.time_format_date);

        // Today is checked first, so the day-number branches only apply to other local days.
        if (day == thisDay && year == thisYear) {
            //今天
            format = ctx.getString(R.string.time_format_today);
        } else if (now == targetDay + 1) {
            //昨天
            format = ctx.getString(R.string.time_format_yesterday);
        } else if (now == targetDay + 2) {
            //前天
            format = ctx.getString(R.string.time_format_pre_day);
        } else if (year != thisYear) {
            //有年份
            format = ctx.getString(R.string.time_format_year);
        } else if (month != thisMonth) {
            //没有年份 有月
            format = ctx.getString(R.string.time_format_month);
        }

        Date date = new Date(milliSeconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    // 获取当前的时分
    public static int[] currentHourMinute() {
        int[] result = new int[2];
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        result[0] = hour;
        result[1] = minute;
        return result;
    }

    public static long parseTimestamp(String timestamp) {
        // Empty input or a string that does not fit "yyyy-MM-dd HH:mm:ss" gives 0, which
        // formatTime and formatSmartTime treat as absent.
        long result = 0;
        try {
            if (!TextUtils.isEmpty(timestamp)) {
                // Parse string to date, then convert to a Timestamp.
                Date date = DATE_TIME_FORMAT.parse(timestamp);
                // The Timestamp holds the same instant, so result equals date.getTime().
                java.sql.Timestamp serverTime = new Timestamp(date.getTime());
                result = serverTime.getTime();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static String nowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String nowTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /**
     * An invalid pattern throws IllegalArgumentException from the SimpleDateFormat constructor.
     */
    public static String nowFormatted(String format) throws Exception {
        return new SimpleDateFormat(format).format(new Date());
    }

    public static String formatHourMinuteSecond(long timestamp) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(timestamp));
    }

    public static String formatPrice(String price) {
        DecimalFormat decimalFormat = new DecimalFormat("##,###,###.00");
        // Groups in threes with two decimals: "1234567.5" gives "1,234,567.50". Going through
        // float keeps only about seven significant digits.
        return decimalFormat.format(Float.parseFloat(price));
    }
}
