/*
 * Static helpers over the package manager, threads, telephony and build info. Package lookups
 * funnel through getPackageInfo, and the version getters map its null on failure to fallback
 * values. The device id is cached in the volatile imei field and persisted through the store
 * returned by getPrefs, so later calls skip the permission check and telephony query.
 */
package com.xiaomi.ad.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class AndroidUtils {
    public static volatile String imei;
    public static volatile PrefsStore prefsCache;

    /**
     * Any exception, including an unknown package, yields null.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        return packageInfo != null ? packageInfo.versionName : null;
    }

    public static void runOnMainThread(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            // On the main thread the runnable runs before this returns; elsewhere it is posted and
            // runs later on the handler's looper.
            if (isMainThread()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        // -1 means a missing package or failed lookup; -2 means installed but disabled.
        if (packageInfo == null) {
            return -1;
        }
        if (!packageInfo.applicationInfo.enabled) {
            return -2;
        }
        return packageInfo.versionCode;
    }

    public static String getImei(Context context) {
        // Checked in order: memory field, stored preference, telephony; an empty value counts as
        // absent at each step.
        if (TextUtils.isEmpty(imei)) {
            PrefsStore store = getPrefs(context);
            imei = store.getString("imei", null);
            if (TextUtils.isEmpty(imei)) {
                try {
                    // Without READ_PHONE_STATE this returns null and stores nothing, so each later
                    // call repeats the lookup.
                    if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }
                    imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    // Only a non-empty id is persisted; a telephony exception is swallowed and the
                    // current field value is returned.
                    if (!TextUtils.isEmpty(imei)) {
                        store.putString("imei", imei);
                    }
                } catch (Exception ignored) {
                    //ignored
                }
            }
        }
        return imei;
    }

    public static String getApplicationName(Context context, String packageName) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            // Failures are logged and give null.
            LogUtils.logError("AndroidUtils", "getApplicationName exception", e);
        }
        return appName;
    }

    public static String getImeiMd5(Context context) {
        String imei = getImei(context);
        // A missing id gives null rather than a hash.
        return !TextUtils.isEmpty(imei) ? Md5Utils.md5(imei) : null;
    }

    public static PrefsStore getPrefs(Context context) {
        if (prefsCache == null) {
            // Double-checked locking on the volatile field builds the store once; contexts passed
            // in later calls are ignored.
            synchronized (AndroidUtils.class) {
                if (prefsCache == null) {
                    prefsCache = new PrefsStore(context, "_m_rec");
                }
            }
        }
        return prefsCache;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
