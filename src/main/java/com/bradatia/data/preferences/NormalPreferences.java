package com.bradatia.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatia.data.model.entity.AppInfo;
import com.bradatia.framework.AppManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 普通缓存(退出登录不清除)
 */
public class NormalPreferences {
    /**
     * 与 baselibrary 的 NormalPreference 共用一个文件
     */
    private static final String NAME = "normal";

    private static NormalPreferences instance;

    public static NormalPreferences getInstance() {
        if (instance == null) {
            synchronized (NormalPreferences.class) {
                if (instance == null) {
                    instance = new NormalPreferences();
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

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 没有时返回0
     */
    public long getLong(String key) {
        return sp().getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * 没有时返回null
     */
    public Set<String> getStringSet(String key) {
        return sp().getStringSet(key, null);
    }

    public void putStringSet(String key, Set<String> values) {
        sp().edit().putStringSet(key, values).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * 内录支持的应用列表缓存，没有时返回空列表
     */
    public List<AppInfo> getAppInfoList() {
        String json = getString("app_info_list");
        List<AppInfo> list = null;
        if (json != null) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<AppInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<AppInfo>() : list;
    }

    public void setAppInfoList(List<AppInfo> list) {
        putString("app_info_list", new Gson().toJson(list));
    }
}
