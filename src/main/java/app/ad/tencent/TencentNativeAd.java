/*
 * Wraps a Tencent NativeUnifiedADData as a mediation native ad. The constructor passes only
 * context and config to the base class and keeps no reference to the ad.
 */
package app.ad.tencent;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.nativead.MMNativeAd;

public class TencentNativeAd extends MMNativeAd {
    public TencentNativeAd(NativeUnifiedADData ad, Context context, AdInternalConfig config) {
        super(context, config);
    }
}
