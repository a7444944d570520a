/*
 * Tracks live activities in a static map keyed by a name built from each activity's class, so that
 * at most one instance per class is kept and can be looked up or finished together. Activities
 * enter through insertActivity and leave through removeActivity. getInstance lazily builds a
 * singleton, but the map and list are static and shared in any case. finishAllActivity walks a
 * separate public static list rather than the map.
 */
package com.common.commonproject.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class DkAcManager {

    private static DkAcManager activityManager;
    public static HashMap<String, Activity> hashMap = new HashMap<>();
    public static ArrayList<Activity> activities = new ArrayList<>();

    private DkAcManager() {
    }

    /**
     * Checks once without the lock and again inside it, so only the first callers pay for
     * synchronisation.
     */
    public static DkAcManager getInstance() {
        if (activityManager == null) {
            synchronized (DkAcManager.class) {
                if (activityManager == null) {
                    activityManager = new DkAcManager();
                }
            }
        }

        return activityManager;
    }

    // push
    public void insertActivity(Activity activity) {
        try {
            if (null != activity) {
                String activityNmae = getActivityName(activity.getClass());
                if (!TextUtils.isEmpty(activityNmae)) {
                    // A second instance of the same class replaces the first under the same key,
                    // so only the latest one is tracked.
                    hashMap.put(activityNmae, activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeActivity(Activity activityClass) {
        try {
            if (null != activityClass) {
                String activityNmae = getActivityName(activityClass.getClass());
                // Removes the entry only when it maps to this very instance, so an older instance
                // being destroyed cannot evict a newer one that replaced it.
                if (!TextUtils.isEmpty(activityNmae) && hashMap.get(activityNmae) == activityClass) {
                    hashMap.remove(activityNmae);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivity() {
        for (int i = 0; i < activities.size(); i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }

    }

    public Activity getActivity(Class activityClass) {
        try {
            String activityNmae = getActivityName(activityClass);
            if (!TextUtils.isEmpty(activityNmae) && hashMap.containsKey(activityNmae)) {
                Activity activity = hashMap.get(activityNmae);
                return activity;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getActivityName(Class activityClass) {
        // The key is Package.toString() followed by the class name, e.g. "package com.a" +
        // "com.a.Main" gives "package com.acom.a.Main"; lookups must build keys with this same
        // method.
        String activityNmae = activityClass.getPackage().toString() + activityClass.getName();
        if (TextUtils.isEmpty(activityNmae)) {
            return "";
        } else {
            return activityNmae;
        }

    }

    /**
     * Expects a key produced by getActivityName, not a plain class name.
     */
    public boolean isContain(String activityNmae) {
        try {
            if (!TextUtils.isEmpty(activityNmae) && hashMap.containsKey(activityNmae)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Finishes each mapped activity but leaves its entry in place; an entry is removed only when
     * removeActivity is called for it.
     */
    public void exitApp() {
        try {
            Set<String> keySet = hashMap.keySet();
            for (String stringKey : keySet) {
                if (!TextUtils.isEmpty(stringKey)) {
                    Activity activity = hashMap.get(stringKey);
                    if (null != activity) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
