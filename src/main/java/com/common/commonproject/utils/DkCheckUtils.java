/*
 * Checks emptiness before running the regex, so isMobile returns false for null instead of
 * throwing; "12345678901" fails on its second digit.
 */
package com.common.commonproject.utils;

import android.text.TextUtils;

public class DkCheckUtils {

    //11 位手机号，1 开头，第二位 3-9
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
