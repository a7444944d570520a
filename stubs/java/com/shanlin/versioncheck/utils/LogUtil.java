// Stand-in for the project's version-check module (not served here): logging.
package com.shanlin.versioncheck.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("versioncheck", msg);
    }
}
