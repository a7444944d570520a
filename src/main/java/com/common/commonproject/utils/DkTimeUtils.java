/*
 * Formats epoch-millisecond timestamps as date or date-time strings, and cuts a minute-precision
 * date-time string down to its date. Each method builds a new SimpleDateFormat on every call, so
 * the methods share no formatter state. Every method catches any exception, prints its stack trace
 * and returns the empty string it started with.
 */
package com.common.commonproject.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DkTimeUtils {

    /**
     * 根据传入的时间戳获得日期
     */
    public static String stringTime1(String strTime) {
        String createdate = "";
        try {
            // Gives slash-separated output in the device's default time zone. Null or non-numeric
            // text makes Long.parseLong throw, so the result stays "".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            createdate = formatter.format(new Date(Long.parseLong(strTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createdate;
    }

    /**
     * 根据传入的时间戳获得日期
     */
    public static String stringToDate(String strTime) {
        String createdate = "";
        try {
            // Parses the string the same way as stringTime1 but gives dash-separated output. The
            // long overload below skips the parsing step.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            createdate = formatter.format(new Date(Long.parseLong(strTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createdate;
    }

    /**
     * 根据传入的时间戳获得日期
     */
    public static String stringToDate(long strTime) {
        String createdate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            createdate = formatter.format(new Date(strTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createdate;
    }

    /**
     * 根据传入的时间戳获得日期和时间
     */
    public static String stringToDateMinute(long strTime) {
        String createdate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            createdate = formatter.format(new Date(strTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createdate;
    }

    /**
     * 根据传入的时间戳获得日期和时间
     */
    public static String stringToDateSecond(long strTime) {
        String createdate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The long is passed straight to format: DateFormat.format(Object) takes a Number as
            // milliseconds, so no Date wrapper is needed.
            createdate = formatter.format(strTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createdate;
    }

    /**
     * 把类似"2016-10-30 20:00"的值转换成只含日期的"2016-10-30"
     */
    public static String datetoDate(String str) {
        String dateString = "";
        try {
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The input must begin with "yyyy-MM-dd HH:mm". A bare date throws ParseException and
            // the method returns "". Any trailing text, such as seconds, is ignored because parse
            // reads from the start.
            Date date = format1.parse(str);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            dateString = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

}
