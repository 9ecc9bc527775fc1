/*
 * Obtains a session id by POSTing the RSA-encrypted hashKey and the debug flag to trackInitUrl.
 * initInProgress allows one request in flight; the response, the error, or a failure while
 * building the request clears it. Calls from SdkConfig.init and from the upload listeners share
 * this guard, so triggers made while a request is pending are dropped. On the first response only,
 * SessionManager is started.
 */
package a.collect.core;

import a.collect.ApiNet;
import a.collect.socket.SessionManager;
import collect.util.CollectLogger;
import collect.util.RsaUtil;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * session 初始化
 */

public class SessionInit {
    /**
     * Counts responses for the whole process; only the first one starts SessionManager.
     */
    private static int initCount;
    private static boolean initInProgress = false;

    /**
     * 初始化session
     */
    public static void initSession() {
        if (initInProgress) {
            return;
        }
        initInProgress = true;
        try {
            JSONObject jsonObject = new JSONObject();

            // 请求RSA加密
            // 加密为hashKey
            String hashKey = RsaUtil.encryptRsa(SdkConfig.hashKey,
                    SdkConfig.appKey);

            // The server receives hashKey only in this RSA-encrypted form, keyed by appKey.
            jsonObject.put("hash_key", hashKey);
            jsonObject.put("debug", SdkConfig.debug);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    SdkConfig.trackInitUrl,
                    jsonObject,
                    new InitResponseListener(jsonObject),
                    new InitErrorListener());
            ApiNet.doPost(request);
        } catch (Exception e) {
            // Clears the guard so that a later call can try again; without this, one build failure
            // would block every later session request.
            initInProgress = false;
            e.printStackTrace();
        }
    }

    private static class InitResponseListener implements Response.Listener<JSONObject> {

        InitResponseListener(JSONObject request) {
        }

        @Override
        public void onResponse(JSONObject response) {
            initInProgress = false;
            // optString gives "" when the field is absent, and an empty id makes the upload
            // listeners request a session again.
            SdkConfig.sessionId = response.optString("sessionId");

            // Counted even when the returned sessionId is empty.
            initCount++;
            // 仅在首次获取session后执行
            if (initCount == 1) {
                SessionManager.getInstance().start();
            }
        }
    }

    private static class InitErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            initInProgress = false;
            CollectLogger.error("" + SdkConfig.trackInitUrl +
                    volleyError.getMessage());
        }
    }
}
