/*
 * Returns a SystemIdProvider when its isAvailable check passes, otherwise a plain IdProvider.
 */
package com.xiaomi.ad.provider;

public class IdProviderFactory {
    public IdProviderFactory() {
    }

    public static IdProvider create() {
        return SystemIdProvider.isAvailable() ? new SystemIdProvider() : new IdProvider();
    }
}
