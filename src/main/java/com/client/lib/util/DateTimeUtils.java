/*
 * Date helpers: parse a string against a pattern, test whether a clock time has already passed
 * today, and list consecutive yyyy-MM-dd days from a start instant, with 7 as the number of days
 * offered.
 */
package com.client.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public final class DateTimeUtils {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private DateTimeUtils() {
    }

    public static String defaultPattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /**
     * 按pattern解析，解析不了返回null
     */
    public static Date parse(String text, String pattern) {
        try {
            // A new SimpleDateFormat per call keeps calls independent, as instances are not
            // thread-safe; parse reads from the start and may ignore trailing text.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 今天的时刻（HH:mm）是否已过，例如 10:30 时 "09:00" 已过，"11:00" 未过
     */
    public static boolean isTimePassed(String time) {
        String[] parts = time.split(":");
        Calendar now = Calendar.getInstance();
        // Expects "H:mm" style input; a missing colon or a non-numeric part throws. E.g. "09:30"
        // -> 570 minutes, compared with the current minute of the day, where equal counts as
        // passed.
        int minutes = Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) >= minutes;
    }

    /**
     * 可预约的天数
     */
    public static int getDayCount() {
        return 7;
    }

    /**
     * 从startTime那天起的count天（yyyy-MM-dd）
     */
    public static ArrayList<String> getDayList(long startTime, int count) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // i * DAY_MILLIS is long arithmetic, e.g. i = 3 adds 259200000 ms; a count of 0 or
            // less gives an empty list.
            days.add(format.format(new Date(startTime + i * DAY_MILLIS)));
        }
        return days;
    }
}
