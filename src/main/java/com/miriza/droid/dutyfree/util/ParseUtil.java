/*
 * Static helpers for parsing and formatting strings, dates, numbers and streams. Date work goes
 * through two ThreadLocal SimpleDateFormat holders, one with time of day and one day-level, so
 * each thread uses its own formatter instance. formatRelativeTime builds on parseDateTime and the
 * day-level formatter to turn a server time string into a relative label. The int, long and
 * boolean parsers return a default on bad input, while formatPrice and the two dot-splitting
 * parsers let exceptions through.
 */
package com.miriza.droid.dutyfree.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class ParseUtil {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new DateTimeFormatHolder();

    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new DateFormatHolder();

    public ParseUtil() {
    }

    /**
     * For example "12.5" gives "12.50". A null or non-numeric string throws from Double.valueOf.
     */
    public static String formatPrice(String price) {
        DecimalFormat decimalFormat = new DecimalFormat("###.00");
        return decimalFormat.format(Double.valueOf(price));
    }

    /**
     * Returns null when the text does not parse, and formatRelativeTime and isToday treat that
     * null as an unknown date.
     */
    public static Date parseDateTime(String dateString) {
        Date date = null;
        try {
            date = DATE_TIME_FORMAT.get().parse(dateString);
        } catch (ParseException e) {
            return null;
        }
        return date;
    }

    public static String formatRelativeTime(String dateString) {

        Date date;

        // Outside GMT+08 the parsed instant is moved by the GMT+08 offset minus the device offset,
        // so a server wall-clock time in GMT+08 is read as the right moment locally.
        if (TimeZoneUtil.isChinaTimeZone()) {
            date = parseDateTime(dateString);
        } else {
            date = TimeZoneUtil.convertTimeZone(parseDateTime(dateString), TimeZone.getTimeZone("GMT+08"), TimeZone.getDefault());
        }

        String relativeTime;
        if (date == null) {
            relativeTime = "Unknown";
        } else {
            Calendar currentTime = Calendar.getInstance();

            // Dates on the same local day, as judged by the day-level formatter's text, skip the
            // day arithmetic and go straight to the hours and minutes branch.
            if (!DATE_FORMAT.get().format(currentTime.getTime()).equals(DATE_FORMAT.get().format(date))) {// 不是同一天
                // Day numbers are local millis / 86,400,000: the zone's offset is added first, so
                // their boundaries are local midnights.
                long currentDays = (currentTime.getTimeInMillis()
                        + currentTime.getTimeZone().getOffset(currentTime.getTimeInMillis())) / (1000 * 3600 * 24);
                long targetDays = (date.getTime() + currentTime.getTimeZone().getOffset(date.getTime())) / (1000 * 3600 * 24);
                long timeDiff = currentDays - targetDays;

                // Reached only when this thread's formatter was made under another default zone.
                if (timeDiff == 0) {// 同一天
                    int hours = (int) ((currentTime.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));
                    if (hours == 0) {
                        // Clamped to at least 1, so a time under a minute old, or a little in the
                        // future, reads as one minute.
                        long minutes = Math.max((currentTime.getTimeInMillis() - date.getTime()) / (1000 * 60), 1);
                        relativeTime = minutes + "分钟前";
                    } else {
                        relativeTime = hours + "小时前";
                    }
                } else if (timeDiff == 1) {
                    relativeTime = "昨天";
                } else if (timeDiff == 2) {
                    relativeTime = "前天";
                } else if (timeDiff > 2 && timeDiff <= 10) {
                    // For example, a time five local days back gives timeDiff 5 and a days label,
                    // while 11 or more falls through to the plain date text.
                    relativeTime = timeDiff + "天前";
                } else if (timeDiff > 10) {
                    relativeTime = DATE_FORMAT.get().format(date);
                } else {
                    // A negative timeDiff, meaning a date on a later day than today, ends up here
                    // as an empty string.
                    relativeTime = "";
                }
            } else {
                // Integer division truncates: 90 minutes ago gives hours 1, and 59 minutes gives
                // hours 0 and so a minutes label.
                int hours = (int) ((currentTime.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));

                if (hours == 0) {
                    long minutes = Math.max((currentTime.getTimeInMillis() - date.getTime()) / (1000 * 60), 1);
                    relativeTime = minutes + "分钟前";
                } else {
                    relativeTime = hours + "小时前";
                }


            }
        }

        return relativeTime;
    }

    /**
     * Compares the day-level text of now and of the parsed date with no zone shift, and gives
     * false when the string does not parse.
     */
    public static boolean isToday(String dateString) {
        Date date = parseDateTime(dateString);
        Date now = new Date();
        return date != null && DATE_FORMAT.get().format(now).equals(DATE_FORMAT.get().format(date));
    }

    public static long currentDateNumber() {
        Calendar currentTime = Calendar.getInstance();

        // Every '-' is stripped before parsing, so any other non-digit left in the formatter's
        // output would throw NumberFormatException.
        return Long.parseLong(DATE_FORMAT.get().format(currentTime.getTime()).replace("-", ""));
    }

    /**
     * Only space, tab, CR and LF count as blank; any other character, including other Unicode
     * whitespace, gives false.
     */
    public static boolean isBlank(final String s) {
        if ((null == s) || ("".equals(s))) {
            return true;
        }

        for (int i = 0; i < s.length(); i++) {
            if (!((s.charAt(i) == ' ') || (s.charAt(i) == '\t')
                    || (s.charAt(i) == '\r') || (s.charAt(i) == '\n'))) {
                return false;
            }
        }

        return true;
    }

    public static boolean isEmail(final String s) {
        if ((s == null) || (s.trim().length() == 0)) {
            return false;
        }

        // matches() needs the whole string to fit the pattern, so text around an address makes it
        // false.
        return EMAIL_PATTERN.matcher(s).matches();
    }

    /**
     * Null and non-numeric input both land in the catch, so "12a" or null gives defaultValue.
     */
    public static int parseIntOrDefault(final String str, final int defaultValue) {
        int result;

        try {
            result = Integer.parseInt(str);
        } catch (final Exception ex) {
            return defaultValue;
        }

        return result;
    }


    /**
     * Goes through toString, so Integer 7 gives 7 but "3.5" gives 0.
     */
    public static int toIntOrZero(final Object obj) {
        int result = 0;

        if (null != obj) {
            result = parseIntOrDefault(obj.toString(), 0);
        }

        return result;
    }

    /**
     * A failed parse returns 0, which cannot be told apart from a real "0".
     */
    public static long parseLongSafe(final String str) {
        long result = 0L;

        try {
            result = Long.parseLong(str);
        } catch (final Exception ex) {
            return 0L;
        }

        return result;
    }

    /**
     * Boolean.parseBoolean does not throw; it gives true only for "true" in any letter case and
     * false for everything else, null included.
     */
    public static boolean parseBooleanSafe(final String str) {
        boolean result = false;

        try {
            result = Boolean.parseBoolean(str);
        } catch (final Exception ex) {
            return false;
        }

        return result;
    }

    /**
     * Lines are joined with no separator, so "a\nb" comes back as "ab"; the platform default
     * charset decodes the bytes, and on an IOException the text read so far is returned.
     */
    public static String readStream(InputStream inputStream) {
        StringBuffer sbf = new StringBuffer();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String str;
        try {
            while ((str = bufferedReader.readLine()) != null) {
                sbf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }

        return sbf.toString();
    }

    public static int parseIntBeforeDot(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.contains(".")) {
                // Cuts at the last dot, so "12.50" gives 12, while "1.2.3" leaves "1.2" and throws
                // NumberFormatException; null or empty gives 0.
                value = value.substring(0, value.lastIndexOf("."));
            }
            return Integer.parseInt(value);
        }
        return 0;
    }

    public static int parseIntAfterDot(String value) {
        if (value.contains(".")) {
            // Keeps the text after the first dot as an integer, so "12.50" gives 50 and not 5;
            // without a dot the whole string is parsed, and null throws.
            value = value.substring(value.indexOf(".") + 1, value.length());
        }
        return Integer.parseInt(value);
    }

}
