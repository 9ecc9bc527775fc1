package com.xiaomi.ad.provider;

import android.content.Context;

public class SystemIdHelper {

    // The system's ad id, "" when the system has none to give
    public static String getId(Context context) {
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object id = provider.getMethod("getOAID", Context.class).invoke(provider.newInstance(), context);
            return id != null ? (String) id : "";
        } catch (Exception e) {
            return "";
        }
    }
}
