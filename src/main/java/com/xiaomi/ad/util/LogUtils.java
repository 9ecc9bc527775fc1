package com.xiaomi.ad.util;

import android.util.Log;
import android.util.Patterns;

/**
 * Encapsulates the logic for logging debug output.
 * Levels: 0 error, 1 warn, 2 info, 3 debug, 4 verbose; a message is printed
 * when logLevel is at least its level.
 */
public class LogUtils {

    /**
     * The default of 1 prints only error and warn messages.
     */
    public static int logLevel = 1;

    public static String prefixTag(String tag){
        return "Mediation-" + tag;
    }

    public static String buildMessage(String prefix, Throwable e){
        // IP addresses in the stack trace are masked before the message is logged.
        return "" + prefix + "\n" + Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(e)).replaceAll("*.*.*.*");
    }

    /**
     * 打印warn日志
     *
     * @param tag 日志tag
     * @param msg 日志信息
     */
    public static void logWarn(String tag, String msg) {
        if (logLevel >= 1) {
            printChunks(prefixTag(tag), msg, 1);
        }
    }

    /**
     * 打印info日志
     *
     * @param tag 日志tag
     * @param msg 日志信息
     */
    public static void logInfo(String tag, String msg) {
        if (logLevel >= 2) {
            printChunks(prefixTag(tag), msg, 2);
        }
    }

    /**
     * 打印error日志
     *
     * @param tag 日志tag
     * @param msg 日志信息
     */
    public static void logError(String tag, String msg) {
        if (logLevel >= 0) {
            printChunks(prefixTag(tag), msg, 0);
        }
    }

    /**
     * 打印error日志
     *
     * @param tag 日志tag
     * @param prefix 日志信息
     * @param t throwable
     */
    public static void logError(String tag, String prefix, Throwable t) {
        // Unlike the other methods, this logs in a single call without splitting into chunks.
        if (logLevel >= 0) {
            Log.e(prefixTag(tag), buildMessage(prefix, t));
        }
    }

    /**
     * Splits msg into 3000-character pieces, each logged on its own; 6500 characters give pieces
     * of 3000, 3000 and 500. When the length is an exact multiple, the last pass has length zero
     * and is skipped, so an empty message logs nothing. Levels outside 0 to 4 print nothing, and
     * msg must not be null.
     */
    public static void printChunks(String tag, String msg, int level) {
        for (int i = 0; i <= msg.length() / 3000; i++) {
            int offset = 3000 * i;
            int partLength = Math.min(msg.length(), offset + 3000) - offset;
            if (partLength <= 0) {
                continue;
            }
            String msgToPrint = msg.substring(offset, offset + partLength);
            switch (level) {
                case 4:
                    Log.v(tag, msgToPrint);
                    break;
                case 3:
                    Log.d(tag, msgToPrint);
                    break;
                case 2:
                    Log.i(tag, msgToPrint);
                    break;
                case 1:
                    Log.w(tag, msgToPrint);
                    break;
                case 0:
                    Log.e(tag, msgToPrint);
                    break;
            }
        }

    }

    public static void resetLevelToDefault(){
        logLevel = 1;
    }

    public static void setLevelVerbose() {
        logLevel = 4;
    }

    /**
     * Behaves the same as logInfo.
     */
    public static void logInfoChecked(String tag, String msg) {
        if (logLevel >= 2) {
            printChunks(prefixTag(tag), msg, 2);
        }
    }
}
