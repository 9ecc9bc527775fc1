/*
 * Stand-in for Tencent's ad SDK: a banner, a plain light blue view here.
 */
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Context context) {
        super(context);
        setBackgroundColor(0xFFBBDEFB);
    }

    public void destroy() {
    }
}
