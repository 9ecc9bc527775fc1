package com.zenberix.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    private static final int REQUEST_CODE = 1024;

    // 等待系统回复的请求
    private static PermissionRequest pending;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private PermissionCallback callback;

    private PermissionRequest(Context context) {
        this.activity = (Activity) context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(PermissionCallback callback) {
        this.callback = callback;
        pending = this;
        activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    // 由 Activity.onRequestPermissionsResult 转交系统的回复
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        PermissionRequest request = pending;
        pending = null;
        // 系统中断了请求时回复空数组：按取消处理，所请求的权限都算拒绝
        if (permissions.length == 0) {
            request.callback.onDenied(request.permissions, false);
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                never |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            request.callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            request.callback.onDenied(denied, never);
        }
    }

    public static boolean isGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static void goToSettings(Activity activity) {
        openAppSettings(activity);
    }

    public static void openPermissionSettings(Context context, String[] permissions) {
        openAppSettings(context);
    }

    // 打开应用详情设置页
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
