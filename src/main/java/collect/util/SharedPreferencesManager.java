package collect.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * 本地存储
 */
public class SharedPreferencesManager {

    private static final String PREFS_NAME = "collect_sdk";

    private static SharedPreferencesManager instance = new SharedPreferencesManager();

    private SharedPreferences prefs;

    public static SharedPreferencesManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存 long 或 boolean
     */
    public void saveValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putLong(key, ((Number) value).longValue());
        }
        editor.apply();
    }

    /**
     * 保存字符串
     *
     * @param encode 是否 base64 编码后保存
     */
    public void saveValue(String key, String value, boolean encode) {
        if (encode) {
            value = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
        }
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * 读取字符串
     *
     * @param encode 保存时是否 base64 编码
     */
    public String getString(String key, String defValue, boolean encode) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return defValue;
        }
        return encode ? new String(Base64.decode(value, Base64.NO_WRAP)) : value;
    }
}
