package a.collect.socket;

import a.collect.core.SdkConfig;
import collect.util.CollectLogger;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import d.a.b.b_2;
import d.a.b.e;
import d.a.c.a_2.a_3;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

public class SocketClient {

    private boolean connected = false;

    private static SocketClient instance;

    public e socket;
    private Object lock = new Object();

    private static boolean enabled = true;

    // socket 监听
    private SocketCallback listener;

    private SocketClient() {

    }

    public static SocketClient getInstance() {

        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    // 事件推送
    private void dispatchEvent(String event, JSONObject jsonObject) {

        if (connected) {
            synchronized (lock) {
                if (null != socket) {
                    socket.a(event, jsonObject);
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
            if (socket != null) {
                socket.d();
                socket = null;
            }

            b_2.a_2 opts = new b_2.a_2();

            OkHttpClient okHttpClient = new OkHttpClient.Builder().hostnameVerifier(hostnameVerifier).build();
            Log.d("collect", "startExecutor: close  ssl");

            b_2.a((WebSocket.Factory) okHttpClient);
            b_2.a((Call.Factory) okHttpClient);
            opts.A = okHttpClient;
            opts.z = okHttpClient;
            opts.k = new String[]{"websocket"};
            opts.c = true;
            socket = b_2.a(url, opts);


            socket.a("connect", new a_3() {
                @Override
                public void call(Object... args) {
                    connected = true;
                    CollectLogger.debug("socketConnect");

                    if (listener!=null && SdkConfig.getContext() != null){
                        ((Activity)SdkConfig.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConnected();
                            }
                        });
                    }



                }
            }).a("reconnect", new a_3() {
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
            }).a("connect_error", new a_3() {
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
            }).a("disconnect", new a_3() {
                @Override
                public void call(Object... args) {
                    connected = false;
                    CollectLogger.debug("EVENT_DISCONNECT");
                }
            });



            socket.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void send(String event, JSONObject jsonObject) {
        dispatchEvent(event, jsonObject);
    }

    public boolean isConnected() {
        if (socket != null) {
            return socket.e();
        }
        return false;
    }

    public void close() {
        if (socket != null) {
            socket.d();
        }
    }

    public void open() {
        if (socket != null) {
            socket.b();
        }
    }
    private HostnameVerifier hostnameVerifier = new HostnameVerifier() {
         @Override
         public boolean verify(String hostname, SSLSession session) {
              return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
          }
     };

    // 供外部调用，socket监听 接口
    public interface SocketCallback{
        void onConnected();
        void onReconnected();
        void onConnectError();
    }



}
