/*
 * Stand-in for Xiaomi's mediation SDK: the switches the ad SDKs are started with.
 */
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public final boolean debug;
    public final boolean staging;

    public MIMOAdSdkConfig(boolean debug, boolean staging) {
        this.debug = debug;
        this.staging = staging;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isStaging() {
        return staging;
    }
}
