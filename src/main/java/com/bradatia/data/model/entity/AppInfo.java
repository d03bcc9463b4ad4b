package com.bradatia.data.model.entity;

import android.graphics.drawable.Drawable;

/**
 * 应用信息（内录支持的应用列表）
 * The list is cached as JSON (NormalPreferences.setAppInfoList); a Drawable cannot go into JSON, so
 * the icon is kept in memory only.
 */
public class AppInfo {

    private String appName;
    private String pinyin;
    private transient Drawable appIcon;
    private boolean allow;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }
}
