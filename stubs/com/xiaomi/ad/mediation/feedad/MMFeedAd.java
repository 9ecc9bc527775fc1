/*
 * Stand-in for Xiaomi's mediation SDK: a feed ad as the host holds it, with the download state of an app ad.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.List;

public abstract class MMFeedAd extends MMBaseAd {

    public interface FeedAdAppDownLoadListener {
    }

    public interface FeedAdInteractionListener {
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoError(MMAdError error);

        void onVideoCompleted();

        void onVideoResume();
    }

    public boolean mDownloading;
    public boolean mDownloadFinished;

    public MMFeedAd(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public abstract String getDspName();

    public abstract void destroy();

    public abstract void resume();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCTAText();

    public abstract MMAdImage getIcon();

    public abstract int getPatternType();

    public abstract List<MMAdImage> getImageList();

    public abstract String getBrand();

    public abstract String getPackageName();

    public abstract int getInteractionType();

    public abstract Bitmap getAdLogo();

    public abstract long getVideoDuration();

    public abstract String getVideoCoverImage();

    public abstract View getVideoView(Context context);

    public void setDownLoadListener(FeedAdAppDownLoadListener listener) {
    }

    public void registerView(Context context, ViewGroup container, View patternView,
                             List<View> downloadBarViews, List<View> clickViews,
                             FrameLayout.LayoutParams creativeLP, FeedAdInteractionListener interactionListener,
                             FeedAdVideoListener videoListener) {
    }

    public void setDownLoadState() {
        mDownloadFinished = true;
    }

    public void resetDownState() {
        mDownloading = false;
        mDownloadFinished = false;
    }

    public void notifyAppIdle() {
        report("appIdle");
    }

    public void notifyDownloadProgress(int progress) {
        report("downloadProgress " + progress);
    }

    public void notifyDownloadPause() {
        report("downloadPause");
    }

    public void notifyDownloadFailed() {
        report("downloadFailed");
    }

    public void notifyDownloadFinished() {
        report("downloadFinished");
    }

    public void notifyInstalled() {
        report("installed");
    }
}
