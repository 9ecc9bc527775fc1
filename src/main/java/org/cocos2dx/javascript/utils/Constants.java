/*
 * Compile-time switches and ad slot IDs. TEST_ values sit next to production values, AD_TEST is
 * false and AD_DEBUG is true, and none of these files reads the flags.
 */
package org.cocos2dx.javascript.utils;

public final class Constants {
    public static final String TEST_APP_ID = "YOUR_TEST_APP_ID";
    public static final String APP_ID = "YOUR_APP_ID";
    
    /**
     * 是否是广告测试模式
     */
    public static final boolean AD_TEST = false;
    public static final boolean AD_DEBUG = true;
    
    /**
     * 开屏广告位ID
     */
    public static final String TEST_SPLASH_ID = "732f7bbabfdf38be14ad29ae17e0d5df";
    /**
     * Only the splash slot has both a test ID and a production ID here; the banner, reward and
     * interaction slots have test IDs only.
     */
    public static final String SPLASH_ID = "37e57836f388577344d3678515aea870";

    /**
     * banner广告位ID
     */
    public static final String TEST_BANNER_ID = "28e12557924f47bcde1fb4122527a6bc";

    /**
     * 激励视频广告位ID
     */
    public static final String TEST_REWARD_ID = "feff23d4d67802626433de32bd1b327d";

    /**
     * 插屏广告位ID
     */
    public static final String TEST_INTERACTION_ID = "dc7cc080d643693f4f835b1a7718283d";
}
