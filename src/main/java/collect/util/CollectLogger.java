package collect.util;

import android.util.Log;

import a.collect.core.SdkConfig;

public class CollectLogger {

    private static final String TAG = "CollectManager";

    public static void debug(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        log(Log.INFO, msg);
    }

    public static void warn(String msg) {
        log(Log.WARN, msg);
    }

    public static void error(String msg) {
        log(Log.ERROR, msg);
    }

    public static void exception(Throwable e) {
        log(Log.ERROR, String.valueOf(e.getMessage()));
    }

    private static void log(int level, String msg) {
        if (level > Log.INFO || SdkConfig.pendingSend) {
            Log.println(level, TAG, msg);
        }
    }

}
