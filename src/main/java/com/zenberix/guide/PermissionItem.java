package com.zenberix.guide;

import com.alibaba.fastjson.JSONObject;

public class PermissionItem {
    private final String scene;
    private final String name;
    private final String usage;
    private final String guideMessage;
    private final boolean forced;
    private String permission;

    public PermissionItem(JSONObject object) {
        scene = object.getString("scene");
        name = object.getString("name");
        usage = object.getString("usage");
        guideMessage = object.getString("guideMessage");
        forced = object.getBooleanValue("forced");
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    public String getScene() {
        return scene;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }

    public String getGuideMessage() {
        return guideMessage;
    }

    public boolean isForced() {
        return forced;
    }
}
