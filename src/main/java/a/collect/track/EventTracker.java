/*
 * Builds parameter maps for timed events; it does not send them. startEvent makes an MD5 eventCode
 * and stores it under the eventId, and endEvent removes it so the start and end maps share one
 * code. Both methods are synchronized on the class because they share eventCodes and
 * currentEventCode.
 */
package a.collect.track;

import a.collect.core.SdkConfig;
import com.xiaomi.ad.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件埋点统计
 */
public class EventTracker {

    /**
     * Holds one pending code per eventId; starting the same id again replaces the earlier code.
     */
    private static HashMap<String, String> eventCodes = new HashMap<>();

    /**
     * The last code started or ended; endEvent falls back to it when its eventId has no stored
     * code.
     */
    private static String currentEventCode;

    /**
     * Keeps no state and adds no eventCode, for events that have no start or end.
     */
    public static Map<String, Object> buildEventMap(String pageName, String eventId, String attr) {
        // 事件统计
        Map<String, Object> para = new HashMap<>();
        para.put("eventId", eventId);
        para.put("pageName", pageName);
        para.put("attr", attr);

        return para;
    }

    /**
     * 开始事件
     *
     * @param eventId eventId
     * @param attr    attr
     */
    public static synchronized Map<String, Object> startEvent(String pageName, String eventId, String attr) {
        if (eventId == null) {
            throw new IllegalArgumentException("eventId can't be null !!!");
        }

        // 事件统计
        Map<String, Object> para = new HashMap<>();
        para.put("eventId", eventId);
        para.put("pageName", pageName);
        para.put("attr", attr);
        // Inputs are eventId, current millis and appId, so two starts of the same id in the same
        // millisecond give the same code.
        String eventCode = Md5Utils.md5(eventId + System.currentTimeMillis() + SdkConfig.appId);
        para.put("eventCode", eventCode);
        currentEventCode = eventCode;
        eventCodes.put(eventId, eventCode);

        return para;
    }


    /**
     * 结束事件
     *
     * @param eventId eventId
     * @param attr    attr
     */
    public static synchronized Map<String, Object> endEvent(String pageName, String eventId, String attr) {

        if (eventId == null) {
            throw new IllegalArgumentException("eventId can't be null !!!");
        }

        // 事件统计
        Map<String, Object> para = new HashMap<>();
        para.put("eventId", eventId);
        para.put("pageName", pageName);
        para.put("attr", attr);
        // Example: start A (code a), then start B (code b); ending C, which was never started,
        // gets b. Ending A then gets a and makes a current.
        if (eventCodes.containsKey(eventId)) {
            currentEventCode = eventCodes.remove(eventId);
        }
        // Null if no event has been started yet.
        para.put("eventCode", currentEventCode);

        return para;
    }

}
