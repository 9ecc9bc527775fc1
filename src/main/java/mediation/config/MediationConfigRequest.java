/*
 * Builds and sends a POST request that fetches the mediation config from the server, passing
 * device, OS, app and ID fields as form parameters, then turns the response body into a
 * MediationConfig. A caller sets appId before calling initialize, which runs the default execution
 * with a 20-second timeout. createRequest reads the config that ConfigManager currently holds and
 * sends its md5 as comd5.
 */
package mediation.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.ad.http.BaseRequest;
import com.xiaomi.ad.http.HttpRequest;
import com.xiaomi.ad.http.StringHelper;
import com.xiaomi.ad.provider.IdProviderFactory;
import com.xiaomi.ad.util.AndroidUtils;
import com.xiaomi.ad.util.TimeConstants;

public class MediationConfigRequest extends BaseRequest<MediationConfig> {
    public static String configPath = "config/union/v1/getmedconfig";

    public static final int requestTimeout = 20 * TimeConstants.MILLIS_PER_SECOND;
    public MediationConfigRequest() {
        super(StringHelper.wrap(configPath));
    }

    @Override
    public HttpRequest createRequest() {
        HttpRequest request = HttpRequest.create(tag);
        // When no HttpRequest can be created for the tag, null is returned and no parameters are
        // added.
        if (request == null) {
            return null;
        }
        request.setMethod(HttpRequest.HttpMethod.POST);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded; UTF-8");
        //b
        addParamIfNotNull(request, "b", Build.BRAND);
        //m
        addParamIfNotNull(request, "m", Build.MODEL);

        //av
        addParamIfNotNull(request, "av", AndroidUtils.getOsVersion(context));
        //asv
        addParamIfNotNull(request, "asv", "1.7.0");
        //pn
        addParamIfNotNull(request, "pn", context.getPackageName());
        //apv
        addParamIfNotNull(request, "apv", AndroidUtils.getVersionName(context));
        //apc
        addParamIfNotNull(request, "apc", String.valueOf(AndroidUtils.getVersionCode(context)));

        //oaid
        addParamIfNotNull(request, "oaid", IdProviderFactory.create().getAdId(context));

        // ai
        if (!TextUtils.isEmpty(appId)) {
            // The ai parameter is sent only when appId is non-empty, so setAppId must run before
            // the request is built.
            addParamIfNotNull(request, "ai",  appId);
        }

        //imd5
        String imeiMd5 = AndroidUtils.getImeiMd5(context);
        // The imd5 parameter is always sent, and a null hash becomes an empty string.
        if (imeiMd5 != null) {
            addParamIfNotNull(request, "imd5", imeiMd5);
        } else {
            addParamIfNotNull(request, "imd5", "");
        }

        //comd5
        MediationConfig mediationConfig = ConfigManager.getInstance().getConfig();
        // When no config is held yet, comd5 is sent as an empty string instead of an md5.
        if (mediationConfig != null) {
            request.addParam("comd5", mediationConfig.md5);
        } else {
            request.addParam("comd5", "");
        }

        return request;
    }

    public void initialize(Context context) {
        executeDefault(context, requestTimeout);
    }

    public String appId;
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public MediationConfig parseConfig(String jsonStr) {
        return MediationConfig.parse(jsonStr);
    }

    @Override
    public String getTag() {
        return "MediationConfigServer";
    }

    @Override
    public MediationConfig parseBody(String jsonStr) {
        // Response bodies go through parseConfig, so a subclass that overrides parseConfig changes
        // how every body is parsed.
        return parseConfig(jsonStr);
    }
}
