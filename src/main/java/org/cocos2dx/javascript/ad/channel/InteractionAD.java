/*
 * Loads and shows an interstitial ad and reports back to the JS side when it closes. showAd parses
 * codeId and fromScene into fields and calls loadVideo. loadVideo creates a new InterstitialAd and
 * loads it with the shared listener. On load success, showAdFinally shows the ad on mActivity.
 * When the ad closes, it is destroyed and notifyCallback sends the scene back through
 * AppActivity.jsCallBack. Load and render failures are only logged, so the JS side gets no
 * callback for them. A second request before the first closes overwrites mCodeId, fromScene and
 * mInterstitialAd.
 */
package org.cocos2dx.javascript.ad.channel;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miui.zeus.mimo.sdk.InterstitialAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.ADBase;

public class InteractionAD extends ADBase {

    private static final String TAG = "InteractionAD";

    private InterstitialAd mInterstitialAd;

    /**
     * One listener instance serves every load, and it always shows whatever mInterstitialAd
     * currently holds.
     */
    private InterstitialAd.InterstitialAdLoadListener mInsertAdListener = new InterstitialAd.InterstitialAdLoadListener() {
        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            Log.i(TAG, errorMessage);
        }

        @Override
        public void onAdRequestSuccess() {
        }

        @Override
        public void onAdLoadSuccess() {
            showAdFinally();
        }
    };

    public InteractionAD() {
        onCreate(4);
    }

    @Override
    public void init(Context context, AppActivity activity) {
        super.init(context, activity);
    }

    public void showAd(String info) {
        JSONObject jsonObject = JSON.parseObject(info);
        String codeId = jsonObject.getString("codeId");
        String fromScene = jsonObject.getString("fromScene");
        mCodeId = codeId;
        this.fromScene = fromScene;
        Log.i(TAG, "showAd codeid = " + mCodeId);

        loadVideo();
    }

    /**
     * Only reached from onAdClosed, after loadVideo has set mInterstitialAd.
     */
    private void destroyAd() {
        mInterstitialAd.destroy();
    }

    private void loadVideo() {
        mInterstitialAd = new InterstitialAd();
        mInterstitialAd.loadAd(mCodeId, mInsertAdListener);
    }

    /**
     * Holds the scene from the latest showAd call so the close callback can echo it back.
     */
    private String fromScene;
    /**
     * Sends, for example, {"type":"adInteraction","fromScene":"shop"} when showAd was given
     * fromScene "shop"; a missing fromScene key is stored as null.
     */
    private void notifyCallback(){

        JSONObject notifyJson = new JSONObject();
        notifyJson.put("type", "adInteraction");
        notifyJson.put("fromScene", fromScene);
        AppActivity.jsCallBack(notifyJson.toJSONString());
    }

    private void showAdFinally() {
        mInterstitialAd.show(mActivity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdDismissed");
                // The ad is destroyed before the JS side is notified, so any code that the
                // callback triggers starts after the old ad is released.
                destroyAd();

                notifyCallback();
            }

            @Override
            public void onRenderFail(int errorCode, String errorMessage) {
                Log.i(TAG, "onAdRenderFail");
            }
            @Override
            public void onVideoEnd() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoStart() {

            }
        });
    }
}
