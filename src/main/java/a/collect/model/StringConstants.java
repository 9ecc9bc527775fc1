/*
 * Four static string slots; they start as null and hold whatever a caller assigns.
 */
package a.collect.model;

/**
 * 字符串常量类
 */

public class StringConstants {


    public static String activityTag;

    public static String channelTag;

    public static String deviceTag;

    public static String sessionTag;
}
