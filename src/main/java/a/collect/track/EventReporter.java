/*
 * Sends one device report. The caller's status and timing strings and device fields from SdkConfig
 * go into one map, which is handed to ApiNet.postData with DEVICE_REPORT. The SdkConfig fields are
 * read at call time, so before SdkConfig.init they hold their initial values.
 */
package a.collect.track;

import a.collect.ApiNet;
import a.collect.core.EventIds;
import a.collect.core.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备上报事件
 */
public class EventReporter {

    public static void reportEvent(
            String eventId, String status, String serverIp, String doTime,
            String cosTime, String delayTime, String attr) {
        Map<String, Object> para = new HashMap<>();
        para.put("deviceBrand", SdkConfig.deviceBrand);
        para.put("systemModel", SdkConfig.systemModel);
        para.put("imei", SdkConfig.imei);
        para.put("mac", SdkConfig.mac);
        // Joins the platform number and the Android version with a space; for example, platform 1
        // and version "10" give "1 10".
        para.put("phoneVer", SdkConfig.platform + " " + SdkConfig.androidVersion);
        para.put("eventId", eventId);
        para.put("status", status);
        para.put("serverIp", serverIp);
        para.put("doTime", doTime);
        para.put("cosTime", cosTime);
        para.put("delayTime", delayTime);
        para.put("attr", attr);

        ApiNet.postData(EventIds.DEVICE_REPORT, para);
    }
}
