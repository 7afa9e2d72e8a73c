/*
 * Formats and parses dates with Chinese-locale patterns. Each call builds its own
 * SimpleDateFormat, except FORMATOR_HM, which is one shared instance. The parsers return null
 * instead of throwing, and getWeekOfYMD maps a date to its Chinese weekday name.
 */
package com.dravadex.yunduoketang.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** The one space is where callers put the weekday: "05月06日 10:00". */
    public static final DateFormat FORMATOR_HM = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday 1 through Saturday
     * 7.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static Date getNow() {
        return new Date();
    }

    public static String getCurrTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** A value that changes on every call, e.g. to defeat caches in a URL. */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static String getStringYMD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static Date getYMDFromDate(String text) {
        return parse("yyyy-MM-dd", text);
    }

    /** Parses "yyyy-MM-dd HH:mm"; trailing seconds are ignored. */
    public static Date getYMDHMFromDate(String text) {
        return parse("yyyy-MM-dd HH:mm", text);
    }

    public static String getWeekOfYMD(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Example: a Wednesday gives DAY_OF_WEEK 4, index 3, so "周三".
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Null text and text that does not match the pattern both give null, so callers must check the
     * result before use.
     */
    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
