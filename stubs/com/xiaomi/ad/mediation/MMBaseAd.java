/*
 * Stand-in for Xiaomi's mediation SDK: what its ads have in common. What an ad reports to the host through
 * notify… and track… is logged (tag "MediationAd": the ad's class, then what it reported).
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMBaseAd {
    public Context mContext;
    public AdInternalConfig mConfig;

    public MMBaseAd(Context context, AdInternalConfig config) {
        mContext = context;
        mConfig = config;
    }

    public void notifyAdShow() {
        report("adShow");
    }

    public void notifyAdShown() {
        report("adShown");
    }

    public void notifyAdClicked() {
        report("adClicked");
    }

    public void notifyAdDismissed() {
        report("adDismissed");
    }

    public void notifyAdClosed() {
        report("adClosed");
    }

    public void notifyAdVideoComplete() {
        report("adVideoComplete");
    }

    public void notifyAdError(MMAdError error) {
        report("adError " + error.errorCode + " " + error.dspErrorCode);
    }

    public void trackInteraction(String action) {
        report("track " + action);
    }

    public void trackErrorAction(String action, int errorCode, String errorMessage) {
        report("track " + action + " " + errorCode);
    }

    public void report(String what) {
        Log.i("MediationAd", getClass().getSimpleName() + " " + what);
    }
}
