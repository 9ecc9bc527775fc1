/*
 * Stand-in for Xiaomi's mimo ad SDK: an interstitial. It loads for any non-empty id; shown, it is seen and closed
 * at once.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;

public class InterstitialAd {

    public interface InterstitialAdLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdRequestSuccess();

        void onAdLoadSuccess();
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int errorCode, String errorMessage);

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }

    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        if (TextUtils.isEmpty(tagId)) {
            listener.onAdLoadFailed(-100, "empty tagId");
            return;
        }
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        listener.onAdShow();
        listener.onAdClosed();
    }

    public void destroy() {
    }
}
