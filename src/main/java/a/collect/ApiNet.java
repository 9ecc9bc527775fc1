/*
 * Sends encrypted event data through one Volley request queue that every static method here
 * shares. init must run first, since doPost drops requests while the queue is null. postData turns
 * an event into JSON, encrypts it and queues a CacheUploadRequest. postCache sends one locally
 * cached entry per call. destroy cancels whatever is still queued.
 */
package a.collect;

import a.collect.core.CacheUploadRequest;
import a.collect.core.ParamBuilder;
import a.collect.core.SdkConfig;
import a.collect.db.DBUtil;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * 数据请求类
 */
public class ApiNet {

    /**
     * Null until init runs; init replaces it on every call.
     */
    private static RequestQueue mQueue;

    /**
     * 销毁
     */
    public static void destroy() {
        RequestQueue q = mQueue;
        if (q != null) {
            // The filter returns true for every request, so all pending requests are cancelled.
            // The queue itself stays set, so later doPost calls still enqueue.
            q.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    public static void doPost(Request request) {
        if (mQueue != null) {
            mQueue.add(request);
        }
    }

    public static void init(Activity activity) {
        mQueue = Volley.newRequestQueue(activity);
    }

    /**
     * 上传缓存
     */
    public static void postCache() {
        // Takes one cached string per call. When the cache is empty, or encryption gives an empty
        // result, the flag is cleared and later calls do nothing until it is set true again.
        if (SdkConfig.needCacheSync) {
            String c = DBUtil.getPopCache();
            if (!TextUtils.isEmpty(c)) {
                String s = SdkConfig.encrypt(c);
                if (!TextUtils.isEmpty(s)) {
                    // The entry is removed from the local cache before the upload is queued.
                    DBUtil.deleteCache(c);
                    doPost(new CacheUploadRequest(c, s));
                } else {
                    SdkConfig.needCacheSync = false;
                }
            } else {
                SdkConfig.needCacheSync = false;
            }
        }
    }

    /**
     * 提交数据
     *
     * @param targetType   数据类型
     * @param params 参数
     */
    public static void postData(int targetType, Map<String, Object> params) {
        // Only mode 1 sends anything; in any other mode the event is discarded and not cached.
        if (SdkConfig.mode == 1) {
            String json = ParamBuilder.buildRequestJson(targetType, params);
            if (!TextUtils.isEmpty(json)) {
                // 加密
                String s = SdkConfig.encrypt(json);
                if (!TextUtils.isEmpty(s)) {
                    // Both the plain JSON and its encrypted form go to the request.
                    CacheUploadRequest cacheUploadRequest = new CacheUploadRequest(json, s);
                    doPost(cacheUploadRequest);
                }
            }
        }
    }
}
