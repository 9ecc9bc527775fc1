/*
 * Performs one blocking HTTP exchange for an HttpRequest using HttpURLConnection. performRequest
 * opens the connection through openConnection, which gives HTTPS URLs a TlsSocketFactory. It then
 * copies the headers, sets the method and timeouts, and for POST writes a form-encoded body
 * through writePostBody. Finally it wraps the status and body stream in an HttpResponse. Failures
 * come back as null rather than being thrown, and non-200 answers carry no stream.
 */
package com.xiaomi.ad.http;

import android.text.TextUtils;

import com.xiaomi.ad.io.IoUtils;
import com.xiaomi.ad.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {
    public static final String TAG = HttpClient.class.getSimpleName();

    /**
     * Returns null on any exception or when no connection could be opened, and callers treat null
     * as a transport failure. The same timeout in milliseconds applies both to connecting and to
     * each read.
     */
    public HttpResponse performRequest(HttpRequest request, int timeout) {
        try {
            HttpURLConnection httpURLConnection = openConnection(request.buildUrl());
            if (httpURLConnection == null){
                LogUtils.logWarn(TAG,"HttpUrlConnection is null");
                return null;
            }
            List<NameValuePair> list = request.getHeaders();
            if (list != null) {
                for (NameValuePair nameValuePair : list) {
                    httpURLConnection.setRequestProperty(nameValuePair.getName(), nameValuePair.getValue());
                }
            }
            // Any method other than GET is sent as POST.
            httpURLConnection.setRequestMethod(request.getMethod() == HttpRequest.HttpMethod.GET ? "GET" : "POST");
            httpURLConnection.setConnectTimeout(timeout);
            httpURLConnection.setReadTimeout(timeout);
            // The body is written here, before connect and getResponseCode, because
            // HttpURLConnection no longer accepts request output once the response has been
            // requested.
            if (request.getMethod() == HttpRequest.HttpMethod.POST) {
                writePostBody(httpURLConnection, request);
            }
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // Only status 200 yields a readable stream. Any other status, for example 204 or 404,
            // returns an HttpResponse with a null stream.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();

                // The encoding is lowercased and checked for "gzip", so "GZIP" and "x-gzip" both
                // switch to a decompressing stream.
                if (!TextUtils.isEmpty(httpURLConnection.getContentEncoding())) {
                    String contentEncoding = httpURLConnection.getContentEncoding().toLowerCase(Locale.getDefault());
                    if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains("gzip")) {
                        inputStream = new GZIPInputStream(httpURLConnection.getInputStream());
                    }
                }
                // The response keeps the open stream. BaseRequest reads it through
                // IoUtils.readBytes, which closes it.
                return new HttpResponse(responseCode, httpURLConnection.getContentLength(), inputStream);
            } else {
                return new HttpResponse(responseCode, 0L, null);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "performRequest", e);
            return null;
        }
    }

    /**
     * The choice rests on a plain "https" prefix test on the URL string. For HTTPS, the
     * TLS-restricting factory is installed unless createDefault returns null, in which case the
     * default factory is kept. Returns null if the URL is malformed or opening fails.
     */
    public final HttpURLConnection openConnection(String url) {
        HttpURLConnection httpURLConnection=null;
        try {
            if (url.startsWith("https")) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                TlsSocketFactory socketFactory = TlsSocketFactory.createDefault();
                if (socketFactory != null) {
                    httpsURLConnection.setSSLSocketFactory(socketFactory);
                }
                return httpsURLConnection;
            }
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpURLConnection;
    }

    /**
     * Writes params as name=value pairs, each side URL-encoded as UTF-8, joined with &. Pairs with
     * an empty name or value are dropped, so a=1, b="", c="x y" becomes a=1&c=x+y.
     */
    public final void writePostBody(HttpURLConnection urlConnection, HttpRequest httpRequest) throws IOException {
        OutputStreamWriter out = null;
        try {
            urlConnection.setDoOutput(true);
            List<NameValuePair> list = httpRequest.getParams();
            // With no params, doOutput is still set, but the output stream is never opened and
            // nothing is written.
            if (list != null && list.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    NameValuePair nameValuePair = list.get(i);
                    if (nameValuePair != null && !TextUtils.isEmpty(nameValuePair.getName()) && !TextUtils.isEmpty(nameValuePair.getValue())) {
                        stringBuilder.append(URLEncoder.encode(nameValuePair.getName(), "UTF8"));
                        stringBuilder.append("=");
                        stringBuilder.append(URLEncoder.encode(nameValuePair.getValue(), "UTF8"));
                        stringBuilder.append("&");
                    }
                }
                // Removes the trailing & left by the loop. If every pair was skipped, the builder
                // is empty and an empty body is written.
                if (stringBuilder.length() > 0) {
                    stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(stringBuilder.toString());
                out.flush();
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "post", e);
            // The exception is rethrown after logging so that performRequest's catch turns it into
            // a null response. The writer is closed either way.
            throw e;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
