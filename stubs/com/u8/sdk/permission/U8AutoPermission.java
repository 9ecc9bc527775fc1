/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): its dangerous-permission check, answered
 * from the real permission state of the phone and storage permissions.
 */
package com.u8.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class U8AutoPermission {

    private static final String[] DANGEROUS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static U8AutoPermission instance;

    public static U8AutoPermission getInstance() {
        if (instance == null) {
            instance = new U8AutoPermission();
        }
        return instance;
    }

    public boolean isDirectPermission() {
        return false;
    }

    public void requestDangerousPermissions(Activity activity, IAutoPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : DANGEROUS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onAutoPermissionSuccess();
        } else {
            String[] failed = denied.toArray(new String[0]);
            listener.onAutoPermissionFailed(failed, failed);
        }
    }
}
