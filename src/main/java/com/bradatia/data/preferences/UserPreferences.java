package com.bradatia.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradatia.framework.AppManager;

/**
 * 用户缓存(退出登录时清除)
 */
public class UserPreferences {
    private static final String NAME = "user";

    private static UserPreferences instance;

    public static UserPreferences getInstance() {
        if (instance == null) {
            synchronized (UserPreferences.class) {
                if (instance == null) {
                    instance = new UserPreferences();
                }
            }
        }
        return instance;
    }

    private SharedPreferences sp() {
        return AppManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有时返回null
     */
    public String getString(String key) {
        return sp().getString(key, null);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
