/*
 * Returns an identifier that lasts across launches of this install. It reads the value from
 * private SharedPreferences. If the value is absent or empty, it generates a random UUID without
 * dashes, hashes it with Md5Utils and stores the result. Later calls return the stored value.
 * Clearing the app data produces a new one.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.ad.util.Md5Utils;

import java.util.UUID;

public class GetDeviceId {
    private static final String TAG = "GetDeviceId";

    public static String getDeviceId(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("91y_android_uuid", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("android_uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            // MD5加密
            uuid = Md5Utils.md5(uuid);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("android_uuid", uuid);
            // apply writes in the background, and the value is returned from memory straight away,
            // so even the first call does not wait for the disk.
            editor.apply();
        }
        LogUtil.d("getDeviceId: " + "android_uuid-" + uuid);
        return uuid;
    }
}
