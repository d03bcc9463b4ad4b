/*
 * Wraps typed reads and writes to a private SharedPreferences file whose name each subclass
 * supplies. Every call looks the file up again through AppManager's context, so nothing is cached
 * here; writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.briretra.baselibrary.sp.basesp;

import android.content.Context;
import android.content.SharedPreferences;

import com.briretra.baselibrary.manager.AppManager;

/**
 * SharedPreferences 基类，每个子类对应一个以 getName() 命名的文件
 */
public abstract class BasePreference {

    /**
     * 文件名
     */
    protected abstract String getName();

    /**
     * Opened through the context held by AppManager, so AppManager must have one first.
     */
    protected SharedPreferences getPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return AppManager.getInstance().getContext().getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        // After removal a read of this key returns the caller's default.
        getPreferences().edit().remove(key).apply();
    }
}
