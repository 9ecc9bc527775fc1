/*
 * An IdProvider that gets the id through SystemIdHelper; isAvailable requires both system property
 * lookups to return non-empty values.
 */
package com.xiaomi.ad.provider;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.util.PropertyUtils;

public class SystemIdProvider extends IdProvider {
    public static boolean isAvailable() {
        return !TextUtils.isEmpty(PropertyUtils.get("")) && !TextUtils.isEmpty(PropertyUtils.get(""));
    }

    public SystemIdProvider() {
    }

    @Override
    public String getAdId(Context context) {
        return SystemIdHelper.getId(context);
    }
}
