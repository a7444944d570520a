/*
 * Date helpers built on the default Calendar and locale. The period methods return yyyy-MM-dd
 * strings for today and for the first and last day of the current month or quarter.
 */
package com.common.commonproject.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DKDateUtil {
    private static final String[] QUARTERS = {"一", "二", "三", "四"};

    //今天，yyyy-MM-dd
    public static String getCurrentDate() {
        return long2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String getThisMonthStart() {
        return periodDay(1, false);
    }

    public static String getThisMonthEnd() {
        return periodDay(1, true);
    }

    public static String getThisQuarterStart() {
        return periodDay(3, false);
    }

    public static String getThisQuarterEnd() {
        return periodDay(3, true);
    }

    //month 为 1-12
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The 1 to 12 month is turned into Calendar's 0-based index. clear() first removes the
        // current time fields so only the year, the month and day 1 remain. For February of a leap
        // year the result is 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //季度的中文数字：一、二、三、四
    public static String getQuarterOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH runs from 0 to 11, so dividing by 3 gives 0 to 3. May, index 4, gives index 1, the
        // second quarter.
        return QUARTERS[calendar.get(Calendar.MONTH) / 3];
    }

    public static String long2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    //本月(months=1)或本季度(months=3)的第一天或最后一天，yyyy-MM-dd
    private static String periodDay(int months, boolean end) {
        Calendar calendar = Calendar.getInstance();
        // This is the first month of the period. With months=3 in August (index 7), 7/3*3 is 6,
        // which is July; with months=1 it is the current month.
        int first = calendar.get(Calendar.MONTH) / months * months;
        // The day is set to 1 before the month changes, so a day such as 31 cannot roll over into
        // the next month when the target month is shorter.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, end ? first + months - 1 : first);
        if (end) {
            // For the end, the month becomes first+months-1, which is September in the example
            // above, and the day becomes that month's last day, 30.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return long2String(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }
}
