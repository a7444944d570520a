/*
 * Holds the application instance in a static field once onCreate runs, so getApplication and
 * getContext work from anywhere. Both return null before that. The static fields also hold login
 * state shared across pages: user id and type, brand, roles and authorities.
 */
package com.common.commonproject.base;

import android.app.Application;
import android.content.Context;

import com.common.commonproject.BuildConfig;
import com.common.commonproject.bean.UserAuthorityBean;
import com.common.commonproject.bean.UserType;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    public static int userType;
    //-1 表示未登录
    public static int userId = -1;
    public static UserType mUserType;
    //品牌类型，0 为全部
    public static int mBrandType;
    public static List<Integer> mRoleArray;
    public static ArrayList<UserAuthorityBean> mAuthorityBeans = new ArrayList<>();
    /**
     * Read from the build's version name when the class loads.
     */
    public static String VERSION = BuildConfig.VERSION_NAME;
    private static BaseApplication mApplication;
    /**
     * Instance field, not static, so it is reached through getApplication(). It stays 0 until
     * setmStatusBarHeight is called.
     */
    private int mStatusBarHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }

    public static BaseApplication getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mApplication;
    }

    public int getmStatusBarHeight() {
        return mStatusBarHeight;
    }

    public void setmStatusBarHeight(int mStatusBarHeight) {
        this.mStatusBarHeight = mStatusBarHeight;
    }
}
