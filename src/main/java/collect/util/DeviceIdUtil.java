/*
 * Supplies device and app identifiers to the tracking code: the app version name, ANDROID_ID, the
 * IMSI, a WebView user agent cached through SharedPreferencesManager, and two random IDs kept in
 * private SharedPreferences. Each random ID is made once by hashing a dash-free UUID with an MD5
 * helper, with or without a leading timestamp. It is then reused from storage, so it stays stable
 * across launches until app data is cleared.
 */
package collect.util;

import a.collect.model.StringConstants;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.xiaomi.ad.util.Md5Utils;

import java.util.UUID;

public class DeviceIdUtil {

    public static String getVersionName(Context context, boolean flag) {
        String version = "";
        try {
            // With flag set, returns StringConstants.deviceTag instead of reading the package; a
            // missing package leaves the empty string.
            if (flag)
                version = StringConstants.deviceTag;
            else {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取ANDROID_ID
     * @param isTrackable 是否上报，不上报时不读取
     */
    public static String getAndroidId(Context context, boolean isTrackable) {
        if (!isTrackable) {
            return "";
        }
        // Returns an empty string when tracking is off or the setting is null, so callers never
        // get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 获取IMSI，无权限时为空
     */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the subscriber ID needs phone-state permission; without it, the
            // SecurityException yields an empty string.
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static final String userAgentKey = "USER_AGENT";

    public static String getUserAgent(Activity activity) {
        // Only a call made while the stored value is empty builds WebViews, which must happen on
        // the UI thread; later calls read the cached string.
        if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getString(userAgentKey, "", false))) {
            WebView webView = new WebView(activity);
            String userAgent = webView.getSettings().getUserAgentString();

            WebView webView2 = new WebView(activity);
            String str = webView2.getSettings().getUserAgentString();
            SharedPreferencesManager.getInstance().saveValue(userAgentKey, str, false);

            // The first WebView's string is returned, and the second WebView's string is the one
            // stored for later calls.
            return userAgent;
        } else
            return SharedPreferencesManager.getInstance().getString(userAgentKey, "", false);
    }

    private static final String  TAG           = "GetDeviceId";

    private static Context appContext;

    //获取设备ID
    public static String getDeviceId(Activity context) {

        try{
            // Uses the application context so the stored ID does not depend on the calling
            // Activity; any exception is logged and an empty string returned.
            return getDeviceId(context.getApplicationContext());
        }catch (Exception e){
            CollectLogger.error(e.toString());
        }

        return "";

    }

    // 获取设备ID
    public static String getDeviceId(Context context) {

        // getDeviceIdTime uses the same preferences file under its own key.
        SharedPreferences prefs = context.getSharedPreferences("91y_android_uuid", Context.MODE_PRIVATE);

        //获取设备id
        String android_uuid = prefs.getString("android_uuid", "");
        // An empty stored value counts as absent, so a new ID is made and saved; apply writes
        // asynchronously, but the in-memory preferences already hold the value for the next read.
        if (android_uuid.isEmpty()) {
            android_uuid = UUID.randomUUID().toString();
            android_uuid = android_uuid.replace("-", "");
            android_uuid = Md5Utils.md5(android_uuid);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("android_uuid", android_uuid);
            editor.apply();
        }
        CollectLogger.debug("getDeviceId: android_uuid-" + android_uuid);

        return android_uuid;
    }

    /**
     * 获取时间戳+ uuid
     * @param context 当前Activity
     * @return 哈希后的时间戳与uuid，出错时返回空字符串
     */
    public static String getDeviceIdTime(Activity context) {

        try{

            Context ctx = context.getApplicationContext();
            SharedPreferences prefs = ctx.getSharedPreferences("91y_android_uuid", Context.MODE_PRIVATE);

            String android_uuid_time = prefs.getString("android_uuid_time", "");
            if (android_uuid_time.isEmpty()) {
                // The millisecond clock is prefixed to the UUID before the dashes are removed and
                // the string hashed, so this ID differs from the one getDeviceId returns.
                android_uuid_time = System.currentTimeMillis() + UUID.randomUUID().toString();
                android_uuid_time = android_uuid_time.replace("-", "");
                android_uuid_time = Md5Utils.md5(android_uuid_time);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("android_uuid_time", android_uuid_time);
                editor.apply();
            }
            CollectLogger.debug("getDeviceId: android_uuid_time-" + android_uuid_time);
            return android_uuid_time;
        }catch (Exception e){
            CollectLogger.error(e.toString());
        }
        return "";
    }

    public static void setAppContext(Activity activity) {
        // Stores the Activity itself, not its application context.
        appContext = activity;
    }
}
