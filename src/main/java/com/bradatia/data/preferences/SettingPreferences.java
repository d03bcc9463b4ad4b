/*
 * Gives access to the "setting" preference file. The only operation, clear(), removes every key in
 * that file, and apply() writes the change to disk in the background.
 */
package com.bradatia.data.preferences;

import android.content.Context;

import com.bradatia.framework.AppManager;

/**
 * 设置缓存(退出登录时清除)
 */
public class SettingPreferences {
    private static final String NAME = "setting";

    private static SettingPreferences instance;

    /**
     * Lazily created; the check inside the lock keeps a waiting thread from making a second
     * instance.
     */
    public static SettingPreferences getInstance() {
        if (instance == null) {
            synchronized (SettingPreferences.class) {
                if (instance == null) {
                    instance = new SettingPreferences();
                }
            }
        }
        return instance;
    }

    public void clear() {
        AppManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .edit().clear().apply();
    }
}
