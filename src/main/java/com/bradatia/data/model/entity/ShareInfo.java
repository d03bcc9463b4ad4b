/*
 * Fixed share target: all four values are set in the constructor and only read afterwards.
 */
package com.bradatia.data.model.entity;

/**
 * 分享渠道：名称、应用包名、图标和类型
 */
public class ShareInfo {

    private String name;
    private String packageName;
    /**
     * iconRes is an int resource id and type an int code, both passed through unchanged.
     */
    private int iconRes;
    private int type;

    public ShareInfo(String name, String packageName, int iconRes, int type) {
        this.name = name;
        this.packageName = packageName;
        this.iconRes = iconRes;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }
}
