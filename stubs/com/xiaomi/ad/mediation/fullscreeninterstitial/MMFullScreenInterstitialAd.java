/*
 * Stand-in for Xiaomi's mediation SDK: a full-screen interstitial ad as the host holds it.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMFullScreenInterstitialAd extends MMBaseAd {

    public MMFullScreenInterstitialAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract int getInteractionType();

    public abstract void showAd(Activity activity);

    public abstract void onDestroy();
}
