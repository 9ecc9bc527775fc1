/*
 * Stand-in for Xiaomi's mediation SDK: an interstitial ad as the host holds it.
 */
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMInterstitialAd extends MMBaseAd {

    public interface AdInsertActionListener {
    }

    public MMInterstitialAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract void setInsertAd(Object ad);

    public void show(AdInsertActionListener listener) {
    }

    public abstract void onDestroy();
}
