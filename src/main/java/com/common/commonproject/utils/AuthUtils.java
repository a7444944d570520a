/*
 * Answers permission and role questions from state kept in BaseApplication: a list of authority
 * entries, each with a name and named children, and a numeric user type. Every check is a
 * read-only lookup, so the list must be filled before any check can return true.
 */
package com.common.commonproject.utils;

import android.text.TextUtils;

import com.common.commonproject.base.BaseApplication;

public class AuthUtils {
    public static boolean getAuth(String level1, String level2) {

        if ((TextUtils.isEmpty(level1)) || (TextUtils.isEmpty(level2))) {
            return false;
        }
        boolean mHasAuth = false;
        // Linear scan that returns true at the first top-level name whose children include level2,
        // so duplicate names do not matter.
        for (int i = 0; i < BaseApplication.mAuthorityBeans.size(); i++) {
            if (level1.equals(BaseApplication.mAuthorityBeans.get(i).name)) {
                for (int x = 0; x < BaseApplication.mAuthorityBeans.get(i).children.size(); x++) {
                    if (level2.equals(BaseApplication.mAuthorityBeans.get(i).children.get(x).name)) {
                        mHasAuth = true;
                        return true;
                    }
                }
            }
        }
        return mHasAuth;
    }


    public static boolean getAuthEntry(String level1) {
        if (TextUtils.isEmpty(level1)) {
            return false;
        }

        boolean mHasAuth = false;
        for (int i = 0; i < BaseApplication.mAuthorityBeans.size(); i++) {
            if (level1.equals(BaseApplication.mAuthorityBeans.get(i).name)) {
                mHasAuth = true;
            }
        }
        return mHasAuth;
    }


    public static boolean isSpreadRole() {
        boolean isSpreadRole = false;
        // Inclusive range: user types 9, 10, 11 and 12 count as spread roles, while 8 and 13 do
        // not.
        if ((BaseApplication.userType >= 9) && (BaseApplication.userType <= 12)) {
            isSpreadRole = true;
        } else {
            isSpreadRole = false;
        }
        return isSpreadRole;

    }
}
