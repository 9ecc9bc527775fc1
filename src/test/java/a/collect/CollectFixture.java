package a.collect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.collect.core.SdkConfig;
import a.collect.core.SessionInit;
import a.collect.core.TrackPostRequest;
import a.collect.db.DBUtil;
import a.collect.socket.SessionManager;
import android.os.Looper;
import collect.server.CollectServer;
import com.alibaba.fastjson.JSONObject;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.rules.ExternalResource;

/** The game's start of the collect SDK, against a collect server on this machine, as in a new process. */
public class CollectFixture extends ExternalResource {

    public CollectServer server;
    public AppActivity activity;

    @Override
    protected void before() throws Exception {
        // the SDK's static state as a new process has it
        set(SessionInit.class, "initCount", 0);
        set(SessionInit.class, "initInProgress", false);
        set(TrackPostRequest.class, "postInProgress", false);
        set(DBUtil.class, "dbHelper", null);
        set(SessionManager.class, "instance", new SessionManager());
        SdkConfig.sessionId = null;
        SdkConfig.trackEnabled = true;

        server = new CollectServer().start();
        activity = Game.start();
        CollectManager.initNet(activity, 1, true);
        SdkConfig.trackInitUrl = server.url("track-init");
        SdkConfig.trackEventUrl = server.url("track-event");
        SdkConfig.trackSocketUrl = server.url("track-socket");
        SdkConfig.socketUrl = server.socketUrl();
        SdkConfig.appKey = server.publicKey();
        CollectManager.eventOpenApp(1);
        CollectManager.init(activity, 101, 7, 0, 1, false);
        waitFor(() -> SdkConfig.sessionId != null);
    }

    /** The events the server read back with this eventType. */
    public List<JSONObject> events(int eventType) {
        return server.events.stream().filter(e -> e.getIntValue("eventType") == eventType).collect(Collectors.toList());
    }

    @Override
    protected void after() {
        CollectManager.destroy();
        server.stop();
    }

    /** Runs the main looper (where Volley and the socket answer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
