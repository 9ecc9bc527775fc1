/*
 * Computes lowercase hex MD5 digests of strings or byte arrays.
 */
package com.xiaomi.ad.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * md5的工具类
 */
public final class Md5Utils {

    public static String md5(String content) {
        // A null string is hashed as if empty rather than throwing.
        if (content == null) {
            content = "";
        }
        return md5(content.getBytes());
    }

    /**
     * md5加密
     *
     * @param source 需要加密的byte数组
     * @return md5, 空字符串
     */
    public static String md5(byte[] source) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source);
            // Zero-pads to 32 hex digits, restoring leading zeros that BigInteger drops; a failure
            // leaves the result empty.
            result = String.format("%1$032X", new BigInteger(1, messageDigest.digest()));
        } catch (Exception e) {
            // ignored
        }
        return result.toLowerCase();
    }
}
