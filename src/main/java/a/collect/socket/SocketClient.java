/*
 * Wraps a single Socket.IO client driven by SessionManager. connect tears down any previous
 * socket, builds a websocket-only one over an OkHttp client, and registers handlers for connect,
 * reconnect, connect_error and disconnect. Those handlers update the connected flag and forward
 * the first three events to the registered SocketCallback on the UI thread of the Activity held in
 * SdkConfig. send emits only while that flag is true.
 */
package a.collect.socket;

import a.collect.core.SdkConfig;
import collect.util.CollectLogger;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class SocketClient {

    /**
     * dispatchEvent gates on this flag, whereas isConnected queries the socket directly.
     */
    private boolean connected = false;

    private static SocketClient instance;

    public Socket socket;
    private Object lock = new Object();

    private static boolean enabled = true;

    // socket 监听
    private SocketCallback listener;

    private SocketClient() {

    }

    public static SocketClient getInstance() {

        // Created on the first call; every later call returns the same client.
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    // 事件推送
    private void dispatchEvent(String event, JSONObject jsonObject) {

        if (connected) {
            // Events sent while the flag is false are dropped here; SessionManager queues a
            // message only when its own isConnected check fails.
            synchronized (lock) {
                if (null != socket) {
                    socket.emit(event, jsonObject);
                }
            }
        }
    }

    // 供外部调用 ，socket监听 接口
    public void setListener(SocketCallback listener){
        this.listener = listener;

    }

    public void connect(String url) {

        try {
            // Any previous socket is disconnected and dropped first, so only one connection and
            // one set of handlers stays live.
            if (socket != null) {
                socket.disconnect();
                socket = null;
            }

            IO.Options opts = new IO.Options();

            OkHttpClient okHttpClient = new OkHttpClient.Builder().hostnameVerifier(hostnameVerifier).build();
            Log.d("collect", "startExecutor: close  ssl");

            // The OkHttp client is installed both as the library default and on these options,
            // covering the websocket and the HTTP call paths.
            IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
            IO.setDefaultOkHttpCallFactory(okHttpClient);
            opts.webSocketFactory = okHttpClient;
            opts.callFactory = okHttpClient;
            // Only the websocket transport is allowed, and forceNew makes IO.socket build a fresh
            // manager instead of reusing one for the same URL.
            opts.transports = new String[]{"websocket"};
            opts.forceNew = true;
            socket = IO.socket(url, opts);


            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    connected = true;
                    CollectLogger.debug("socketConnect");

                    // The stored context must be an Activity, or the cast throws
                    // ClassCastException; the callback then runs on that Activity's UI thread.
                    if (listener!=null && SdkConfig.getContext() != null){
                        ((Activity)SdkConfig.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConnected();
                            }
                        });
                    }



                }
            }).on("reconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    CollectLogger.debug("EVENT_RECONNECT");

                    if (listener!=null && SdkConfig.getContext() != null){

                        ((Activity)SdkConfig.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReconnected();
                            }
                        });

                    }
                }
            }).on("connect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    connected = false;
                    CollectLogger.debug( "EVENT_CONNECT_ERROR");
                    if (listener!=null && SdkConfig.getContext() != null){
                        ((Activity)SdkConfig.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConnectError();
                        }
                    });


                        }
                }
            }).on("disconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // A disconnect only clears the flag and does not call the listener, so
                    // SessionManager learns of it through isConnected or connect_error.
                    connected = false;
                    CollectLogger.debug("EVENT_DISCONNECT");
                }
            });



            // Exceptions from building or connecting, such as a malformed URL, are printed and
            // swallowed, which can leave socket null.
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void send(String event, JSONObject jsonObject) {
        dispatchEvent(event, jsonObject);
    }

    /**
     * Reports the socket's own state rather than the connected flag.
     */
    public boolean isConnected() {
        if (socket != null) {
            return socket.connected();
        }
        return false;
    }

    public void close() {
        if (socket != null) {
            // Disconnects but keeps the instance, so open can reconnect the same socket with its
            // handlers.
            socket.disconnect();
        }
    }

    public void open() {
        if (socket != null) {
            socket.connect();
        }
    }
    private HostnameVerifier hostnameVerifier = new HostnameVerifier() {
         @Override
         public boolean verify(String hostname, SSLSession session) {
              // Delegates to the platform default verifier, so hostname checks match those of
              // HttpsURLConnection.
              return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
          }
     };

    // 供外部调用，socket监听 接口
    public interface SocketCallback{
        /**
         * Implemented by SessionManager; SocketClient invokes each method on the UI thread.
         */
        void onConnected();
        void onReconnected();
        void onConnectError();
    }



}
