package com.xiaomi.ad.util;

/**
 * 读取系统属性
 */
public final class PropertyUtils {

    public static String get(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
