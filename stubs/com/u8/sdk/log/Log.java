/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): its log, written to android.util.Log.
 */
package com.u8.sdk.log;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
