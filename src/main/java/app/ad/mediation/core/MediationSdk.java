package app.ad.mediation.core;

import android.content.Context;

import com.xiaomi.ad.http.BaseRequest;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mediation.config.ConfigManager;
import mediation.config.MediationConfig;
import mediation.config.MediationConfigRequest;

/**
 * Fetches the mediation config and keeps the adapter classes under their dsp, ad type and chain id.
 */
public class MediationSdk {
    public static final Map<List<String>, Class<?>> adapters = new ConcurrentHashMap<>();

    public static void init(Context context, MediationSdkConfig config, String chainId,
                            final IMediationConfigInitListener listener) {
        MediationConfigRequest request = new MediationConfigRequest();
        request.setCallback(new BaseRequest.Callback<MediationConfig>() {
            @Override
            public void onSuccess(MediationConfig result) {
                ConfigManager.getInstance().setConfig(result);
                listener.onSuccess();
            }

            @Override
            public void onFailure(int error) {
                listener.onFailed(error);
            }
        });
        request.initialize(context);
    }

    public static void registerAdapter(String dsp, String adType, String chainId, Class<?> adapter) {
        adapters.put(Arrays.asList(dsp, adType, chainId), adapter);
    }
}
