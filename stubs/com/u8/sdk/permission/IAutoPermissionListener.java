/*
 * Stand-in for the U8 channel SDK (sign-in and billing, Xiaomi channel): the permission listener.
 */
package com.u8.sdk.permission;

public interface IAutoPermissionListener {
    void onAutoPermissionFailed(String[] failedPermissions, String[] rejectedPermissions);

    void onAutoPermissionSuccess();
}
