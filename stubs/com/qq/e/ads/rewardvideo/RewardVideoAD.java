/*
 * Stand-in for Tencent's ad SDK: a loaded reward video. It knows whether it has been shown; its expiry time is 0
 * unless a test overrides it.
 */
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public boolean shown;

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return 0;
    }

    public void showAD() {
        shown = true;
    }
}
