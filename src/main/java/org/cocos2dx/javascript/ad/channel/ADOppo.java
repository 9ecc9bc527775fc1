/*
 * Keeps one shared instance of each ad kind in static fields and forwards callers' show and close
 * requests to them. init must run first: it stores the context and activity, then creates and
 * initialises the reward, banner, interstitial and float-icon objects. Every show and close method
 * dereferences these fields, so calling one before init throws NullPointerException. Because the
 * fields are static, a second init replaces all four objects for every caller.
 */
package org.cocos2dx.javascript.ad.channel;

import android.content.Context;

import org.cocos2dx.javascript.AppActivity;

public class ADOppo {
    public static AppActivity mActivity;
    public static final String APPID = "YOUR_APP_ID";
    public static Context mContext;

    public static FloatIconAD myFloatIconAd;
    public static BannerAD myBannerAd;
    public static InteractionAD myInterstitialAd;
    public static RewardAD myRewardVideoAd;


    public static void closeFloatIconAd(){

        myFloatIconAd.closeAd();
    }
    public static void showFloatIconAd(String info){
        myFloatIconAd.showAd(info);
    }

    public void closeBannerAd() {
        myBannerAd.destoryAD();
    }

    public void exit() {}

    /**
     * Each ad object gets the same context and activity; BannerAD.init also adds its own view to
     * the activity's frame layout, so running init twice adds that layout a second time.
     */
    public void init(Context context, final AppActivity activity) {
        mContext = context;
        mActivity = activity;

        myRewardVideoAd = new RewardAD();
        myRewardVideoAd.init(context, activity);

        myBannerAd = new BannerAD();
        myBannerAd.init(context, activity);
        myInterstitialAd = new InteractionAD();
        myInterstitialAd.init(context, activity);

        myFloatIconAd = new FloatIconAD();
        myFloatIconAd.init(context, activity);

    }

    public void showBannerAd(String info) {
        myBannerAd.showAd(info);
    }

    public void showInterstitialAd(String json) {
        myInterstitialAd.showAd(json);
    }

    public void showInterstitialVideoAd(String json) {}

    /**
     * RewardAD.showAd reads only codeId from json; type and id are passed through but not used
     * there.
     */
    public void showRewardVideoAd(String json, int type, int id) {
        myRewardVideoAd.showAd(json, type, id);
    }
}
