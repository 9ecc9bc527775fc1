package collect.util;

import a.collect.model.StringConstants;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

public class DeviceIdUtil {

    public static String getVersionName(Context context, boolean flag) {
        String version = "";
        try {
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
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 获取IMSI，无权限时为空
     */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static final String userAgentKey = "USER_AGENT";

    public static String getUserAgent(Activity activity) {
        if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getString(userAgentKey, "", false))) {
            WebView webView = new WebView(activity);
            String userAgent = webView.getSettings().getUserAgentString();

            WebView webView2 = new WebView(activity);
            String str = webView2.getSettings().getUserAgentString();
            SharedPreferencesManager.getInstance().saveValue(userAgentKey, str, false);

            return userAgent;
        } else
            return SharedPreferencesManager.getInstance().getString(userAgentKey, "", false);
    }

}
