/*
 * Stand-in for Tencent's ad SDK: a banner, a plain view here.
 */
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
