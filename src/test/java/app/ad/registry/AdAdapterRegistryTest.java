package app.ad.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.ad.mediation.core.MediationSdk;

import com.xiaomi.ad.http.RequestError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimo.MiMoAdTemplateAdapter;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.tencent.TencentAdFeedAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdSplashAdapter;

import mediation.config.ConfigManager;
import mediation.config.MediationConfigRequest;
import mediation.server.MediationConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterRegistryTest {

    @Test
    public void initFetchesTheConfigTellsTheListenerAndRegistersAdapters() throws Exception {
        MediationConfigServer server = new MediationConfigServer("{\"chainId\":\"chain-2\"}");
        MediationConfigRequest.configPath = server.url("/config/union/v1/getmedconfig");
        Context context = RuntimeEnvironment.getApplication();
        final BlockingQueue<Object> told = new LinkedBlockingQueue<>();
        IMediationConfigInitListener listener = new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                told.add("success");
            }

            @Override
            public void onFailed(int errorCode) {
                told.add(errorCode);
            }
        };
        MIMOAdSdkConfig config = new MIMOAdSdkConfig(true, false);
        AdAdapterRegistry registry = AdAdapterRegistry.getInstance();
        MediationSdk.adapters.clear();

        registry.initMimoSdk(context, config, "chain-2");
        assertEquals(Arrays.asList("init", "debug true", "staging false"), ShadowLog.getLogsForTag("MimoSdk").stream()
                .map(log -> log.msg).collect(Collectors.toList()));

        registry.initMediationSdk(context, config, "chain-2", listener);
        assertEquals("success", told.poll(20, TimeUnit.SECONDS));
        assertEquals("chain-2", ConfigManager.getInstance().getConfig().json.getString("chainId"));
        server.stop();
        registry.initMediationSdk(context, config, "chain-2", listener);
        assertEquals(RequestError.EXCEPTION.getCode(), told.poll(20, TimeUnit.SECONDS));

        registry.registerTencentAdapters("chain-2");
        AdAdapterRegistry.registerToutiaoAdapters("chain-2");
        assertEquals(16, MediationSdk.adapters.size());
        assertSame(MiMoAdTemplateAdapter.class, MediationSdk.adapters.get(Arrays.asList("mimo", "AD_TYPE_TEMPLATE", "chain-2")));
        assertSame(TencentAdFeedAdapter.class, MediationSdk.adapters.get(Arrays.asList("tencent", "AD_TYPE_FEED", "chain-2")));
        assertSame(ToutiaoAdSplashAdapter.class, MediationSdk.adapters.get(Arrays.asList("bytedance", "AD_TYPE_SPLASH", "chain-2")));
    }
}
