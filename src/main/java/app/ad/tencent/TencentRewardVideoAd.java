/*
 * Wraps a Tencent RewardVideoAD as a mediation reward video. showAd guards against repeat and
 * expired shows. Show, reward, click, completion and close are relayed through report methods that
 * call the base-class notifiers. All of them except reportError and reportClosed also track an
 * interaction.
 */
package app.ad.tencent;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class TencentRewardVideoAd extends MMRewardVideoAd {

    public RewardVideoAD rewardVideoAd;

    public TencentRewardVideoAd(RewardVideoAD ad, Context context, AdInternalConfig config) {
        super(context, config);
        rewardVideoAd = ad;
    }

    @Override
    public String getDspName() {
        return "tencent";
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void showAd(Activity activity) {
        // An ad may only be shown once
        if (rewardVideoAd.hasShown()) {
            // A second or later showAd call reports -2200 and shows nothing.
            reportError(new MMAdError(-2200));
            return;
        }
        // The ad must not be shown after it has expired
        if (SystemClock.elapsedRealtime() > rewardVideoAd.getExpireTimestamp()) {
            // The check uses elapsedRealtime, milliseconds since boot, so the expire timestamp
            // must be on that same clock for the comparison to hold.
            reportError(new MMAdError(-2100));
            return;
        }
        rewardVideoAd.showAD();
    }

    @Override
    public void destroy() {

    }

    public void reportShown() {
        super.notifyAdShown();
        trackInteraction("VIEW");
    }

    /**
     * showAd uses this for its own errors. It notifies without tracking.
     */
    public void reportError(MMAdError error) {
        super.notifyAdError(error);
    }

    public void reportReward(MMAdReward reward) {
        super.notifyAdReward(reward);
        trackInteraction("REWARDED_CALL");
    }

    public void reportClick() {
        super.notifyAdClicked();
        trackInteraction("CLICK");
    }

    public void reportVideoComplete() {
        super.notifyAdVideoComplete();
        trackInteraction("VIDEO_FINISH");
    }

    public void reportClosed() {
        super.notifyAdClosed();
    }
}
