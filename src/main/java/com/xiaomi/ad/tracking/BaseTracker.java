/*
 * Records actions through an Analytics instance tied to the application context, fetching a named
 * tracker on each call.
 */
package com.xiaomi.ad.tracking;

import android.content.Context;

import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

public class BaseTracker {
    public static final String TAG = "BaseTracker";
    public Context mContext;
    public Analytics mAnalytics;

    public BaseTracker(Context context) {
        // The application context keeps this object from holding a shorter-lived context such as
        // an Activity.
        mContext = context.getApplicationContext();
        mAnalytics = Analytics.getInstance(mContext);
    }

    public void trackAction(Action action, String name, String componentKey) {
        Tracker tracker = mAnalytics.getTracker(name);
        tracker.track(componentKey, action, LogEvent.IdType.TYPE_DEFAULT);
    }
}
