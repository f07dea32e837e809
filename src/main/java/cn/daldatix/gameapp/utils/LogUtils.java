/*
 * Logs under one tag: debug messages only in debug builds, and errors always, with a throwable
 * that may be null.
 */
package cn.daldatix.gameapp.utils;

import android.util.Log;

import cn.daldatix.clickherololtwk.BuildConfig;

public class LogUtils {

    private static final String TAG = "gameapp";

    public static void log(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
