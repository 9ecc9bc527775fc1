/*
 * Default ad-id source that returns an empty id; SystemIdProvider overrides getAdId.
 */
package com.xiaomi.ad.provider;

import android.content.Context;

public class IdProvider {
    public IdProvider() {
    }

    public String getAdId(Context context) {
        return "";
    }
}
