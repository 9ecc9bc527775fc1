/*
 * Wraps a Tencent UnifiedInterstitialAD as a mediation full-screen interstitial and shows it as a
 * plain interstitial or full screen, depending on useSimpleShow. setInterstitialAd stores the SDK
 * ad and attaches mediaListener, which turns video events into tracking and the video-complete
 * notification. Show, click and close come in through the report methods, and each of them both
 * notifies and tracks.
 */
package app.ad.tencent;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.util.LogUtils;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public class TencentFullScreenInterstitialAd extends MMFullScreenInterstitialAd {
    /**
     * False by default, so showAd uses showFullScreenAD with the activity unless
     * setUseSimpleShow(true) was called.
     */
    public boolean useSimpleShow = false;
    public UnifiedInterstitialAD interstitialAd;

    public TencentFullScreenInterstitialAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    @Override
    public String getDspName() {
        return "tencent";
    }

    public void setInterstitialAd(UnifiedInterstitialAD ad) {
        interstitialAd = ad;
        // mediaListener is set by a field initialiser, so it already exists when this runs. The
        // listener is attached only through this setter.
        interstitialAd.setMediaListener(mediaListener);
    }

    public void setUseSimpleShow(boolean useSimpleShow) {
        this.useSimpleShow = useSimpleShow;
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing when no ad has been set.
        if (interstitialAd != null) {
            if (useSimpleShow) {
                interstitialAd.show();
            } else {
                interstitialAd.showFullScreenAD(activity);
            }
        }
    }

    public void reportShown() {
        notifyAdShown();
        trackInteraction("VIEW");
    }

    public void reportClicked() {
        notifyAdClicked();
        trackInteraction("CLICK");
    }

    public void reportClosed() {
        notifyAdClosed();
        trackInteraction("CLOSE");
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void onDestroy() {
        interstitialAd.destroy();
    }

    /**
     * Only loading, ready, start, completion and error have effects. Completion is the only event
     * also sent to the base class. Errors are logged and tracked but not reported as an ad error.
     */
    public UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {

        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
            LogUtils.logInfo("TencentFullScreenInterstitialAd", "onVideoLoading");
            trackInteraction("VIDEO_LOADING");
        }

        @Override
        public void onVideoReady(long duration) {
            LogUtils.logInfo("TencentFullScreenInterstitialAd", "onVideoReady");
            // Ready is tracked as VIDEO_LOADED.
            trackInteraction("VIDEO_LOADED");
        }

        @Override
        public void onVideoStart() {
            LogUtils.logInfo("TencentFullScreenInterstitialAd", "onVideoStart");
            trackInteraction("VIDEO_START");
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoComplete() {
            notifyAdVideoComplete();
            trackInteraction("VIDEO_FINISH");
        }

        @Override
        public void onVideoError(AdError adError) {
            LogUtils.logError("TencentFullScreenInterstitialAd", "onError [" + adError.getErrorCode() + "] " + adError.getErrorMsg());
            trackErrorAction("VIDEO_FAIL", adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onVideoPageOpen() {
        }

        @Override
        public void onVideoPageClose() {
        }
    };
}
