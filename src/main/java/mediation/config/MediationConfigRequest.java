package mediation.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.ad.http.b_2;
import com.xiaomi.ad.http.f;
import com.xiaomi.ad.http.g;
import com.xiaomi.ad.util.a_2;
import com.xiaomi.ad.util.k;

public class MediationConfigRequest extends f {
    public static String configPath = "config/union/v1/getmedconfig";

    public static final int requestTimeout = 20 * k.a;
    public MediationConfigRequest() {
        super(g.a(configPath));
    }

    @Override
    public b_2 a() {
        b_2 request = b_2.a(d);
        if (request == null) {
            return null;
        }
        request.a(b_2.a_2.POST);
        request.b("Content-Type", "application/x-www-form-urlencoded; UTF-8");
        //b
        a(request, "b", Build.BRAND);
        //m
        a(request, "m", Build.MODEL);

        //av
        a(request, "av", a_2.f(e_3));
        //asv
        a(request, "asv", "1.7.0");
        //pn
        a(request, "pn", e_3.getPackageName());
        //apv
        a(request, "apv", a_2.a(e_3));
        //apc
        a(request, "apc", String.valueOf(a_2.b(e_3)));

        //oaid
        a(request, "oaid", com.xiaomi.ad.a.a.b_2.a().a(e_3));

        // ai
        if (!TextUtils.isEmpty(appId)) {
            a(request, "ai",  appId);
        }

        //imd5
        String imeiMd5 = a_2.d(e_3);
        if (imeiMd5 != null) {
            a(request, "imd5", imeiMd5);
        } else {
            a(request, "imd5", "");
        }

        //comd5
        MediationConfig mediationConfig = ConfigManager.getInstance().getConfig();
        if (mediationConfig != null) {
            request.a("comd5", mediationConfig.md5);
        } else {
            request.a("comd5", "");
        }

        return request;
    }

    public void initialize(Context context) {
        a(context, requestTimeout);
    }

    public String appId;
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public MediationConfig parseConfig(String jsonStr) {
        return MediationConfig.parse(jsonStr);
    }

    @Override
    public String b() {
        return "MediationConfigServer";
    }

    @Override
    public Object c(String jsonStr) {
        return parseConfig(jsonStr);
    }
}
