/*
 * Describes an outgoing HTTP call as a URL, a method (GET by default) and ordered lists of params
 * and headers. HttpClient reads it. For GET, buildUrl appends the params as a query string; for
 * POST they go into the request body instead. toString gives an unencoded version of the URL for
 * logging.
 */
package com.xiaomi.ad.http;

import com.xiaomi.ad.util.LogUtils;
import com.xiaomi.ad.util.UrlEncodeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HttpRequest {
    public String url;

    public HttpMethod method = HttpMethod.GET;
    /**
     * The lists keep insertion order and allow repeated keys. NameValuePair rejects null names and
     * values.
     */
    public List<NameValuePair> params = new ArrayList<>();
    public List<NameValuePair> headers = new ArrayList<>();

    public enum HttpMethod {
        POST,
        GET;
    }

    /**
     * Returns null instead of throwing when construction fails, for example when url is null and
     * indexOf throws.
     */
    public static HttpRequest create(String url) {
        try {
            return new HttpRequest(url);
        } catch (Exception e) {
            LogUtils.logError("HttpRequest", "Exception when building http request for " + url, e);
            return null;
        }
    }

    public HttpRequest(String url) {
        this.url = url;

        int start = this.url.indexOf("://");

        // The results are unused
        if (start >= 0) {
            start += 3;
            String leftUrl = this.url.substring(start, this.url.length());
            // The host ends at the first / or ?. For example, with "a.b/c?d=1" the host is "a.b"
            // and the path is "/c".
            int dividerIndex = leftUrl.split("[/?]", 2)[0].length();
            String hostName = leftUrl.substring(0, dividerIndex);
            String path = null;
            if (leftUrl.contains("?")) {
                path = leftUrl.substring(dividerIndex, leftUrl.indexOf("?"));
            } else {
                path = leftUrl.substring(dividerIndex, leftUrl.length());
            }
        }
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void addParam(String key, String value) {
        params.add(new NameValuePair(key, value));
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    public void addHeader(String key, String value) {
        headers.add(new NameValuePair(key, value));
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    public String buildUrl() {
        String urlWithParams = url;

        if (method == HttpMethod.GET) {
            String encodeUrl = UrlEncodeUtils.buildQueryString(params);
            if (!urlWithParams.contains("?")) {
                urlWithParams += "?";
            } else if (!urlWithParams.endsWith("?")) {
                urlWithParams += "&";
            }
            urlWithParams += encodeUrl;
        }
        return urlWithParams;
    }

    /**
     * Values are not URL-encoded here. The separator rule from buildUrl is applied for every
     * method, including POST. Any exception falls back to the bare url.
     */
    @Override
    public String toString() {
        try {
            String param = "";
            boolean isFirstCycle = true;
            Iterator<NameValuePair> iterator = params.iterator();
            while (iterator.hasNext()) {
                NameValuePair nameValuePair = iterator.next();
                if (isFirstCycle) {
                    isFirstCycle = false;
                } else {
                    param += "&";
                }
                param += nameValuePair.getName() + "=" + nameValuePair.getValue();
            }
            String finalUrl = url;
            if (!finalUrl.contains("?")) {
                finalUrl += "?";
            } else if (!finalUrl.endsWith("?")) {
                finalUrl += "&";
            }
            return finalUrl + param;
        } catch (Exception e) {
            return url;
        }
    }

}
