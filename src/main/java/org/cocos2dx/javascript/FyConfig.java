package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;

public class FyConfig {

    private static FyConfig instance;

    public static FyConfig getInstance() {
        if (instance == null) {
            instance = new FyConfig();
        }
        return instance;
    }

    // 应用信息：包名、版本名、版本号
    public String getAppInfo() {
        Context context = MyApplication.getApplication();
        JSONObject info = new JSONObject();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("packageName", packageInfo.packageName);
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.toJSONString();
    }
}
