/*
 * Reports the active network type through the application context: "WIFI", the extra-info string
 * of a mobile network, or null.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.commonproject.base.BaseApplication;

public class DkDeviceInfoUtils {


    /**
     * 判断网络类型
     */
    public static String getNetworkTypeName() {
        ConnectivityManager connManager = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connManager.getActiveNetworkInfo();

        // Null means there is no active network; types other than Wi-Fi and mobile also return
        // null.
        if (networkinfo == null) {
            return null;
        } else {
            int type = networkinfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                String networkName = networkinfo.getExtraInfo();
                // Mobile extra info is cut to at most 20 characters, so a 25-character value keeps
                // only its first 20.
                if (networkName != null && networkName.length() > 20) {
                    networkName = networkName.substring(0, 20);
                }
                return networkName;
            } else {
                return null;
            }
        }
    }

}
