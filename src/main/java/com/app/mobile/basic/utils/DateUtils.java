/*
 * Formats and parses dates with a new SimpleDateFormat on each call, in the device's default
 * locale. No formatter instance is shared between calls or threads.
 */
package com.app.mobile.basic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public final class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式化时间
     */
    public static String formatTime(Date date) {
        return formatTime(date, DEFAULT_PATTERN);
    }

    /**
     * 按指定格式格式化时间
     */
    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按指定格式解析时间
     *
     * @return 毫秒时间戳，无法解析时返回0
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            // An unparseable string returns 0, which is also a valid epoch value, so callers
            // cannot tell the two cases apart. A null time or an invalid pattern throws instead of
            // reaching this catch.
            return 0;
        }
    }
}
