/*
 * Adapts a Tencent NativeUnifiedADData to the mediation feed ad. Content queries such as title,
 * images and pattern type are answered from the SDK object, and SDK callbacks become mediation
 * notifications and tracked interactions. registerView wraps the caller's pattern view in a
 * NativeAdContainer when needed, installs the event listener and binds the ad to that container.
 * For pattern type 5 it also binds a MediaView with a VideoOption built from mConfig. Download and
 * install state goes through handleAppStatus, which runs when a download listener is set and on
 * each SDK status change. It uses the base-class flags mDownloading and mDownloadFinished to
 * decide when to track download and install success.
 */
package app.ad.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.util.LogUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

public class TencentFeedAd extends MMFeedAd {

    /**
     * Source for the content getters and the object that registerView binds to views.
     */
    public NativeUnifiedADData nativeAd;

    public TencentFeedAd(NativeUnifiedADData ad, Context context, AdInternalConfig config) {
        super(context, config);
        this.nativeAd = ad;
    }


    @Override
    public String getDspName() {
        return "tencent";
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }

    @Override
    public void resume() {
        nativeAd.resume();
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public String getCTAText() {
        return nativeAd.getCTAText();
    }

    @Override
    public MMAdImage getIcon() {
        return new MMAdImage(nativeAd.getIconUrl());
    }

    @Override
    public int getPatternType() {
        // Maps the Tencent ad pattern type to the mediation pattern type
        switch (nativeAd.getAdPatternType()) {
            // Example: SDK pattern 2 returns 5, the value registerView tests before binding a
            // MediaView. Any value outside 1 to 4 returns 0.
            case 1:
                return 3;
            case 2:
                return 5;
            case 3:
                return 4;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public List<MMAdImage> getImageList() {
        // Pattern 3 collects the SDK image list. Patterns 1, 2 and 4 take the single main image
        // url, and any other pattern adds nothing.
        List<String> urlList = new ArrayList<>();
        switch (nativeAd.getAdPatternType()) {
            case 1:
                urlList.add(nativeAd.getImgUrl());
                break;
            case 3:
                urlList.addAll(nativeAd.getImgList());
                break;
            case 2:
            case 4:
                urlList.add(nativeAd.getImgUrl());
                break;
            default:
                break;
        }
        // Returns null, not an empty list, when no pattern added a url.
        if (urlList.size() == 0) {
            return null;
        }
        // Every image gets the same width and height, the ad's picture size. For example, pattern
        // 3 with three urls yields three MMAdImage objects that share one size.
        int width = nativeAd.getPictureWidth();
        int height = nativeAd.getPictureHeight();
        List<MMAdImage> list = new ArrayList<>();
        for (String url : urlList) {
            list.add(new MMAdImage(url, width, height));
        }
        return list;
    }

    @Override
    public String getBrand() {
        return "";
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public int getInteractionType() {
        // 1 for app ads and 0 otherwise. handleAppStatus uses the same isAppAd test to decide
        // whether to report anything.
        if (nativeAd.isAppAd()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public long getVideoDuration() {
        // Returns 0 when nativeAd is null instead of throwing.
        if (nativeAd != null) {
            return nativeAd.getVideoDuration();
        }
        return 0;
    }

    @Override
    public String getVideoCoverImage() {
        if (nativeAd != null) {
            // The cover is the main image url, the same one getImageList uses for single-image
            // patterns.
            return nativeAd.getImgUrl();
        }
        return "";
    }

    @Override
    public View getVideoView(Context context) {
        FrameLayout mediaView = new MediaView(context);
        // registerView finds this view inside patternView by this tag to bind video, so the two
        // tag strings must match.
        mediaView.setTag("tencentMediaView");
        return mediaView;
    }

    @Override
    public void setDownLoadListener(FeedAdAppDownLoadListener listener) {
        super.setDownLoadListener(listener);
        // Runs handleAppStatus at once so a newly attached listener gets the current app state
        // without waiting for a status change.
        handleAppStatus(nativeAd);
    }

    public final void handleAppStatus(NativeUnifiedADData nativeUnifiedADData) {
        // Non-app ads carry no download state, so nothing is reported.
        if (!nativeUnifiedADData.isAppAd()) {
            return;
        }
        // App download/install states reported by the Tencent SDK
        switch (nativeUnifiedADData.getAppStatus()) {
            case 0:
            case 2:
                notifyAppIdle();
                break;
            case 4:
                // Marks a download as running so a later status 8 tracks DOWNLOAD_SUCCESS. A
                // progress of 0 is tracked as the download start.
                mDownloading = true;
                if (nativeUnifiedADData.getProgress() == 0) {
                    trackInteraction("DOWNLOAD_START");
                }
                notifyDownloadProgress(nativeUnifiedADData.getProgress());
                break;
            case 1:
                // Install success is tracked only when mDownloadFinished is set. Otherwise
                // notifyInstalled still fires, without tracking.
                if (mDownloadFinished) {
                    resetDownState();
                    trackInteraction("INSTALL_SUCCESS");
                }
                notifyInstalled();
                break;
            case 32:
                notifyDownloadPause();
                break;
            case 16:
                notifyDownloadFailed();
                break;
            case 8:
                setDownLoadState();
                // mDownloading is checked and then cleared, so DOWNLOAD_SUCCESS is tracked once
                // per observed download even if status 8 is reported again.
                if (mDownloading) {
                    mDownloading = false;
                    LogUtils.logInfo("TencentFeedAd", "track ACTION_DOWNLOAD_SUCCESS");
                    trackInteraction("DOWNLOAD_SUCCESS");
                }
                notifyDownloadFinished();
                break;
        }
    }

    @Override
    public void registerView(Context context, ViewGroup container, View patternView,
                             List<View> downloadBarViews, List<View> clickViews,
                             FrameLayout.LayoutParams creativeLP, FeedAdInteractionListener interactionListener,
                             FeedAdVideoListener videoListener) {
        super.registerView(context, container, patternView, downloadBarViews, clickViews,
                creativeLP, interactionListener, videoListener);
        // Reuses a wrapper tagged by an earlier call, so calling registerView again does not wrap
        // the pattern view twice.
        NativeAdContainer adContainer = container.findViewWithTag("ad_container_tag");
        if (null == adContainer) {
            // If patternView is not a direct child of container there is nothing to wrap. The
            // method then returns before any listener or binding is set.
            if (container.indexOfChild(patternView) < 0) {
                return;
            }
            // The pattern view moves into a new NativeAdContainer that takes over its layout
            // params, and the pattern view fills the wrapper. The wrapper is added at the end of
            // container, so its place among siblings can change.
            container.removeView(patternView);
            adContainer = new NativeAdContainer(context);
            adContainer.setTag("ad_container_tag");
            adContainer.setLayoutParams(patternView.getLayoutParams());
            patternView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adContainer.addView(patternView);
            container.addView(adContainer);
        }
        // Exposure and click are both notified and tracked. An SDK error becomes MMAdError -800
        // with the SDK code as text, and a status change runs handleAppStatus again.
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShown();
                trackInteraction("VIEW");
            }

            @Override
            public void onADClicked() {
                notifyAdClicked();
                trackInteraction("CLICK");
            }

            @Override
            public void onADError(AdError adError) {
                notifyAdError(new MMAdError(-800, String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
                handleAppStatus(nativeAd);
            }
        });
        // The ad is bound to the wrapper, not to the pattern view. downloadBarViews is the view
        // list given to bindAdToView, while clickViews are bound as CTA views below.
        nativeAd.bindAdToView(context, adContainer, creativeLP, downloadBarViews);
        // Only pattern type 5 (SDK pattern 2) gets video binding. If no tencentMediaView is found
        // in patternView, the method returns early and the CTA binding below is skipped too.
        if (getPatternType() == 5) {
            VideoOption option = buildVideoOption();
            MediaView mediaView = patternView.findViewWithTag("tencentMediaView");
            if (null == mediaView) {
                return;
            }
            // Load, start, pause, error, completion and resume are passed to videoListener when it
            // is not null. Init, ready, stop and click are only logged.
            nativeAd.bindMediaView(mediaView, option, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoLoading");
                    trackInteraction("VIDEO_LOADING");
                }

                @Override
                public void onVideoReady() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoReady duration: + " + nativeAd.getVideoDuration());
                }

                @Override
                public void onVideoLoaded(int duration) {
                    LogUtils.logInfo("TencentFeedAd", "onVideoLoaded");
                    trackInteraction("VIDEO_LOADED");
                    if (videoListener != null) {
                        videoListener.onVideoLoaded(duration);
                    }
                }

                @Override
                public void onVideoStart() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoStart");
                    trackInteraction("VIDEO_START");
                    if (videoListener != null) {
                        videoListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoPause");
                    if (videoListener != null) {
                        videoListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoStop() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoClicked");
                }

                @Override
                public void onVideoError(AdError adError) {
                    LogUtils.logInfo("TencentFeedAd", "onVideoError code is " + adError.getErrorCode() + "error is " + adError.getErrorMsg());
                    trackErrorAction("VIDEO_FAIL", adError.getErrorCode(), adError.getErrorMsg());
                    if (videoListener != null) {
                        // This error keeps the SDK code as its code, unlike onADError, which wraps
                        // it under -800.
                        MMAdError error = new MMAdError(adError.getErrorCode());
                        error.errorMessage = adError.getErrorMsg();
                        videoListener.onVideoError(error);
                    }
                }

                @Override
                public void onVideoCompleted() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoCompleted");
                    trackInteraction("VIDEO_FINISH");
                    if (videoListener != null) {
                        videoListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoResume() {
                    LogUtils.logInfo("TencentFeedAd", "onVideoResume");
                    if (videoListener != null) {
                        videoListener.onVideoResume();
                    }
                }
            });
        }
        // CTA views are bound only when click views exist and the ad has CTA text.
        if (clickViews != null && !clickViews.isEmpty() && !TextUtils.isEmpty(getCTAText())) {
            nativeAd.bindCTAViews(clickViews);
        }
    }

    public final int getAutoPlayPolicy() {
        // Maps the configured auto-play policy to the Tencent SDK value
        switch (mConfig.videoAutoPlayPolicy) {
            // Config 0 returns 1 and config 1 returns 0, so the two are swapped. Any other value
            // returns 2.
            case 0:
                return 1;
            case 1:
                return 0;
        }
        return 2;
    }

    /**
     * Every option is read from mConfig. registerView calls this only for pattern type 5.
     */
    public final VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(getAutoPlayPolicy());
        builder.setAutoPlayMuted(mConfig.videoAutoPlayMuted);
        builder.setNeedCoverImage(mConfig.videoNeedCoverImage);
        builder.setNeedProgressBar(mConfig.videoNeedProgressBar);
        builder.setEnableDetailPage(mConfig.videoEnableDetailPage);
        builder.setEnableUserControl(mConfig.videoEnableUserControl);
        return builder.build();
    }
}
