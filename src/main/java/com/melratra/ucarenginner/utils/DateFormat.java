/*
 * Reformats server timestamps by parsing them with one fixed pattern and formatting them with a
 * shorter one, and turns a count of seconds into a clock string.
 */
package com.melratra.ucarenginner.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间（"yyyy-MM-dd HH:mm:ss"）的显示格式
 */
public class DateFormat {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd HH:mm"
     */
    public static String formatDate(String date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 秒数 -> "HH:mm:ss"（时可超过24），负数或0为 "00:00:00"
     */
    public static String formatDate(long seconds) {
        if (seconds <= 0) {
            return "00:00:00";
        }
        // Hours do not wrap: 90061 seconds gives 25:01:01, since 90061/3600 = 25, 61/60 = 1 and
        // 90061%60 = 1.
        return String.format(Locale.CHINESE, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "HH:mm"
     */
    public static String formatTime(String date) {
        return format(date, "HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"
     */
    public static String formatYMD(String date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 无法解析时原样返回
     */
    private static String format(String date, String pattern) {
        // Null or empty input gives an empty string without attempting a parse.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // Fresh formatters are created on each call. Parsing ignores text after the matched
            // pattern, while input without the seconds fails to parse and comes back unchanged.
            Date d = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINESE).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINESE).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
