/*
 * Stand-in for Xiaomi's mediation SDK: a native ad as the host holds it.
 */
package com.xiaomi.ad.mediation.nativead;

import android.content.Context;

import com.xiaomi.ad.mediation.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public class MMNativeAd extends MMBaseAd {

    public MMNativeAd(Context context, AdInternalConfig config) {
        super(context, config);
    }
}
