/*
 * Runs one HTTP request off the calling thread and hands a typed result to a callback. Subclasses
 * supply createRequest, parseBody and getTag. doExecute wraps the work in a FutureTask on the
 * background executor, sends the request through HttpClient, and passes the body through readBody,
 * parseResponse and parseBody. The outcome is posted to the scheduled executor, where onSuccess or
 * onFailure clears future and invokes the callback. The volatile future field is the shared state:
 * while it is non-null a second doExecute is ignored, and it also gates delivery of the result.
 */
package com.xiaomi.ad.http;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.io.IoUtils;
import com.xiaomi.ad.util.LogUtils;
import com.xiaomi.ad.util.ThreadPools;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class BaseRequest<T> {
    public final String tag;
    public Context context;
    public Callback<T> callback;
    /**
     * Set by doExecute and cleared when a result is delivered; if it is cancelled or already
     * cleared, the callback is not called.
     */
    public volatile Future future;

    public BaseRequest(String tag) {
        this.tag = tag;
    }

    public boolean isRunning() {
        return future != null;
    }

    public abstract HttpRequest createRequest();

    public abstract T parseBody(String output);

    public abstract String getTag();
    
    public String getLogTag() {
        return getTag() + "@Server";
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(int error);
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * Returns the whole body as a string in the platform default charset, and logs it. Returns
     * null when the response is null or the stream cannot be read.
     */
    public final String readBody(HttpResponse response) {
        if (response != null) {
            byte[] content = IoUtils.readBytes(response.getContent());
            if (content != null) {
                String output = new String(content);
                LogUtils.logInfoChecked(getLogTag(), String.format("HttpResponse: %s", output));
                return output;
            }
        }

        return null;
    }

    /**
     * An empty or null body gives NULL_RESPONSE, a body that parseBody turns into null gives
     * INVALID_RESPONSE, and anything else is a success carrying the parsed entity.
     */
    public final Result<T> parseResponse(HttpResponse response) {
        String output = readBody(response);
        if (TextUtils.isEmpty(output)) {
            LogUtils.logWarn(getLogTag(), "response null");
            return Result.failure(RequestError.NULL_RESPONSE);
        }
        T entity = parseBody(output);
        if (entity == null) {
            LogUtils.logWarn(getLogTag(), "response invalid");
            return Result.failure(RequestError.INVALID_RESPONSE);
        }
        return Result.success(entity);
    }

    @SuppressWarnings("unchecked")
    public final void doExecute(final HttpClient httpClient,
                           Context context,
                           final String ip,
                           final String hostName,
                           final int timeout) {
        // Only one run at a time: while a previous run is pending or its result is undelivered,
        // this call does nothing.
        if (future != null) {
            return;
        }
        // Stores the application context rather than the caller's, so the pending request does not
        // hold on to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        // The task returns nothing. Each path inside it, including a thrown exception, ends in a
        // call to onSuccess or onFailure.
        future = new FutureTask<Void>(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpRequest request = createRequest();
                            // Added to every request after the subclass has built it and before it
                            // is logged and sent.
                            request.addParam("isbase64", "false");
                            LogUtils.logInfoChecked(getLogTag(), "httpRequest:" + request.toString());
                            HttpResponse response = httpClient.performRequest(request, timeout);
                            if (response != null) {
                                // A non-200 status is reported as INVALID_RESPONSE. A null
                                // response, which HttpClient returns when the connection fails or
                                // an exception occurs, is reported as EXCEPTION.
                                if (response.isSuccess()) {
                                    Result result = parseWith(BaseRequest.this, response);
                                    if (result.isSuccess()) {
                                        onSuccess((T) result.getValue());
                                    } else {
                                        onFailure(result.getError().getCode());
                                    }
                                } else {
                                    LogUtils.logError(getLogTag(), "HttpResponse: Error code: " + response.getStatusCode());
                                    onFailure(RequestError.INVALID_RESPONSE.getCode());
                                }

                            } else {
                                LogUtils.logError(getLogTag(), "Get response failed: ");
                                onFailure(RequestError.EXCEPTION.getCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(RequestError.EXCEPTION.getCode());
                        }
                    }
                }, null);
        // The field is typed as Future, so it is cast back to the FutureTask just built in order
        // to run it.
        ThreadPools.BACKGROUND_EXECUTOR.execute((FutureTask) future);
    }

    /**
     * Uses a fresh HttpClient, with ip and hostName passed as null.
     */
    public final void executeDefault(Context context, int timeoutMS) {
        execute(context, null, null, timeoutMS);
    }

    public final void execute(Context context, String ip, String hostName, int timeoutMS) {
        HttpClient httpClient = new HttpClient();
        doExecute(httpClient, context, ip, hostName, timeoutMS);
    }

    public void addParamIfNotNull(HttpRequest request, String key, String value) {
        if (request != null && key != null && value != null) {
            request.addParam(key, value);
        }
    }

    public static Result parseWith(BaseRequest request, HttpResponse response) {
        return request.parseResponse(response);
    }

    /**
     * Delivery moves to the scheduled executor. There, future is checked and cleared before the
     * callback runs, so a cancelled request stays silent and a later doExecute can start. If no
     * callback is set, future stays non-null and later doExecute calls are ignored.
     */
    public void onSuccess(final T response) {
        ThreadPools.SCHEDULED_EXECUTOR
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        if (future != null && !future.isCancelled() && callback != null) {

                            future = null;
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Follows the same delivery rule as onSuccess and passes the RequestError code.
     */
    public void onFailure(final int error) {
        ThreadPools.SCHEDULED_EXECUTOR
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        if (future != null && !future.isCancelled() && callback != null) {

                            future = null;
                            callback.onFailure(error);
                        }
                    }
                });
    }
}
