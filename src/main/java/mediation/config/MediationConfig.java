package mediation.config;

import com.xiaomi.ad.util.Md5Utils;

import org.json.JSONObject;

/**
 * The mediation config the server answers, with the md5 of its text.
 */
public class MediationConfig {
    public final JSONObject json;
    public final String md5;

    public MediationConfig(JSONObject json, String md5) {
        this.json = json;
        this.md5 = md5;
    }

    public static MediationConfig parse(String jsonStr) {
        try {
            return new MediationConfig(new JSONObject(jsonStr), Md5Utils.md5(jsonStr));
        } catch (Exception e) {
            return null;
        }
    }
}
