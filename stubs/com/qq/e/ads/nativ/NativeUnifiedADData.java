/*
 * Stand-in for Tencent's ad SDK: a loaded feed ad. Its data getters give empty values (a test may override them);
 * it keeps the views and listeners it is bound to, through which the SDK reports.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    public NativeADEventListener eventListener;
    public NativeAdContainer container;
    public MediaView mediaView;
    public VideoOption videoOption;
    public NativeADMediaListener mediaListener;
    public List<View> ctaViews;

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getAdPatternType() {
        return 0;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams layoutParams,
                             List<View> downloadBarViews) {
        this.container = container;
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        this.mediaView = mediaView;
        videoOption = option;
        mediaListener = listener;
    }

    public void bindCTAViews(List<View> views) {
        ctaViews = views;
    }

    public void resume() {
    }

    public void destroy() {
    }
}
