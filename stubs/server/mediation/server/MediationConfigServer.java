/*
 * Replacement for the mediation config server (MediationConfigRequest.configPath points at it): a JDK HttpServer
 * on 127.0.0.1, on a free port. It answers each request with the config it serves, gzipped when the client accepts
 * gzip, and keeps the form fields (POST body and query string) and the headers of each request.
 */
package mediation.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

public class MediationConfigServer {

    /** One request as the server read it. */
    public static class Request {
        public final String method;
        public final Map<String, String> fields;
        public final Headers headers;

        Request(String method, Map<String, String> fields, Headers headers) {
            this.method = method;
            this.fields = fields;
            this.headers = headers;
        }
    }

    public final HttpServer server;
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** The config text the server answers with. */
    public volatile String config;

    public MediationConfigServer(String config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), fields);
        readForm(new String(exchange.getRequestBody().readAllBytes(), UTF_8), fields);
        requests.add(new Request(exchange.getRequestMethod(), fields, exchange.getRequestHeaders()));

        byte[] body = config.getBytes(UTF_8);
        String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accepted != null && accepted.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }
}
