/*
 * Keeps one lazily created registry that starts the Mimo SDK and the mediation SDK and links
 * adapter classes to a network key, an ad type and a chain id through
 * MediationSdk.registerAdapter. initMediationSdk copies the debug and staging flags from the given
 * config into a new MediationSdkConfig. It starts the mediation SDK and then registers the mimo
 * adapters under the same chain id. The bytedance and tencent groups are registered only when
 * their own methods are called. The chain id goes unchanged into every registration call.
 */
package app.ad.registry;

import android.content.Context;

import app.ad.mediation.core.MediationSdk;
import app.ad.mediation.core.MediationSdkConfig;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimo.MiMoAdBannerNewAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdFeedAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdFullScreenInterstitialAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdRewardVideoAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdSplashAdapter;
import com.xiaomi.ad.mediation.mimo.MiMoAdTemplateAdapter;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.tencent.TencentAdBannerNewAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdFeedAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdFullScreenInterstitialAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdRewardVideoAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdSplashAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdBannerNewAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdFeedAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdFullScreenInterstitialAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdRewardVideoAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdSplashAdapter;

public class AdAdapterRegistry {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile AdAdapterRegistry instance;

    public static AdAdapterRegistry getInstance() {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdAdapterRegistry.class) {
                if (instance == null) {
                    instance = new AdAdapterRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the Mimo SDK with the context, then applies the debug and staging switches from
     * config.
     */
    public void initMimoSdk(Context context, MIMOAdSdkConfig config, String chainId) {
        MimoSdk.init(context);
        MimoSdk.setDebugOn(config.isDebug());
        MimoSdk.setStagingOn(config.isStaging());
    }

    public void initMediationSdk(Context context, MIMOAdSdkConfig config, String chainId, IMediationConfigInitListener listener) {
        MediationSdkConfig sdkConfig = new MediationSdkConfig();
        sdkConfig.debug = config.isDebug();
        sdkConfig.staging = config.isStaging();
        // Adapters are registered only after MediationSdk.init has run with this chain id. The
        // listener goes to init and is not called here.
        MediationSdk.init(context, sdkConfig, chainId, listener);
        registerMimoAdapters(chainId);
    }

    /**
     * Links six ad types to mimo adapter classes. Each call passes the adapter Class, not an
     * instance.
     */
    public void registerMimoAdapters(String chainId) {
        MediationSdk.registerAdapter("mimo", "AD_TYPE_REWARD_VIDEO", chainId, MiMoAdRewardVideoAdapter.class);
        MediationSdk.registerAdapter("mimo", "AD_TYPE_FULL_SCREEN_INTERSTITIAL", chainId, MiMoAdFullScreenInterstitialAdapter.class);
        MediationSdk.registerAdapter("mimo", "AD_TYPE_BANNER", chainId, MiMoAdBannerNewAdapter.class);
        MediationSdk.registerAdapter("mimo", "AD_TYPE_SPLASH", chainId, MiMoAdSplashAdapter.class);
        MediationSdk.registerAdapter("mimo", "AD_TYPE_TEMPLATE", chainId, MiMoAdTemplateAdapter.class);
        MediationSdk.registerAdapter("mimo", "AD_TYPE_FEED", chainId, MiMoAdFeedAdapter.class);
    }

    /**
     * Static, unlike the other two register methods, so it can be called without getInstance. It
     * registers five types and has no template adapter.
     */
    public static void registerToutiaoAdapters(String chainId) {
        MediationSdk.registerAdapter("bytedance", "AD_TYPE_FULL_SCREEN_INTERSTITIAL", chainId, ToutiaoAdFullScreenInterstitialAdapter.class);
        MediationSdk.registerAdapter("bytedance", "AD_TYPE_REWARD_VIDEO", chainId, ToutiaoAdRewardVideoAdapter.class);
        MediationSdk.registerAdapter("bytedance", "AD_TYPE_BANNER", chainId, ToutiaoAdBannerNewAdapter.class);
        MediationSdk.registerAdapter("bytedance", "AD_TYPE_SPLASH", chainId, ToutiaoAdSplashAdapter.class);
        MediationSdk.registerAdapter("bytedance", "AD_TYPE_FEED", chainId, ToutiaoAdFeedAdapter.class);
    }

    /**
     * Registers the same five ad types as the bytedance group, under the tencent key. It does not
     * run as part of initMediationSdk.
     */
    public void registerTencentAdapters(String chainId) {
        MediationSdk.registerAdapter("tencent", "AD_TYPE_FEED", chainId, TencentAdFeedAdapter.class);
        MediationSdk.registerAdapter("tencent", "AD_TYPE_REWARD_VIDEO", chainId, TencentAdRewardVideoAdapter.class);
        MediationSdk.registerAdapter("tencent", "AD_TYPE_SPLASH", chainId, TencentAdSplashAdapter.class);
        MediationSdk.registerAdapter("tencent","AD_TYPE_BANNER",chainId,TencentAdBannerNewAdapter.class);
        MediationSdk.registerAdapter("tencent","AD_TYPE_FULL_SCREEN_INTERSTITIAL",chainId,TencentAdFullScreenInterstitialAdapter.class);
    }
}
