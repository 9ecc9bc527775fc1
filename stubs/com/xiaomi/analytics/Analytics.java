/*
 * Stand-in for Xiaomi analytics: gives the tracker of a name.
 */
package com.xiaomi.analytics;

import android.content.Context;

public class Analytics {
    public static final Analytics instance = new Analytics();

    public static Analytics getInstance(Context context) {
        return instance;
    }

    public Tracker getTracker(String name) {
        return new Tracker(name);
    }
}
