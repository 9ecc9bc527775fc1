/*
 * Sends every message through Log.println under one fixed tag at the chosen priority, so this
 * utility's output can be filtered by that tag.
 */
package org.cocos2dx.javascript.utils;

import android.util.Log;

public class LogUtil {
    private final static String TAG = "floatingcloudsdk";

    public static void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void e(Throwable ex) {
        // String.valueOf turns a null exception message into "null", because Log.println rejects a
        // null message.
        log(Log.ERROR, String.valueOf(ex.getMessage()));
    }

    public static void e(String msg) {
        log(Log.ERROR, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, msg);
    }

    private static void log(int level, String msg) {
        Log.println(level, TAG, msg);
    }
}
