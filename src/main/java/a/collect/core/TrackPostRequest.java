/*
 * Posts a map as JSON to trackSocketUrl with the session id header, with at most one request in
 * flight. postEvents sets postInProgress and ignores calls while it is set, and both listeners
 * clear it. A response stores its token in SdkConfig.token and asks SessionManager to connect. An
 * error is only logged.
 */
package a.collect.core;

import a.collect.ApiNet;
import a.collect.socket.SessionManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import collect.util.CollectLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求类
 */

public class TrackPostRequest extends JsonObjectRequest {

    /**
     * Shared by all instances; postEvents sets it and only the two listeners clear it.
     */
    private static boolean postInProgress = false;

    /**
     * Private, so postEvents is the only way to create and send one.
     */
    private TrackPostRequest(String body) {
        super(Method.POST,
                SdkConfig.trackSocketUrl, body,
                new PostResponseListener(),
                new PostErrorListener());

        CollectLogger.debug("postData:" + body);
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("sessionId", SdkConfig.sessionId);

        return headers;
    }

    private static class PostResponseListener implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {

            postInProgress = false;

            // 记录token
            SdkConfig.token = response.optString("token");

            SessionManager.getInstance().connect();
        }
    }

    private static class PostErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            postInProgress = false;
            // 获取失败
            CollectLogger.error("" + SdkConfig.trackSocketUrl +
                    JSON.toJSONString(volleyError));
        }
    }

    public static void postEvents(Map<String, Object> jsonObject) {
        if (postInProgress) {
            // The map is not kept, so a call made while a post is pending sends nothing.
            return;
        }
        // 标记请求中
        postInProgress = true;
        String body = JSON.toJSONString(jsonObject);
        TrackPostRequest request = new TrackPostRequest(body);

        ApiNet.doPost(request);
    }
}
