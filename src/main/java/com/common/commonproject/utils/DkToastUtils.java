/*
 * Shows a short toast with the application context, so callers need no Activity.
 */
package com.common.commonproject.utils;

import android.widget.Toast;

import com.common.commonproject.base.BaseApplication;

public class DkToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
