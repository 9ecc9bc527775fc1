/*
 * Process-wide static configuration and device state that every class here reads. init fills
 * identifiers from the Activity, restores userId, keeps a soft reference to the context and starts
 * the session request. setEnvironment changes the endpoints and debug mode and rebuilds the three
 * track URLs. encrypt gzips a string, encrypts it with hashKey and Base64-encodes it. hashKey is
 * random for each process and reaches the server RSA-encrypted through SessionInit. The session
 * request that init starts uses trackInitUrl as it stands when init runs.
 */
package a.collect.core;

import collect.util.CryptoUtil;
import collect.util.DeviceIdUtil;
import collect.util.DeviceUtil;
import collect.util.GzipUtil;
import collect.util.SharedPreferencesManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.security.GeneralSecurityException;

/**
 * Sdk参数配置类
 */
public class SdkConfig {
    public static String activityTag;
    public static final String EMPTY = "";
    public static String appName = EMPTY;
    public static String mac = EMPTY;
    public static String phoneNumber;
    public static int initialized;
    public static String region = "";
    public static String ip = "";
    public static String carrier = "";
    public static String netState = "";
    public static String androidVersion = "";
    public static String deviceBrand = "";
    public static int appId;
    public static int unionId;
    public static int siteId;
    public static String channel = "";
    public static String deviceCode = "";

   /**
    * The track URLs are built from this, so changing it has no effect until setEnvironment
    * rebuilds them.
    */
   private static String baseUrl ="https://gat.collect.example/";

    public static String appKey = "";
    public static String extra = "";
    public static String systemModel = "";
    /**
     * A soft reference, so this static field does not keep the Activity strongly reachable.
     */
    private static SoftReference<Context> contextRef;
    public static String sessionId;
    public static String token;

    /**
     * These three are computed once at class load from the initial baseUrl; setEnvironment
     * recomputes them.
     */
    public static String trackEventUrl = baseUrl + "track-event";
    public static String trackInitUrl = baseUrl + "track-init";
    public static String trackSocketUrl = baseUrl + "track-socket";
    public static boolean trackingEnabled;

    public static String socketUrl = "https://gat-ws.collect.example";

    /**
     * 0 means no user; ParamBuilder treats 0 as missing in debug mode.
     */
    public static long userId = 0;
    public static int gameId;
    public static int platform = 1;

    public static String deviceId = EMPTY;
    public static String androidId = EMPTY;
    public static String imsi = EMPTY;
    public static String imei = EMPTY;

    /**
     * Starts true; CacheUploadRequest sets it again each time a failed upload is put back in the
     * cache.
     */
    public static boolean needCacheSync = true;
    public static boolean pendingSend = false;
    public static boolean pendingFlag = false;
    public static int terminal = 3;
    /**
     * Generated once when the class loads, so each new process presents a different key in its
     * session request.
     */
    public static final String hashKey = CryptoUtil.randomString(16);
    public static boolean debug = false;
    public static int pkgId = 0;
    public static String oaid = "";

    public static String newDeviceId = EMPTY;
    public static String appStartId = EMPTY;

    // 环境标识符
    public static int environment = 1;

    // 模式标识符
    public static int mode = 0;

    public static boolean trackEnabled = true;

    /**
     * Returns null before init and after the soft reference has been cleared.
     */
    public static Context getContext() {
        if (contextRef == null) {
            return null;
        }
        return contextRef.get();
    }

    public static String buildActivityTag(Activity activity) {
        return "";
    }

    /**
     * 字符串加密
     * @param str str
     * @return String
     */
    public static String encrypt(String str) {
        String des;
        try {
            // 压缩->加密
            des = CryptoUtil.base64EncodeToString(CryptoUtil.encrypt(GzipUtil.compress(str),
                    SdkConfig.hashKey.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException | GeneralSecurityException e) {
            // Any encoding or crypto failure gives the empty string instead of an exception, so
            // callers get "" rather than an error.
            des = EMPTY;
            e.printStackTrace();
        }
        return des;
    }

    public static void setEnvironment(int environment) {
        SdkConfig.environment = environment;

        // Values outside 1 to 4 change neither baseUrl nor debug, but environment is still stored
        // and the URLs are still rebuilt below.
        switch (environment) {
            case 1: {
                baseUrl = "";
                socketUrl = "";
                debug = true;
                break;
            }

            case 2: {
                baseUrl = "";
                socketUrl = "";
                debug = true;
                break;
            }

            case 3: {
                baseUrl = "";
                socketUrl = "";
                debug = true;
                break;
            }

            case 4: {
                baseUrl = "https://gat.collect.example/";
                socketUrl = "https://gat-ws.collect.example";
                debug = false;
                break;
            }

            default:
                break;
        }
        // Runs for every value, including unknown ones, so the three URLs always match the current
        // baseUrl.
        trackEventUrl = baseUrl + "track-event";
        trackInitUrl = baseUrl + "track-init";
        trackSocketUrl = baseUrl + "track-socket";
    }

    /**
     * collect初始化
     *
     * @param activity    上下文
     * @param appId       appId
     * @param unionId     unionId
     * @param siteId      siteId
     * @param isTrackable 是否上报
     */
    public static void init(final Activity activity,
                            final int appId,
                            final int gameId,
                            int unionId,
                            int siteId,
                            final boolean isTrackable) {
        trackingEnabled = isTrackable;
        SdkConfig.appId = appId;
        SdkConfig.unionId = unionId;
        SdkConfig.gameId = gameId;
        deviceId = DeviceIdUtil.getDeviceId(activity);
        SdkConfig.siteId = siteId;
        androidId = DeviceIdUtil.getAndroidId(activity, isTrackable);

        imsi = DeviceIdUtil.getImsi(activity);
        imei = "";
        contextRef = new SoftReference<>(activity);
        initialized = 1;
        phoneNumber = DeviceUtil.getNativePhoneNumber(activity);

        // A null or empty number is stored as "-1".
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "-1";
        }

        activityTag = buildActivityTag(activity);
        // Restores the last saved userId, or 0 if none was saved.
        userId = SharedPreferencesManager.getInstance().getLong("userId", 0);
        newDeviceId = deviceId;
        appStartId = DeviceIdUtil.getDeviceIdTime(activity);
        deviceBrand = DeviceUtil.getDeviceBrand();
        mac = DeviceUtil.getMac(activity);
        systemModel = DeviceUtil.getDeviceModel();
        androidVersion = DeviceUtil.getAndroidVersion();
        // Asynchronous: sessionId stays null until the response arrives, and the uploads' isEmpty
        // checks cover that gap.
        SessionInit.initSession();
    }
}
