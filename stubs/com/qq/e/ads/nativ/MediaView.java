/*
 * Stand-in for Tencent's ad SDK: the view a feed ad's video plays in, a plain view here.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
