/*
 * Tracks open activities in a static list so that finishAll can close every one of them in one
 * call.
 */
package com.common.commonproject.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面，BaseActivity 创建时加入、销毁时移除
 */
public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //关闭全部页面
    public static void finishAll() {
        // Loops over a copy so the loop does not break if the list changes while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied right away instead of waiting for each onDestroy to remove its own entry.
        activities.clear();
    }
}
