/*
 * Stand-in for Xiaomi analytics: a tracker, which logs what it is given (tag "Analytics").
 */
package com.xiaomi.analytics;

import android.util.Log;

public class Tracker {
    public final String name;

    public Tracker(String name) {
        this.name = name;
    }

    public void track(String componentKey, Action action, LogEvent.IdType idType) {
        Log.i("Analytics", name + " " + componentKey + " " + action + " " + idType);
    }
}
