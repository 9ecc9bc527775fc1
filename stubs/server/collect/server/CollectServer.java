/*
 * Replacement for the collect analytics server (track-init, track-event, track-socket and its socket.io endpoint),
 * on 127.0.0.1 with free ports. It does the server's work: it makes an RSA key pair (the public key is the SDK's
 * appKey), decrypts each session's hash key, decrypts and unzips each reported event and keeps it, gives socket
 * tokens and keeps the socket events it receives, so a test or run reads back what the app reported.
 */
package collect.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CollectServer {

    private static final String HOST = "127.0.0.1";

    private final KeyPair keyPair;
    private final int httpPort = freePort();
    private final int socketPort = freePort();
    private HttpServer http;
    private SocketIOServer socket;

    /** sessionId → the session's AES key (the SDK's hashKey) */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** the events reported to /track-event, decrypted */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    /** the device reports sent to /track-socket */
    public final List<JSONObject> devices = new CopyOnWriteArrayList<>();
    /** the tokens given by /track-socket */
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    /** the socket events received (those the SDK sends), as "name data" */
    public final List<String> socketEvents = new CopyOnWriteArrayList<>();

    public CollectServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
    }

    /**
     * A free port below the ephemeral range, so that neither a client connection nor another port-0 server takes it
     * between the choice and the bind, or between a stop and a start.
     */
    private static int freePort() {
        while (true) {
            int port = 20000 + (int) (Math.random() * 12000);
            try (ServerSocket free = new ServerSocket(port, 0, InetAddress.getByName(HOST))) {
                return port;
            } catch (IOException e) {
                // taken: try another
            }
        }
    }

    /** Starts (or starts again, on the same ports) the HTTP and socket.io endpoints. */
    public CollectServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        http.createContext("/track-init", exchange -> answer(exchange, () -> trackInit(body(exchange))));
        http.createContext("/track-event", exchange -> answer(exchange, () -> trackEvent(exchange)));
        http.createContext("/track-socket", exchange -> answer(exchange, () -> trackSocket(exchange)));
        http.start();

        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(socketPort);
        config.getSocketConfig().setReuseAddress(true);
        config.setAuthorizationListener(data -> tokens.contains(data.getSingleUrlParam("token")));
        socket = new SocketIOServer(config);
        for (String name : new String[]{"init", "login", "enterGame", "exitGame", "exit", "reConnect"}) {
            socket.addEventListener(name, Object.class, (client, data, ack) -> socketEvents.add(name + " " + data));
        }
        socket.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        socket.stop();
    }

    /** The public key, base64 of its X.509 form: the SDK's appKey. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public String url(String path) {
        return "http://" + HOST + ":" + httpPort + "/" + path;
    }

    public String socketUrl() {
        return "http://" + HOST + ":" + socketPort;
    }

    private String trackInit(String body) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] hashKey = rsa.doFinal(Base64.getDecoder().decode(JSON.parseObject(body).getString("hash_key")));
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, new String(hashKey, StandardCharsets.UTF_8));
        return "{\"sessionId\":\"" + sessionId + "\"}";
    }

    private String trackEvent(HttpExchange exchange) throws Exception {
        String key = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("sessionId")));
        if (key == null) {
            return "{\"code\":10001}";
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] zipped = aes.doFinal(Base64.getDecoder().decode(body(exchange)));
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            events.add(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        return "{\"code\":0}";
    }

    private String trackSocket(HttpExchange exchange) throws IOException {
        devices.add(JSON.parseObject(body(exchange)));
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return "{\"token\":\"" + token + "\"}";
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private interface Answer {
        String get() throws Exception;
    }

    private static void answer(HttpExchange exchange, Answer answer) throws IOException {
        int status = 200;
        String text;
        try {
            text = answer.get();
        } catch (Exception e) {
            status = 400;
            text = "{}";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
