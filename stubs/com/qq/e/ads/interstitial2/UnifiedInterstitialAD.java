/*
 * Stand-in for Tencent's ad SDK: an interstitial. It logs how it is shown or destroyed (tag "TencentAd") and keeps
 * the media listener it is given, through which the SDK tells of the ad's video.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.util.Log;

public class UnifiedInterstitialAD {
    public UnifiedInterstitialMediaListener mediaListener;

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void show() {
        Log.i("TencentAd", "UnifiedInterstitialAD show");
    }

    public void showFullScreenAD(Activity activity) {
        Log.i("TencentAd", "UnifiedInterstitialAD showFullScreenAD");
    }

    public void destroy() {
        Log.i("TencentAd", "UnifiedInterstitialAD destroy");
    }
}
