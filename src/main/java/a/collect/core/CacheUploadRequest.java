/*
 * Resends one cached event payload as a Volley POST to SdkConfig.trackEventUrl, with the session
 * id as a header. A response whose text contains "10001" requests a new session and keeps the
 * cache row. Any other response deletes the row and calls ApiNet.postCache. A network or server
 * error writes the payload back to the cache, sets needCacheSync and requests a session if none is
 * held. Both listeners keep the cacheData string, which is the value DBUtil deletes or stores.
 */
package a.collect.core;

import a.collect.ApiNet;
import a.collect.db.DBUtil;
import collect.util.CollectLogger;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传上报失败数据库缓存数据请求
 */

public class CacheUploadRequest extends JsonObjectRequest {

    /**
     * cacheData identifies the cache row and body is the text actually sent; callers pass them
     * separately.
     */
    public CacheUploadRequest(String cacheData, String body) {
        super(Method.POST,
                SdkConfig.trackEventUrl,
                body,
                new CacheResponseListener(cacheData),
                new CacheErrorListener(cacheData));
    }

    /**
     * Volley calls this when it executes the request, so the header holds whatever sessionId is at
     * that moment, not at construction.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("sessionId", SdkConfig.sessionId);

        return headers;
    }

    private static class CacheResponseListener implements Response.Listener<JSONObject> {

        private String cachedData;

        public CacheResponseListener(String cachedData) {
            this.cachedData = cachedData;
            // Starts an asynchronous session request early when no id is held, so that later
            // uploads can carry one.
            if (TextUtils.isEmpty(SdkConfig.sessionId)) {
                SessionInit.initSession();
            }
        }

        @Override
        public void onResponse(JSONObject response) {
            CollectLogger.debug("" + cachedData + "" + response.toString());
            // This is a substring test on the whole response text, so "10001" anywhere in a key or
            // value counts as a session failure.
            if (response.toString().contains("10001")) {
                SessionInit.initSession();
            } else {
                // 已成功上传，删除已上传的缓存
                DBUtil.deleteCache(cachedData);
                // Called only after a successful delete, so the next cached upload starts only
                // after this one succeeds.
                ApiNet.postCache();
            }
        }
    }

    private static class CacheErrorListener implements Response.ErrorListener {

        private String cachedData;

        public CacheErrorListener(String cachedData) {
            this.cachedData = cachedData;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            CollectLogger.error("" + error.getMessage() + "" + cachedData);
            // Set together with the write-back, so the flag is true whenever a failed payload has
            // returned to the cache.
            SdkConfig.needCacheSync = true;
            // 上传失败，写入缓存
            DBUtil.putCache(cachedData);
            // 重新初始化session
            if (TextUtils.isEmpty(SdkConfig.sessionId)) {
                SessionInit.initSession();
            }
        }
    }
}
