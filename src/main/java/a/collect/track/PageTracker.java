/*
 * Builds enter and leave maps for page views and pairs them by pageKey. enterPage makes an MD5 key
 * from page name, time and appId and stores it by page name. leavePage removes that key and
 * returns a map with it, or null when the page has no stored key. Both methods are synchronized on
 * the class around pageKeys.
 */
package a.collect.track;

import a.collect.core.SdkConfig;
import com.xiaomi.ad.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Page页面埋点统计
 */
public class PageTracker {

    private static final int ENTER_ACTION = 1;
    private static final int LEAVE_ACTION = 2;

    private static HashMap<String, String> pageKeys = new HashMap<>();

    /**
     * 进入页面
     *
     * @param pageName pageName
     */
    public static synchronized Map<String, Object> enterPage(String pageName) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("pageName", pageName);
        dataMap.put("action", ENTER_ACTION);
        String pageKey = Md5Utils.md5(pageName + System.currentTimeMillis() + SdkConfig.appId);
        dataMap.put("pageKey", pageKey);
        // Entering the same page twice before leaving replaces the key. One leave then matches the
        // latest enter, and a second leave returns null.
        pageKeys.put(pageName, pageKey);

        return dataMap;
    }

    /**
     * 离开页面
     *
     * @param pageName pageName
     */
    public static synchronized Map<String, Object> leavePage(String pageName) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("pageName", pageName);
        dataMap.put("action", LEAVE_ACTION);
        if (pageKeys.containsKey(pageName)) {
            dataMap.put("pageKey", pageKeys.remove(pageName));
            return dataMap;
        }
        // Returned for a leave with no matching enter, so callers must handle null.
        return null;
    }
}
