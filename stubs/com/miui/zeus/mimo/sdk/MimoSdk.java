/*
 * Stand-in for Xiaomi's mimo ad SDK: its set-up, which only records the switches.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {

    public static void init(Context context) {
        Log.i("MimoSdk", "init");
    }

    public static void setDebugOn(boolean debug) {
        Log.i("MimoSdk", "debug " + debug);
    }

    public static void setStagingOn(boolean staging) {
        Log.i("MimoSdk", "staging " + staging);
    }
}
