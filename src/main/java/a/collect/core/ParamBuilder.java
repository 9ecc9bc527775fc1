/*
 * Builds the JSON text for one event. It first puts a fixed set of identity and device fields from
 * SdkConfig, then merges the caller's map on top, and adds two identifiers only for EVENT_1003. In
 * debug mode, EVENT_1004 and EVENT_1010 sent with no stored user are refused with a toast and an
 * empty result.
 */
package a.collect.core;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON参数
 */

public class ParamBuilder {
    public static String buildRequestJson(int eventType, Map<String, Object> paraMap) {
        // userId is 0 when none was saved (see SdkConfig.init); outside debug mode these events go
        // out with userId 0.
        if (SdkConfig.userId == 0 && (eventType == EventIds.EVENT_1004 || eventType == EventIds.EVENT_1010)
                && SdkConfig.debug) {
            Toast.makeText(SdkConfig.getContext(), "", Toast.LENGTH_LONG).show();
            return "";
        }

        Map<String, Object> body = new HashMap<>();
        body.put("eventType", eventType);
        body.put("userId", SdkConfig.userId);
        body.put("appId", SdkConfig.appId);
        body.put("gameId", SdkConfig.gameId);
        body.put("", System.currentTimeMillis());
        body.put("terminal", SdkConfig.terminal);
        body.put("", SdkConfig.platform);
        body.put("deviceId", SdkConfig.deviceId);
        body.put("unionId", SdkConfig.unionId);
        body.put("siteId", SdkConfig.siteId);
        body.put("", SdkConfig.androidId);
        body.put("", "1.3.5.1");
        body.put("pkgId", SdkConfig.pkgId);
        body.put("oaid", SdkConfig.oaid);
        body.put("newDeviceId", SdkConfig.newDeviceId);
        body.put("appStartId", SdkConfig.appStartId);

        // Caller entries replace base fields with the same key, including eventType and userId.
        body.putAll(paraMap);
        // These are put after putAll, so for EVENT_1003 they override caller entries under the
        // same keys.
        if (eventType == EventIds.EVENT_1003) {
            body.put("", SdkConfig.imsi);
            body.put("imei", SdkConfig.imei);
        }
        return JSON.toJSONString(body);
    }
}
