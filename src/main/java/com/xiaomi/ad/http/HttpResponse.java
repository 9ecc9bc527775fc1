/*
 * Carries the status code and body stream produced by HttpClient. isSuccess means exactly status
 * 200, and the stream is null for any other status.
 */
package com.xiaomi.ad.http;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
    public int statusCode;
    public InputStream content;

    public HttpResponse(int status, long contentLength, InputStream content) {
        this.statusCode = status;
        this.content = content;
    }

    public InputStream getContent() {
        return this.content;
    }

    public boolean isSuccess() {
        return statusCode == HttpURLConnection.HTTP_OK;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
