/*
 * Loads and plays a reward video and reports its progress through reportTTADState from ADBase.
 * showAd parses codeId and calls loadVideo, which creates a new RewardVideoAd and loads it with
 * the shared listener. On load success, playVideoAd shows it on mActivity. The reported values are
 * 0 when loading or playing fails, 1 when the ad appears, 4 on reward and 2 on dismissal.
 * playVideoAd is public but needs mAdRewardVideo, which only loadVideo sets.
 */
package org.cocos2dx.javascript.ad.channel;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.ADBase;

public class RewardAD extends ADBase {
    private static final String TAG = "RewardAD";

    private RewardVideoAd mAdRewardVideo;

    /**
     * A single listener is reused for every load, and it always plays the RewardVideoAd most
     * recently created by loadVideo.
     */
    private RewardVideoAd.RewardVideoLoadListener mRewardVideoAdListener = new RewardVideoAd.RewardVideoLoadListener() {
        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            // A load failure reports state 0, the same value the show listener reports for
            // onAdFailed.
            reportTTADState(0);
        }

        @Override
        public void onAdRequestSuccess() {

        }

        @Override
        public void onAdLoadSuccess() {
            playVideoAd();
        }
    };

    public RewardAD() {
        onCreate(6);
    }

    @Override
    public void init(Context context, AppActivity activity) {
        super.init(context, activity);
    }

    /**
     * Overrides the three-argument showAd from ADBase; only codeId is read, and type and id are
     * not used.
     */
    @Override
    public void showAd(String info, int type, int id) {
        Log.i(TAG, "showAd = " + info);

        JSONObject jsonObject = JSON.parseObject(info);
        String codeId = jsonObject.getString("codeId");
        mCodeId = codeId;
        Log.i(TAG, "showAd codeid = " + mCodeId);

        loadVideo();
    }

    private void loadVideo() {
        // Each request builds a fresh RewardVideoAd, replacing the reference to any earlier one.
        mAdRewardVideo = new RewardVideoAd();
        mAdRewardVideo.loadAd(mCodeId, mRewardVideoAdListener);
    }

    public void playVideoAd() {
        // Calling this before loadVideo has run leaves mAdRewardVideo null and throws
        // NullPointerException.
        mAdRewardVideo.showAd(mActivity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                Log.i(TAG, "onAdPresent");
                reportTTADState(1);
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onAdVideoComplete");
            }

            @Override
            public void onPicAdEnd() {
                Log.i(TAG, "onPicAdEnd");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "onAdDismissed");
                reportTTADState(2);
            }

            @Override
            public void onReward() {
                Log.i(TAG, "onAdReward");
                reportTTADState(4);
            }

            @Override
            public void onAdFailed(String errorMessage) {
                Log.i(TAG, "onAdError");
                reportTTADState(0);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClicked");
            }
        });
    }
}
