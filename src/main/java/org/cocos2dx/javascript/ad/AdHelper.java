package org.cocos2dx.javascript.ad;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ad.channel.ADOppo;

public class AdHelper {

    private static ADOppo adOppo;

    public static void init(AppActivity activity) {
        adOppo = new ADOppo();
        adOppo.init(activity, activity);
    }

    public static void showBannerAd(String info) {
        adOppo.showBannerAd(info);
    }

    public static void closeBannerAd() {
        adOppo.closeBannerAd();
    }

    public static void showInterstitialAd(String info) {
        adOppo.showInterstitialAd(info);
    }

    public static void showAd(String info, int rewardType, int callBackId) {
        adOppo.showRewardVideoAd(info, rewardType, callBackId);
    }
}
