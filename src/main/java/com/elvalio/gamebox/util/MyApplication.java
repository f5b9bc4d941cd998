/*
 * Holds login state and device details in static fields shared by the whole process. onCreate
 * fills the two device fields once at start, and the login fields keep their empty defaults until
 * other code sets them.
 */
package com.elvalio.gamebox.util;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

/**
 * 应用入口，保存登录状态与设备信息
 */
public class MyApplication extends Application {
    public static boolean isLogined = false;
    public static String username = "";
    public static String id = "";
    /** Nickname of the logged-in user. */
    public static String role = "";
    public static String headimgurl = "";
    public static String loginType = "";
    public static String gameId = "0";
    public static String appId = "0";
    public static String phoneType = "";
    public static String imei = "";

    @Override
    public void onCreate() {
        super.onCreate();
        phoneType = Build.MODEL;
        imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can come back null, so it is turned into an empty string for callers of
        // getImei.
        if (imei == null) {
            imei = "";
        }
    }

    public static String getImei() {
        return imei;
    }
}
