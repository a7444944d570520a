/*
 * Passes OkHttp logging lines to Logcat under the tag "json", keeping only non-empty messages that
 * start with "{" or "[", i.e. JSON bodies.
 */
package com.common.commonproject.net;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class MyLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.startsWith("{") || message.startsWith("[")) {
                Log.v("json", message);
            }
        }
    }
}
