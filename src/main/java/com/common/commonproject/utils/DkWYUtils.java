/*
 * Formats doubles as text through one helper that builds a DecimalFormat per call with HALF_UP
 * rounding. The public methods differ only in pattern, and getTwoNumStr and getTwoNumStr2 use the
 * same one.
 */
package com.common.commonproject.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字格式化，四舍五入
 */
public class DkWYUtils {

    //两位小数：12.50
    public static String getTwoNumStr(double num) {
        return format(num, "0.00");
    }

    //最多两位小数，去掉末尾的0：12.5
    public static String getTwoNumStr0(double num) {
        return format(num, "0.##");
    }

    //金额，两位小数不分组：123.4567 -> 123.46
    public static String getTwoNumStr2(double num) {
        return format(num, "0.00");
    }

    //千分位，两位小数：1,234.50
    public static String getTwoNumStr3(double num) {
        return format(num, "#,##0.00");
    }

    //最多三位小数，去掉末尾的0
    public static String getThreeNumStr0(double num) {
        return format(num, "0.###");
    }

    /**
     * A fresh formatter per call means no DecimalFormat instance is shared between threads.
     * Separators follow the default locale, so "#,##0.00" turns 1234.5 into "1,234.50" there.
     */
    private static String format(double num, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(num);
    }
}
