/*
 * Converts between epoch milliseconds and display strings in several fixed patterns, and parses
 * strings back to milliseconds. Every formatting call goes through the private format helper.
 * parseTime also accepts membership expiry values that may be second or millisecond timestamps.
 */
package com.jk.ai.smart.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与解析。
 */
public class DateUtils {

    /**
     * A new SimpleDateFormat is built on each call, so no formatter is shared between threads. The
     * output uses the device's default time zone.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 当前时间，如 "2024-01-31 08:05:00" */
    public static String getNowDate1() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** 毫秒时间 -> "2024-01-31 08:05" */
    public static String changeToTime1(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** 毫秒时间 -> "2024年01月31日" */
    public static String format(Long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /**
     * "2024-01-31"（后面可带时间）-> 当天 0 点的毫秒时间；无法解析时为 0。
     */
    public static Long stringToLong(String date) {
        try {
            // parse reads only the leading date and ignores any trailing time text, so the result
            // is midnight. A null date throws NullPointerException, which is caught and turned
            // into 0.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * 会员到期时间：秒或毫秒时间戳转为 "2024-01-31"，其他文字原样返回。
     */
    public static String parseTime(String time) {
        if (time == null || !time.matches("\\d+")) {
            return time == null ? "" : time;
        }
        long t = Long.parseLong(time);
        // Up to 10 digits is read as seconds, so "1700000000" becomes 1700000000000 ms. A 13-digit
        // value is used as milliseconds.
        return format("yyyy-MM-dd", time.length() <= 10 ? t * 1000 : t);
    }
}
