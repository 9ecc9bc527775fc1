package a.collect;

import static a.collect.CollectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import a.collect.core.SdkConfig;
import a.collect.core.SessionInit;
import a.collect.db.DBUtil;
import a.collect.socket.SessionManager;
import a.collect.socket.SocketClient;
import android.os.Build;
import android.os.Looper;
import collect.util.CryptoUtil;
import collect.util.DeviceIdUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CollectManagerTest {

    @Rule
    public final CollectFixture app = new CollectFixture();

    @Test
    public void initGathersTheDeviceAndStartsASessionWithTheRsaSentHashKey() {
        assertEquals(SdkConfig.hashKey, app.server.sessions.get(SdkConfig.sessionId));
        assertEquals(1, app.server.sessions.size());
        assertEquals(DeviceIdUtil.getDeviceId(app.activity), SdkConfig.deviceId);
        assertEquals(Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE,
                SdkConfig.deviceBrand + " " + SdkConfig.systemModel + " " + SdkConfig.androidVersion);
        assertEquals("-1", SdkConfig.phoneNumber);
    }

    @Test
    public void aSessionInitThatThrowsLeavesTheNextOneFreeToStart() throws Exception {
        SdkConfig.appKey = "";
        SessionInit.initSession();
        SdkConfig.appKey = app.server.publicKey();
        SdkConfig.sessionId = null;
        SessionInit.initSession();
        waitFor(() -> SdkConfig.sessionId != null);
    }

    @Test
    public void reportsOfEachKindArriveWholeAndBadInputIsStoppedWithItsToast() throws Exception {
        CollectManager.setUserId("42");
        CollectManager.eventStartUpApp("ref", "/hall", "{}", "{\"v\":1}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CollectManager.eventLogin(1, 2, 1);
        CollectManager.onResume("Hall");
        CollectManager.onPause("Hall");
        CollectManager.eventReport("Hall", "click", "{\"k\":1}");
        CollectManager.eventBeginReport("Hall", "match", null);
        CollectManager.eventEndReport("Hall", "match", null);
        CollectManager.eventErrorReport("E7", "{}");
        CollectManager.eventByItReport("Hall", "ok", "10.0.0.1", "5", "6", "7", "{}");
        CollectManager.playStart("Table", "3", "9", null);
        CollectManager.eventRegister(1, "{}");
        CollectManager.eventSupperReport(1012, "share", "{}");
        CollectManager.eventReport("Hall", "tap", "not json");
        assertEquals("附加参数格式不正确，请验证是否是json字符串", ShadowToast.getTextOfLatestToast());

        waitFor(() -> app.server.events.size() == 13);
        assertEquals(Arrays.asList(1002, 1003, 1004, 1005, 1005, 1006, 1006, 1006, 1008, 1009, 1010, 1011, 1012),
                app.server.events.stream().map(e -> e.getInteger("eventType")).sorted().collect(Collectors.toList()));
        JSONObject click = app.events(1006).stream().filter(e -> "click".equals(e.get("eventId"))).findFirst().get();
        assertEquals("{\"k\":1}", click.getString("attr"));
        assertEquals(42, click.getIntValue("userId"));
        assertEquals("/hall", app.events(1002).get(0).getString("path"));
        assertEquals(2, app.events(1004).get(0).getIntValue("loginFrom"));
        assertEquals(9, app.events(1010).get(0).getIntValue("roomId"));
        assertEquals("share", app.events(1012).get(0).getString("eventId"));
    }

    @Test
    public void aReportThatFailsIsKeptInSqliteAndSentAfterTheNextThatSucceeds() throws Exception {
        app.server.stop();
        CollectManager.eventReport("Hall", "offline", null);
        waitFor(() -> DBUtil.getPopCache() != null);
        assertEquals("offline", JSON.parseObject(DBUtil.getPopCache()).getString("eventId"));

        app.server.start();
        CollectManager.eventReport("Hall", "online", null);
        waitFor(() -> app.server.events.size() == 2);
        assertEquals(Arrays.asList("offline", "online"),
                app.server.events.stream().map(e -> e.getString("eventId")).sorted().collect(Collectors.toList()));
        assertNull(DBUtil.getPopCache());
    }

    @Test
    public void aCachedReportThatCannotBeEncryptedStaysCached() {
        DBUtil.putCache("{\"eventId\":\"offline\"}");
        SdkConfig.needCacheSync = true;
        String transformation = CryptoUtil.transformation;
        CryptoUtil.transformation = "AES/ECB/NoSuchPadding";
        try {
            ApiNet.postCache();
        } finally {
            CryptoUtil.transformation = transformation;
        }
        assertEquals("{\"eventId\":\"offline\"}", DBUtil.getPopCache());
    }

    @Test
    public void theDeviceReportGetsATokenAndTheSocketCarriesInitLoginAndEnterGame() throws Exception {
        waitFor(() -> app.server.socketEvents.contains("init {}"));
        assertEquals(SdkConfig.deviceId, app.server.devices.get(0).getString("deviceId"));
        assertEquals(app.server.tokens.get(0), SdkConfig.token);

        CollectManager.setUserId("42");
        CollectManager.eventLogin(1, 2, 1);
        CollectManager.eventEnterChild(7);
        waitFor(() -> app.server.socketEvents.size() == 3);
        assertEquals(Arrays.asList("init {}", "login {\"userId\":42}", "enterGame {\"gameId\":7}"), app.server.socketEvents);

        CollectManager.destroy();
        waitFor(() -> !SessionManager.getInstance().isConnected());
    }

    @Test
    public void aSocketThatDropsBeforeItsConnectCallbackKeepsTheMessagesForTheNextConnect() throws Exception {
        waitFor(() -> app.server.socketEvents.contains("init {}"));
        SessionManager.getInstance().disconnect();
        waitFor(() -> !SessionManager.getInstance().isConnected());
        CollectManager.eventEnterChild(7);
        // the connect callback, posted before the drop, runs late; a thread of its own bounds its time
        SocketClient.SocketCallback late = ReflectionHelpers.getField(SessionManager.getInstance(), "socketCallback");
        Thread callback = new Thread(late::onConnected);
        callback.setDaemon(true);
        callback.start();
        callback.join(5000);
        assertFalse(callback.isAlive());

        SessionManager.getInstance().connect();
        waitFor(() -> app.server.socketEvents.contains("enterGame {\"gameId\":7}"));
    }

    @Test
    public void connectErrorsBackToBackStartOneBackoffAfterWhichTheDeviceIsReportedAgain() throws Exception {
        waitFor(() -> app.server.socketEvents.contains("init {}"));
        SessionManager.getInstance().disconnect();
        waitFor(() -> !SessionManager.getInstance().isConnected());
        SdkConfig.trackSocketUrl = app.server.url("closed");
        SocketClient.SocketCallback callback = ReflectionHelpers.getField(SessionManager.getInstance(), "socketCallback");
        callback.onConnectError();
        callback.onConnectError();
        // each backoff timer logs its factor and interval as it starts: 1 and 6000 ms
        assertEquals(1, logged("16000"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitFor(() -> logged(Pattern.quote(SdkConfig.trackSocketUrl) + ".*") == 1);
    }

    private static long logged(String regex) {
        return ShadowLog.getLogsForTag("CollectManager").stream().filter(l -> l.msg.matches(regex)).count();
    }
}
