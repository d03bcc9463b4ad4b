/*
 * Wraps the "user" preference file through the inherited BasePreference. Its getters fall back to
 * null or to a default the caller supplies, and clear() empties the whole file.
 */
package com.bradatia.data.preferences;

import com.briretra.baselibrary.sp.basesp.BasePreference;

/**
 * 用户缓存(退出登录时清除)
 */
public class UserPreferences extends BasePreference {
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

    @Override
    protected String getName() {
        return NAME;
    }

    /**
     * 没有时返回null
     */
    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    /**
     * The caller picks the default, e.g. -1, to tell a missing key apart from a stored 0.
     */
    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void clear() {
        getPreferences().edit().clear().apply();
    }
}
