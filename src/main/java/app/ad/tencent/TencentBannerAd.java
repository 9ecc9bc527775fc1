/*
 * Wraps a Tencent UnifiedBannerView as a mediation banner ad and passes show, dismiss and click
 * reports to the base class notify methods. The banner is added to a host container only if
 * setContainer ran before show. destroy empties that container and destroys the banner.
 */
package app.ad.tencent;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class TencentBannerAd extends MMBannerAd {

    public UnifiedBannerView bannerView;
    public ViewGroup container;
    public TencentBannerAd(Context context, UnifiedBannerView ad, AdInternalConfig config) {
        super(context, config);
        bannerView = ad;
    }

    @Override
    public String getDspName() {
        return "tencent";
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        return new DspLoadAction.DspAd();
    }

    public void reportShow() {
        notifyAdShow();
    }

    public void reportDismiss() {
        notifyAdDismissed();
    }

    public void reportClick() {
        notifyAdClicked();
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void show(AdBannerActionListener listener) {
        super.show(listener);
        // Without a container the base show still runs, but the banner view is never attached.
        if (container != null) {
            container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void destroy() {
        if (container != null) {
            // removeAllViews clears every child of the container, not just the banner.
            container.removeAllViews();
        }
        if (bannerView != null) {
            bannerView.destroy();
            // Set to null so a second destroy skips the SDK destroy call.
            bannerView = null;
        }
    }
}
