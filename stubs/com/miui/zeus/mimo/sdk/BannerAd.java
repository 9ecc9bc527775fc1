/*
 * Stand-in for Xiaomi's mimo ad SDK: a banner. It loads for any non-empty id; shown, a plain light orange view fills
 * its container.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class BannerAd {

    public interface BannerLoadListener {
        void onAdLoadFailed(int errorCode, String errorMessage);

        void onBannerAdLoadSuccess();
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdDismiss();

        void onAdShow();

        void onRenderFail(int errorCode, String errorMessage);

        void onRenderSuccess();
    }

    private View adView;

    public void loadAd(String tagId, BannerLoadListener listener) {
        if (TextUtils.isEmpty(tagId)) {
            listener.onAdLoadFailed(-100, "empty tagId");
        } else {
            listener.onBannerAdLoadSuccess();
        }
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        adView = new View(activity);
        adView.setBackgroundColor(0xFFFFE0B2);
        container.addView(adView);
        listener.onAdShow();
        listener.onRenderSuccess();
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
