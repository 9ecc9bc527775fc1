package mediation.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.xiaomi.ad.http.BaseRequest;
import com.xiaomi.ad.http.RequestError;
import com.xiaomi.ad.util.AndroidUtils;
import com.xiaomi.ad.util.Md5Utils;

import mediation.server.MediationConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediationConfigRequestTest {

    /** Sends the request and waits for what reaches its callback: the config, or the error code. */
    public static Object fetch(MediationConfigRequest request) throws InterruptedException {
        final BlockingQueue<Object> answer = new LinkedBlockingQueue<>();
        request.setCallback(new BaseRequest.Callback<MediationConfig>() {
            @Override
            public void onSuccess(MediationConfig result) {
                answer.add(result);
            }

            @Override
            public void onFailure(int error) {
                answer.add(error);
            }
        });
        request.initialize(RuntimeEnvironment.getApplication());
        return answer.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void postsTheDeviceFieldsAndReadsTheConfigOrItsError() throws Exception {
        String text = "{\"chainId\":\"chain-1\"}";
        MediationConfigServer server = new MediationConfigServer(text);
        MediationConfigRequest.configPath = server.url("/config/union/v1/getmedconfig");
        ConfigManager.getInstance().setConfig(null);
        AndroidUtils.imei = null;
        AndroidUtils.prefsCache = null;
        MediationConfigRequest request = new MediationConfigRequest();
        request.setAppId("2882303761");

        MediationConfig first = (MediationConfig) fetch(request);
        assertEquals("chain-1", first.json.getString("chainId"));
        assertEquals(Md5Utils.md5(text), first.md5);
        Map<String, String> sent = new HashMap<>();
        sent.put("b", Build.BRAND);
        sent.put("m", Build.MODEL);
        sent.put("av", Build.VERSION.RELEASE);
        sent.put("asv", "1.7.0");
        sent.put("pn", "com.shimao.jyddz.mi");
        sent.put("apv", "1.0");
        sent.put("apc", "1");
        sent.put("ai", "2882303761");
        sent.put("isbase64", "false");
        MediationConfigServer.Request got = server.requests.get(0);
        assertEquals("POST", got.method);
        assertEquals(sent, got.fields);
        assertEquals("application/x-www-form-urlencoded; UTF-8", got.headers.getFirst("Content-Type"));

        ConfigManager.getInstance().setConfig(first);
        fetch(new MediationConfigRequest());
        assertEquals(first.md5, server.requests.get(1).fields.get("comd5"));
        assertFalse(server.requests.get(1).fields.containsKey("ai"));

        server.config = "";
        assertEquals(RequestError.NULL_RESPONSE.getCode(), fetch(new MediationConfigRequest()));
        server.config = "<html>busy</html>";
        assertEquals(RequestError.INVALID_RESPONSE.getCode(), fetch(new MediationConfigRequest()));
        server.stop();
        assertEquals(RequestError.EXCEPTION.getCode(), fetch(new MediationConfigRequest()));
    }
}
