package com.xiaomi.ad.tracking;

import static org.junit.Assert.assertEquals;

import com.xiaomi.analytics.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaseTrackerTest {

    @Test
    public void tracksTheActionOnTheNamedTracker() {
        new BaseTracker(RuntimeEnvironment.getApplication()).trackAction(new Action("click"), "mediation", "banner");
        assertEquals("mediation banner click TYPE_DEFAULT", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }
}
