package com.xiaomi.ad.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.xiaomi.ad.io.IoUtils;
import com.xiaomi.ad.util.UrlEncodeUtils;

import mediation.server.MediationConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void getSendsItsFieldsAsQueryReadsGzipAndHttpsUsesTls12And13() throws Exception {
        String text = "{\"chainId\":\"chain-3\"}";
        MediationConfigServer server = new MediationConfigServer(text);
        HttpRequest request = HttpRequest.create(server.url("/config"));
        request.addParam("pn", "com.shimao.jyddz.mi");
        request.addParam("q", "a b&c");
        request.addHeader("Accept-Encoding", "gzip");
        HttpResponse response = new HttpClient().performRequest(request, 5000);
        server.stop();
        assertEquals(text, new String(IoUtils.readBytes(response.getContent()), "UTF-8"));
        MediationConfigServer.Request got = server.requests.get(0);
        assertEquals("GET", got.method);
        assertEquals("{pn=com.shimao.jyddz.mi, q=a b&c}", got.fields.toString());

        HttpsURLConnection https = (HttpsURLConnection) new HttpClient().openConnection("https://localhost/config");
        SSLSocket socket = (SSLSocket) https.getSSLSocketFactory().createSocket();
        assertArrayEquals(new String[] {"TLSv1.2", "TLSv1.3"}, socket.getEnabledProtocols());
    }

    @Test
    public void aPostToAServerThatNeverAnswersEndsAtItsTimeout() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HttpRequest request = HttpRequest.create(
                    "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort() + "/config");
            request.setMethod(HttpRequest.HttpMethod.POST);
            request.addParam("pn", "com.shimao.jyddz.mi");
            Thread post = new Thread(() -> new HttpClient().performRequest(request, 500));
            post.setDaemon(true);
            post.start();
            post.join(5000);
            assertFalse(post.isAlive());
        }
    }

    @Test
    public void onlyGetPutsTheEncodedFieldsInTheUrlAndNullValuesAreLeftOut() {
        HttpRequest request = HttpRequest.create("http://localhost/config");
        request.addParam("q", "a b&c");
        request.addParam("e", "");
        assertEquals("http://localhost/config?q=a+b%26c&e=", request.buildUrl());
        request.setMethod(HttpRequest.HttpMethod.POST);
        assertEquals("http://localhost/config", request.buildUrl());
        HttpRequest query = HttpRequest.create("http://localhost?v=2");
        query.addParam("q", "1");
        assertEquals("http://localhost?v=2&q=1", query.buildUrl());

        NameValuePair unset = new NameValuePair("b", "") {
            @Override
            public String getValue() {
                return null;
            }
        };
        assertEquals("a=1&c=3", UrlEncodeUtils.buildQueryString(Arrays.asList(
                new NameValuePair("a", "1"), unset, new NameValuePair("c", "3"))));
    }
}
