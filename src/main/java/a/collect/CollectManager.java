/*
 * Static entry point the host app calls to configure the SDK and report events. initNet sets up
 * the database, the network queue and preferences; init and the setters write to SdkConfig and
 * StringConstants. Most event methods check their arguments, show a toast and return when one is
 * bad, and otherwise build a map and pass it with an event id to ApiNet.postData. That call sends
 * only while SdkConfig.mode is 1. Session-related calls go to SessionManager instead.
 */
package a.collect;

import a.collect.core.EventIds;
import a.collect.core.SdkConfig;
import a.collect.db.DBUtil;
import a.collect.model.StringConstants;
import a.collect.socket.SessionManager;
import a.collect.track.EventReporter;
import a.collect.track.EventTracker;
import a.collect.track.PageTracker;
import collect.util.OaidListener;
import collect.util.SharedPreferencesManager;
import collect.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectManager {

    /**
     * 初始化
     */
    public static void init(Activity context, int gameId, int pkgId, int userId,int mode,boolean pendingSend) {
        // Hands every argument straight to SdkConfig.init.
        SdkConfig.init(context, gameId, pkgId, userId,mode,pendingSend);
    }

    /**
     * 设置应用Id
     */
    public static void setGameId(int game_id) {
        SdkConfig.gameId = game_id;
    }

    public static void setPgkId(int pkgId) {
        SdkConfig.pkgId = pkgId;
    }

    /**
     * A numeric id is stored and saved under "userId" with no toast: "42" becomes 42L. Null or
     * empty shows an empty toast, and "abc" shows the toast "abc"; in both cases the id is left
     * unchanged.
     */
    public static void setUserId(String userId) {
        String s = "";
        if (!TextUtils.isEmpty(userId)) {
            try {
                SdkConfig.userId = Long.parseLong(userId);
                SharedPreferencesManager.getInstance().saveValue("userId", SdkConfig.userId);
                return;
            } catch (NumberFormatException e) {
                s = "" + userId;
            }
        }
        ToastUtil.showLong(s);
    }

    /**
     *
     * 初始化网络配置
     */
    public static void initNet(Activity context,int environment,boolean pendingSend) {
        // ApiNet.init runs here, so this must come before any event method, or postData requests
        // are dropped.
        SdkConfig.pendingSend =pendingSend;
        SdkConfig.setEnvironment(environment);
        DBUtil.init(context);
        ApiNet.init(context);
        SharedPreferencesManager.getInstance().init(context);
    }

    /**
     * 打开模式
     *
     * @param mode  打开类型
     */
    public static void eventOpenApp(int mode) {
        // Only the value 1 lets events and the startup report go out.
        SdkConfig.mode = mode;
    }

    /**
     * 启动应用
     */
    public static void eventStartUpApp(final String ref, final String path, final String extra, final String variables) {
        // 延迟1秒上报
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Mode is read when the runnable fires, one second after the call, so a mode set
                // during that delay still counts. The Handler uses the calling thread's Looper, so
                // the caller needs one.
                if (SdkConfig.mode != 1) {
                    return;
                }
                if (SdkConfig.trackEnabled) {
                    // Cleared before reporting, so the startup event goes out at most once while
                    // the flag stays false.
                    SdkConfig.trackEnabled = false;
                    // IS_FIRST_START defaults to false. On the first start it is saved as true and
                    // read back, and event 1003 is posted only when that read confirms the save.
                    if (!SharedPreferencesManager.getInstance().getBoolean("IS_FIRST_START", false)) {
                        SharedPreferencesManager.getInstance().saveValue("IS_FIRST_START", true);
                        if (SharedPreferencesManager.getInstance().getBoolean("IS_FIRST_START", false)) {
                            ApiNet.postData(EventIds.EVENT_1003, new HashMap<String, Object>());
                        }
                    }
                    // All four values are put in as given, nulls included, and sent as event 1002.
                    Map<String, Object> map = new HashMap<>();
                    map.put("referrerInfo", ref);
                    map.put("path", path);
                    map.put("extraData", extra);
                    map.put("attr", variables);
                    ApiNet.postData(EventIds.EVENT_1002, map);
                }
            }
        }, 1000);
    }

    /**
     * onCreate 中调用
     */
    public static void collectOnCreate(Context context) {
        // The OAID lookup runs only on Android 10 (API 29) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OaidListener listener = new OaidListener();
            listener.initSdk(context);
        }
    }

    public static void collectAttachBaseContext(Context context) {
    }

    /**
     * 登录 玩家登录的时候的状态
     *
     * @param accountType 账户类型
     * @param loginFrom 登录来源
     * @param loginType 登录类型
     */
    public static void eventLogin(int accountType, int loginFrom, int loginType) {
        Map<String, Object> params = new HashMap<>();
        // A zero loginType or loginFrom is rejected; accountType is not checked.
        if (loginType == 0 || loginFrom == 0) {
            ToastUtil.showLong("登录类型参数不对");
            return;
        }
        params.put("loginType", loginType);
        params.put("loginFrom", loginFrom);
        params.put("accountType", accountType);
        params.put("isPhone", SdkConfig.initialized);
        params.put("phoneNum", SdkConfig.phoneNumber);
        params.put("location", SdkConfig.activityTag);
        ApiNet.postData(EventIds.EVENT_1004, params);

        // Types 1 and 2 both start a session login. Any other nonzero type is only reported.
        if (loginType == 1) {
            SessionManager.getInstance().login();
        } else if (loginType == 2) {
            SessionManager.getInstance().login();
        }
    }

    /**注册
     * @param status 注册类型
     * @param attr 附加参数
     */
    public static void eventRegister(int status, String attr) {
        String s = "";
        // Status 0 is rejected and any other value is accepted.
        if (status == 0) {
            ToastUtil.showLong("注册类型不匹配" + status);
            return;
        }
        // A null attr, or one of length 0 or 1, skips the JSON check, so "x" passes. Longer values
        // must parse as a JSON object: "{}" passes, "[1]" fails.
        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串" + attr;
                ToastUtil.showLong(s);
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("attr", attr);
        ApiNet.postData(EventIds.EVENT_1011, map);
    }

    /**
     * 进入子页面
     */
    public static void eventEnterChild(int layout) {
        // Only updates the session; nothing is posted.
        SessionManager.getInstance().enterGame(layout);
    }

    /**
     * 离开子页面
     */
    public static void eventExitChild(int layout) {
        SessionManager.getInstance().exitGame(layout);
    }

    /**
     * 事件上传
     */
    public static void eventReport(String layout, String event, String attr) {
        String s = "";
        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串";
                ToastUtil.showLong(s);
                return;
            }
        }

        // Plain, begin and end events all use id 1006 and differ only in which EventTracker method
        // builds the map.
        ApiNet.postData(EventIds.EVENT_1006, EventTracker.buildEventMap(layout, event, attr));
    }


    /**
     * 事件开始上传
     */
    public static void eventBeginReport(String layout, String event, String attr) {
        String s = "";
        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串";
                ToastUtil.showLong(s);
                return;
            }
        }
        ApiNet.postData(EventIds.EVENT_1006, EventTracker.startEvent(layout, event, attr));
    }

    /**
     * 手势事件上传
     */
    public static void eventByItReport(String layout, String event, String attr,String touch,String scroll, String scalePinch, String rotationAngle) {
        // No JSON check here; all gesture fields go straight to EventReporter.
        EventReporter.reportEvent(layout,event,attr,touch,scroll,scalePinch,rotationAngle);
    }



    /**
     * 事件结束上传
     */
    public static void eventEndReport(String layout, String event, String attr) {
        String s = "";
        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串";
                ToastUtil.showLong(s);
                return;
            }
        }
        ApiNet.postData(EventIds.EVENT_1006, EventTracker.endEvent(layout, event, attr));
    }

    /**
     * 错误上传
     */
    public static void eventErrorReport(String error, String attrs) {
        Map<String, Object> map = new HashMap<>();
        String s = "";
        // Both the error id and attrs are required. A missing attrs shows the same message as a
        // missing id.
        if (TextUtils.isEmpty(error)) {
            s = "错误_ID不能为空";
            ToastUtil.showLong(s);
            return;
        } else {
            map.put("errorId", error);
        }

        if (TextUtils.isEmpty(attrs)) {
            s = "错误_ID不能为空";
            ToastUtil.showLong(s);
            return;
        } else {
            map.put("attr", attrs);
        }

        ApiNet.postData(EventIds.EVENT_1008, map);
    }

    /**
     * 获取oaid
     */
    public static String getOaid() {
        return SdkConfig.oaid;
    }

    /**
     * 设置oaid
     */
    public static void setOaid(String oaid) {
        SdkConfig.oaid = oaid;
    }

    /**
     * 获取网络状态
     */
    public static String getCollectDataNetState() {
        // Returns the two values joined by a pipe, as "netState|trackEventUrl".
        return SdkConfig.netState + "|" + SdkConfig.trackEventUrl;
    }

    /**
     * 设置包信息
     */
    public static void setPackInfo(String channelTag, String deviceTag, String sessionTag) {

        // Stored in static fields, so each call replaces the previous values.
        StringConstants.channelTag=channelTag;

        StringConstants.deviceTag=deviceTag;

        StringConstants.sessionTag=sessionTag;


    }

    public static void onResume(String layout) {
        if (TextUtils.isEmpty(layout)) {
            ToastUtil.showLong("页面名称不能为空");
            return;
        }
        // Entering always posts; leaving posts only when leavePage returns a map.
        ApiNet.postData(EventIds.EVENT_1005, PageTracker.enterPage(layout));
    }

    public static void onPause(String layout) {
        if (TextUtils.isEmpty(layout)) {
            ToastUtil.showLong("页面名称不能为空");
            return;
        }
        Map<String, Object> map=PageTracker.leavePage(layout);
        // A null from leavePage means no event is sent.
        if (map == null) return;
        ApiNet.postData(EventIds.EVENT_1005, map);
    }


    public static void pagerStart(String event,String layout,String attr ) {

        String s = "";
        if (TextUtils.isEmpty(layout)) {
            s = "页面名称不能为空";
            ToastUtil.showLong(s);
            return;
        }

        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串"+attr;
                ToastUtil.showLong(s);
                return;
            }
        }

        // The enter map gets the event argument as pageId, plus attr.
        Map<String, Object> ob=PageTracker.enterPage(layout);
        ob.put("pageId",event);
        ob.put("attr",attr);
        ApiNet.postData(EventIds.EVENT_1005, ob);
    }

    public static void pagerEnd(String event,String layout,String attr) {
        String s = "";
        if (TextUtils.isEmpty(layout)) {
            s = "页面名称不能为空";
            ToastUtil.showLong(s);
            return;
        }
        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串";
                ToastUtil.showLong(s);
                return;
            }
        }

        // The page is left before pageId and attr are added, and a null result ends the call.
        Map<String, Object> map=PageTracker.leavePage(layout);
        if (map == null) return;

        map.put("attr",attr);
        map.put("pageId",event);
        ApiNet.postData(EventIds.EVENT_1005, map);
    }

    public static void playStart(String layout ,String gameSession,String roomId, String attr) {
        // enterPage is called before the checks below, so its effects happen even when the call
        // later returns early.
        Map<String, Object> map=PageTracker.enterPage(layout);
        int i=0;
        try {
            // A value that is not an int, null included, shows an empty toast and stops the call:
            // "12" is stored as 12, "12a" is rejected.
            i= Integer.parseInt(gameSession);
            map.put("gameSession",i);
        } catch (NumberFormatException e) {
            ToastUtil.showLong("");
            return;
        }

        try {
            i= Integer.parseInt(roomId);
            map.put("roomId",i);
        } catch (NumberFormatException e) {
            ToastUtil.showLong("");
            return;
        }

        String s = "";
        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串";
                ToastUtil.showLong(s);
                return;
            }
        }

        map.put("attr",attr);
        // Start and end of play share id 1010, as the enter and leave maps PageTracker builds.
        ApiNet.postData(EventIds.EVENT_1010,map);

    }

    public static void playEnd( String layout ,String gameSession,String roomId, String attr) {
        // Returns before parsing when leavePage gives null, so gameSession and roomId are not
        // checked in that case.
        Map<String, Object> map=PageTracker.leavePage(layout);
        if (map == null) return;
        int i=0;
        try {
            i= Integer.parseInt(gameSession);
            map.put("gameSession",i);
        } catch (NumberFormatException e) {
            ToastUtil.showLong("");
            return;
        }

        try {
            i= Integer.parseInt(roomId);
            map.put("roomId",i);
        } catch (NumberFormatException e) {
            ToastUtil.showLong("");
            return;
        }

        String s = "";
        if (attr != null && attr.length() > 1) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
            } catch (JSONException e) {
                s = "附加参数格式不正确，请验证是否是json字符串";
                ToastUtil.showLong(s);
                return;
            }
        }

        map.put("attr",attr);
        ApiNet.postData(EventIds.EVENT_1010,map);
    }

    /**
     * type is used directly as the event id, and neither eventId nor attr is checked.
     */
    public static void eventSupperReport(int type,String eventId,String attr){

        Map<String, Object> params = new HashMap<>();
        params.put("eventId",eventId);
        params.put("attr",attr);
        ApiNet.postData(type, params);
    }

    public static void connect_socket(){

        SessionManager.getInstance().connect();
    }

    /**
     * Cancels queued uploads, then disconnects the session. The queue stays set, so later posts
     * are still accepted.
     */
    public static void destroy(){
        ApiNet.destroy();
        SessionManager.getInstance().disconnect();
    }
}
