/*
 * Stand-in for Xiaomi's mimo ad SDK: a reward video. It loads for any non-empty id; shown, it plays through at
 * once and rewards.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;

public class RewardVideoAd {

    public interface RewardVideoLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdRequestSuccess();

        void onAdLoadSuccess();
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onAdDismissed();

        void onReward();

        void onAdFailed(String errorMessage);

        void onAdClick();
    }

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        if (TextUtils.isEmpty(tagId)) {
            listener.onAdLoadFailed(-100, "empty tagId");
            return;
        }
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }
}
