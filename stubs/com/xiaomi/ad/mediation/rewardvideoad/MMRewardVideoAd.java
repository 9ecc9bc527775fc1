/*
 * Stand-in for Xiaomi's mediation SDK: a reward video ad as the host holds it.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMRewardVideoAd extends MMBaseAd {

    public MMRewardVideoAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract int getInteractionType();

    public abstract void showAd(Activity activity);

    public abstract void destroy();

    public void notifyAdReward(MMAdReward reward) {
        report("adReward");
    }
}
