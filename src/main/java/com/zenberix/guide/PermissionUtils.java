package com.zenberix.guide;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {
    private static List<PermissionItem> config = new ArrayList<>();

    public static void setConfig(List<PermissionItem> items) {
        config = items;
    }

    public static PermissionItem getItem(String scene, String permission) {
        for (PermissionItem item : config) {
            if (TextUtils.equals(item.getScene(), scene) && TextUtils.equals(item.getPermission(), permission)) {
                return item;
            }
        }
        return null;
    }

    public static String getUsageMessage(String scene, String[] permissions) {
        return getUsageText(scene, Arrays.asList(permissions));
    }

    // 各权限的用途说明
    public static String getUsageText(String scene, List<String> permissions) {
        List<String> usages = new ArrayList<>();
        for (String permission : permissions) {
            PermissionItem item = getItem(scene, permission);
            if (item != null) {
                usages.add(item.getUsage());
            }
        }
        return TextUtils.join("；", usages);
    }

    // 权限名称，以“、”连接
    public static String getPermissionNames(List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (PermissionItem item : config) {
            if (permissions.contains(item.getPermission()) && !names.contains(item.getName())) {
                names.add(item.getName());
            }
        }
        return TextUtils.join("、", names);
    }
}
