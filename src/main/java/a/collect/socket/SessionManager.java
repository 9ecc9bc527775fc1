/*
 * Drives a tracking socket session: start marks the session live and posts device info, and
 * connect opens the socket with the configured URL and token and installs the callback. Events
 * such as init, login and enterGame go through sendMessage, which emits them when connected and
 * otherwise queues them in pendingQueue; onConnected drains that queue. Connection errors run a
 * timer-based backoff that re-posts device info after each wait and multiplies the wait by ten.
 * The callbacks arrive on the UI thread through SocketClient.
 */
package a.collect.socket;

import a.collect.core.SdkConfig;
import a.collect.core.TrackPostRequest;
import collect.util.CollectLogger;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 会话管理
 */
public class SessionManager {
    private static SessionManager instance = new SessionManager();

    /**
     * Set by start; until then isConnected reports false, so every message is queued, and connect
     * and disconnect do nothing.
     */
    private boolean started = false;

    private static int retryCount = 0;

    /**
     * Filled by sendMessage while offline and drained in onConnected; it has no locking of its
     * own.
     */
    private LinkedList<EventMessage> pendingQueue = new LinkedList<>();

    private volatile int backoffFactor = 1; // 用于指数退避的因子

    /**
     * backoffFactor stays at 1 in this class, so the waits run 6000, 60000, 600000 ms and so on,
     * with each expiry that is still disconnected multiplying this value by ten.
     */
    private volatile int retryIntervalMs = 6000; // 初始重试间隔（毫秒）

    private volatile boolean timerRunning = false; // 标志位，用于跟踪 timer是否正在运行

    public static SessionManager getInstance(){
        return instance;
    }

    private void sendMessage(EventMessage eventMessage) {
        if(isConnected()){
            SocketClient.getInstance().send(eventMessage.getEventName(), eventMessage.getData());
        }
        else{
            // Offline messages are kept in arrival order until the next onConnected.
            pendingQueue.add(eventMessage);
        }
    }

    public void enterGame(int gameId){
        JSONObject params = new JSONObject();
        params.put("gameId",gameId);
        sendMessage(new EventMessage("enterGame", params));
    }

    public void exitGame(int gameId){
        JSONObject params = new JSONObject();
        params.put("gameId",gameId);
        sendMessage(new EventMessage("exitGame", params));
    }

    public boolean isConnected(){
        if(started){
            return SocketClient.getInstance().isConnected();
        }
        return false;
    }


    //  Socket 监听
    SocketClient.SocketCallback socketCallback = new SocketClient.SocketCallback() {
        @Override
        public void onConnected() {
            /**
             * 1，初始化
             * 2，发送等待队列中的消息
             * 3，重置间隔 retryIntervalMs
             */

            // 1，初始化
            init();

            /**
             *  2,出队，发送socket消息
             *   如果等待队列有数据，说明断开重连过，前面没有发送成功，需要重试
             */
            while (pendingQueue.size()!=0 && isConnected()){
                // init has already been sent ahead of these. If the link drops between the loop
                // check and this send, sendMessage puts the message back at the tail of the queue.
                EventMessage message = pendingQueue.removeFirst();
                sendMessage(message);
            }
            /**
            * 3,重置间隔 ms
             */
            retryIntervalMs = 6000;

        }

        @Override
        public void onReconnected() {
            // 重新连接上报
            reconnect();
        }

        @Override
        public void onConnectError() {
            /**
             * 退避算法实现
             * 1,如果定时器正在运行，直接返回
             * 2,定时器运行期间 timerRunning = true
             *
             * 定时器 时间到期后
             * 1,如果仍不是连接状态，重试间隔乘以 10 并进行 上报
             * 2,timerRunning = false
             *
             */
            CollectLogger.error("");



            if (timerRunning == false){

                CollectLogger.error("" + backoffFactor + "" +retryIntervalMs);

                // A value below zero can only come from int overflow of the repeated times-ten
                // step; it is then reset to 6000000 ms.
                if (retryIntervalMs < 0){
                    retryIntervalMs = 6000000;
                }

                // The total duration is the int product backoffFactor * retryIntervalMs, and the 1
                // ms ticks only keep timerRunning true.
                CountDownTimer timer = new CountDownTimer(backoffFactor * retryIntervalMs, 1) {
                    @Override
                    public void onTick(long milliseconds) {
                        timerRunning = true;
                    }

                    @Override
                    public void onFinish() {
                        // 连接错误 ， 继续 上报，进行重试

                        if (!isConnected()) {
                            // Only a session that is still disconnected grows the wait and
                            // re-posts device info; onConnected later resets the wait to 6000.
                            retryIntervalMs =  retryIntervalMs * 10;
                            reportDeviceInfo();
                        }



                        // Cleared in every case so that the next connect error can arm a new
                        // timer.
                        timerRunning = false;
                    }
                };
                // Set before start so that a second connect error arriving before the first tick
                // does not schedule a second timer.
                timerRunning = true;
                timer.start();

            }
        }

    };



    public void start() {
        started = true;
        reportDeviceInfo();
    }

    public void connect() {
        if(started){
            // The token travels as a query parameter, and SocketClient rebuilds its socket on each
            // call.
            SocketClient.getInstance().connect(SdkConfig.socketUrl+ "?token=" +SdkConfig.token);
            SocketClient.getInstance().setListener(socketCallback);

        }
    }

    // 手动释放 Socket
    public void disconnect(){
        if(started) {
            // Closes the socket but leaves started set, so a later connect can open it again.
            retryCount = 0;
            SocketClient.getInstance().close();
        }
    }

    public void reportDeviceInfo() {

        final Map<String, Object> data = new HashMap<String, Object>();
        data.put("appId", SdkConfig.appId);
        data.put("gameId", SdkConfig.gameId);
        data.put("unionId", SdkConfig.unionId);
        data.put("siteId", SdkConfig.siteId);
        data.put("terminal", SdkConfig.terminal);
        data.put("", SdkConfig.platform);
        data.put("deviceId", SdkConfig.deviceId);
        data.put("pkgId", SdkConfig.pkgId);
        data.put("debug", SdkConfig.debug ? 1: 0);

        // Device info is sent through TrackPostRequest rather than the socket, so it goes out even
        // while the socket is down.
        TrackPostRequest.postEvents(data);
    }

    public void init() {
        // onConnected calls this first on every connect, ahead of any queued messages.
        EventMessage eventMessage = new EventMessage("init", new JSONObject());
        sendMessage(eventMessage);
    }

    public void login() {

        JSONObject params = new JSONObject();
        params.put("userId", SdkConfig.userId);
        sendMessage(new EventMessage("login", params));
    }

    public void exit() {
        EventMessage eventMessage = new EventMessage("exit", new JSONObject());
        sendMessage(eventMessage);
    }


    public void reconnect() {
        // Called from onReconnected, under the event name reConnect with an empty payload.
        EventMessage eventMessage = new EventMessage("reConnect", new JSONObject());
        sendMessage(eventMessage);
    }


}
