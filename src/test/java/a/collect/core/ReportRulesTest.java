package a.collect.core;

import static a.collect.CollectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import a.collect.CollectFixture;
import a.collect.CollectManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.util.HashMap;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    @Rule
    public final CollectFixture app = new CollectFixture();

    @Test
    public void theBodyHoldsTheSdkFieldsUnderTheParamsAndALoginNeedsAUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("eventId", "click");
        params.put("pkgId", 99);
        JSONObject body = JSON.parseObject(ParamBuilder.buildRequestJson(EventIds.EVENT_1006, params));
        assertEquals(1006, body.getIntValue("eventType"));
        assertEquals(101, body.getIntValue("appId"));
        assertEquals(7, body.getIntValue("gameId"));
        assertEquals(SdkConfig.deviceId, body.getString("deviceId"));
        assertEquals(SdkConfig.appStartId, body.getString("appStartId"));
        assertEquals("click", body.getString("eventId"));
        assertEquals(99, body.getIntValue("pkgId"));
        assertFalse(body.containsKey("imei"));
        assertEquals("", JSON.parseObject(ParamBuilder.buildRequestJson(EventIds.EVENT_1003, params)).getString("imei"));

        SdkConfig.userId = 0;
        assertEquals("", ParamBuilder.buildRequestJson(EventIds.EVENT_1004, params));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void anUnknownSessionAnswerStartsANewSessionThatTakesTheNextReports() throws Exception {
        String first = SdkConfig.sessionId;
        app.server.sessions.clear();
        CollectManager.eventReport("Hall", "lost", null);
        waitFor(() -> !first.equals(SdkConfig.sessionId));
        assertEquals(SdkConfig.hashKey, app.server.sessions.get(SdkConfig.sessionId));

        CollectManager.eventReport("Hall", "kept", null);
        waitFor(() -> app.server.events.size() == 1);
        assertEquals("kept", app.server.events.get(0).getString("eventId"));
    }
}
