/*
 * Reads and writes one private preferences file named dk_sp. The string pair always opens it
 * through BaseApplication's context, while the boolean pair uses the caller's Context. Both reach
 * the same file because sp() opens it by name each time.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.commonproject.base.BaseApplication;

/**
 * SharedPreferences 存取；不带 Context 的方法用 BaseApplication
 */
public class DkSPUtils {
    private static final String SP_NAME = "dk_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * getString right after returns the new value.
     */
    public static void saveString(String key, String value) {
        sp(BaseApplication.getContext()).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp(BaseApplication.getContext()).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
