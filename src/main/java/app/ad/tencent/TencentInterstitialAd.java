/*
 * Wraps a Tencent UnifiedInterstitialAD as a mediation insert ad. setInsertAd keeps the object
 * only if it is a UnifiedInterstitialAD. Show, click and dismiss come in through the report
 * methods, which notify only and track nothing.
 */
package app.ad.tencent;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

public class TencentInterstitialAd extends MMInterstitialAd {
    public UnifiedInterstitialAD interstitialAd;

    public TencentInterstitialAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    @Override
    public String getDspName() {
        return "tencent";
    }

    @Override
    public void setInsertAd(Object ad) {
        // An object of any other type, or null, is ignored and the previous ad stays in place.
        if (ad instanceof UnifiedInterstitialAD) {
            interstitialAd = (UnifiedInterstitialAD) ad;
        }
    }

    @Override
    public void show(AdInsertActionListener listener) {
        // The base show runs before the SDK show.
        super.show(listener);
        interstitialAd.show();
    }

    public void reportShow() {
        notifyAdShow();
    }

    public void reportClick() {
        notifyAdClicked();
    }

    public void reportDismiss() {
        notifyAdDismissed();
    }

    @Override
    public void onDestroy() {
        interstitialAd.destroy();
    }
}
