/*
 * Returns a random id: the MD5 hex of a fresh random UUID string.
 */
package com.xiaomi.ad.util;

import java.util.UUID;

/**
 * 工具类
 */
public final class UuidUtils {

    public static String generateId() {
        String deviceId = UUID.randomUUID().toString();
        return Md5Utils.md5(deviceId);
    }
}
