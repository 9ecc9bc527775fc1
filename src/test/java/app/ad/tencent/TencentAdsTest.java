package app.ad.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TencentAdsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final AdInternalConfig config = new AdInternalConfig();

    /** What the ads reported to the host and did with Tencent's ads, in order. */
    static List<String> reported() {
        return ShadowLog.getLogs().stream().filter(l -> l.tag.equals("MediationAd") || l.tag.equals("TencentAd"))
                .map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void eachAdShowsItsTencentAdAndReportsWhatHappens() {
        UnifiedBannerView bannerView = new UnifiedBannerView(activity);
        TencentBannerAd banner = new TencentBannerAd(activity, bannerView, config);
        FrameLayout container = new FrameLayout(activity);
        banner.setContainer(container);
        banner.show(null);
        assertSame(bannerView, container.getChildAt(0));
        banner.reportShow();
        banner.reportClick();
        banner.reportDismiss();
        banner.destroy();
        assertEquals(0, container.getChildCount());
        assertNull(banner.bannerView);

        UnifiedInterstitialAD tencentInterstitial = new UnifiedInterstitialAD();
        TencentInterstitialAd interstitial = new TencentInterstitialAd(activity, config);
        interstitial.setInsertAd(tencentInterstitial);
        interstitial.show(null);
        interstitial.reportShow();
        interstitial.reportDismiss();
        interstitial.onDestroy();

        TencentFullScreenInterstitialAd fullScreen = new TencentFullScreenInterstitialAd(activity, config);
        fullScreen.setInterstitialAd(tencentInterstitial);
        fullScreen.showAd(activity);
        fullScreen.setUseSimpleShow(true);
        fullScreen.showAd(activity);
        fullScreen.reportShown();
        tencentInterstitial.mediaListener.onVideoComplete();
        tencentInterstitial.mediaListener.onVideoError(new AdError(5003, "video broken"));
        fullScreen.reportClosed();

        RewardVideoAD video = new RewardVideoAD() {
            @Override
            public long getExpireTimestamp() {
                return SystemClock.elapsedRealtime() + 60000;
            }
        };
        TencentRewardVideoAd reward = new TencentRewardVideoAd(video, activity, config);
        reward.showAd(activity);
        assertTrue(video.hasShown());
        reward.reportShown();
        reward.reportReward(new MMAdReward());
        reward.reportClosed();
        reward.showAd(activity);
        reward.rewardVideoAd = new RewardVideoAD();
        reward.showAd(activity);
        assertFalse(reward.rewardVideoAd.hasShown());

        assertEquals(Arrays.asList("TencentBannerAd adShow", "TencentBannerAd adClicked", "TencentBannerAd adDismissed",
                "UnifiedInterstitialAD show", "TencentInterstitialAd adShow", "TencentInterstitialAd adDismissed",
                "UnifiedInterstitialAD destroy",
                "UnifiedInterstitialAD showFullScreenAD", "UnifiedInterstitialAD show",
                "TencentFullScreenInterstitialAd adShown", "TencentFullScreenInterstitialAd track VIEW",
                "TencentFullScreenInterstitialAd adVideoComplete", "TencentFullScreenInterstitialAd track VIDEO_FINISH",
                "TencentFullScreenInterstitialAd track VIDEO_FAIL 5003",
                "TencentFullScreenInterstitialAd adClosed", "TencentFullScreenInterstitialAd track CLOSE",
                "TencentRewardVideoAd adShown", "TencentRewardVideoAd track VIEW",
                "TencentRewardVideoAd adReward", "TencentRewardVideoAd track REWARDED_CALL", "TencentRewardVideoAd adClosed",
                "TencentRewardVideoAd adError -2200 null", "TencentRewardVideoAd adError -2100 null"), reported());
    }

    @Test
    public void feedMapsPatternsImagesAndAppStatusAndBindsItsViews() {
        final int[] ad = {0, 0, 0}; // pattern type, app status, download progress
        NativeUnifiedADData data = new NativeUnifiedADData() {
            @Override
            public int getAdPatternType() {
                return ad[0];
            }

            @Override
            public int getAppStatus() {
                return ad[1];
            }

            @Override
            public int getProgress() {
                return ad[2];
            }

            @Override
            public boolean isAppAd() {
                return true;
            }

            @Override
            public String getImgUrl() {
                return "img";
            }

            @Override
            public List<String> getImgList() {
                return Arrays.asList("img1", "img2");
            }

            @Override
            public int getPictureWidth() {
                return 640;
            }

            @Override
            public String getCTAText() {
                return "下载";
            }
        };
        TencentFeedAd feed = new TencentFeedAd(data, activity, config);

        int[] patterns = {0, 3, 5, 4, 1};
        String[] images = {null, "[img]", "[img]", "[img1, img2]", "[img]"};
        for (int type = 0; type < patterns.length; type++) {
            ad[0] = type;
            assertEquals(patterns[type], feed.getPatternType());
            List<MMAdImage> list = feed.getImageList();
            assertEquals(images[type], list == null ? null : list.stream().map(i -> i.url).collect(Collectors.toList()).toString());
        }
        assertEquals(640, feed.getImageList().get(0).width);

        ad[0] = 2;
        config.videoAutoPlayPolicy = 1;
        config.videoAutoPlayMuted = true;
        config.videoEnableUserControl = true;
        FrameLayout container = new FrameLayout(activity);
        FrameLayout patternView = new FrameLayout(activity);
        View mediaView = feed.getVideoView(activity);
        patternView.addView(mediaView);
        container.addView(patternView, new FrameLayout.LayoutParams(300, 200));
        List<View> clickViews = Arrays.asList(new View(activity));
        feed.registerView(activity, container, patternView, null, clickViews, null, null, null);
        NativeAdContainer adContainer = (NativeAdContainer) container.getChildAt(0);
        assertSame(patternView, adContainer.getChildAt(0));
        assertEquals(300, adContainer.getLayoutParams().width);
        assertSame(adContainer, data.container);
        assertSame(mediaView, data.mediaView);
        assertEquals(0, data.videoOption.autoPlayPolicy);
        assertTrue(data.videoOption.autoPlayMuted && data.videoOption.enableUserControl);
        assertFalse(data.videoOption.needCoverImage);
        assertSame(clickViews, data.ctaViews);

        data.eventListener.onADExposed();
        data.eventListener.onADClicked();
        data.eventListener.onADError(new AdError(5004, "no fill"));
        data.mediaListener.onVideoCompleted();
        int[][] statuses = {{4, 0}, {4, 50}, {8, 100}, {1, 100}, {1, 100}, {32, 0}, {16, 0}, {0, 0}};
        for (int[] status : statuses) {
            ad[1] = status[0];
            ad[2] = status[1];
            data.eventListener.onADStatusChanged();
        }
        assertEquals(Arrays.asList("adShown", "track VIEW", "adClicked", "track CLICK", "adError -800 5004",
                "track VIDEO_FINISH", "track DOWNLOAD_START", "downloadProgress 0", "downloadProgress 50",
                "track DOWNLOAD_SUCCESS", "downloadFinished", "track INSTALL_SUCCESS", "installed", "installed",
                "downloadPause", "downloadFailed", "appIdle"),
                reported().stream().map(r -> r.substring("TencentFeedAd ".length())).collect(Collectors.toList()));
    }
}
