/*
 * Stand-in for Xiaomi's mimo ad SDK: the splash ad. It loads for any non-empty id; shown, it is seen and dismissed
 * at once.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.view.ViewGroup;

public class SplashAd {

    public interface SplashAdListener {
        void onAdShow();

        void onAdDismissed();

        void onAdLoadFailed(int errorCode, String errorMessage);
    }

    public void loadAndShow(ViewGroup container, String tagId, SplashAdListener listener) {
        if (TextUtils.isEmpty(tagId)) {
            listener.onAdLoadFailed(-100, "empty tagId");
            return;
        }
        listener.onAdShow();
        listener.onAdDismissed();
    }
}
