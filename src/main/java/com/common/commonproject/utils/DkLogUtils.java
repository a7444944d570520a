/*
 * Writes error and info messages under one fixed tag, and only in debug builds. Release builds
 * drop every message without logging anything.
 */
package com.common.commonproject.utils;

import android.util.Log;

import com.common.commonproject.BuildConfig;

public class DkLogUtils {
    private static final String TAG = "DkLog";

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, msg);
        }
    }
}
