/*
 * Stand-in for Xiaomi's mediation SDK: the load tracking of a dsp's ad.
 */
package com.xiaomi.ad.mediation.internal.track;

public class DspLoadAction {

    public static class DspAd {
    }
}
