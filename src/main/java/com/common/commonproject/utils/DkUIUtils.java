/*
 * Converts dp to pixels with the screen density, rounding by adding 0.5 before truncating; 10 dp
 * at density 1.5 gives 15.
 */
package com.common.commonproject.utils;

import com.common.commonproject.base.BaseApplication;

public class DkUIUtils {

    public static int dip2px(float dp) {
        float density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
