/*
 * Reads and writes a preference file that is kept across logout, through the inherited
 * getPreferences() and putString. The getters fall back to null or 0 when a key is missing.
 * getAppInfoList and setAppInfoList store a list of AppInfo as one Gson JSON string under
 * "app_info_list".
 */
package com.bradatia.data.preferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatia.data.model.entity.AppInfo;
import com.briretra.baselibrary.sp.basesp.BasePreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 普通缓存(退出登录不清除)
 */
public class NormalPreferences extends BasePreference {
    /**
     * 与 baselibrary 的 NormalPreference 共用一个文件
     */
    private static final String NAME = "normal";

    private static NormalPreferences instance;

    /**
     * Created lazily on first use; the second check inside the lock stops a thread that was
     * waiting from building another instance.
     */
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
     * 没有时返回0
     */
    public long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    /**
     * 没有时返回null
     */
    public Set<String> getStringSet(String key) {
        // The set comes straight from SharedPreferences, which must not be changed in place, so
        // copy it before editing.
        return getPreferences().getStringSet(key, null);
    }

    public void putStringSet(String key, Set<String> values) {
        getPreferences().edit().putStringSet(key, values).apply();
    }

    /**
     * 内录支持的应用列表缓存，没有时返回空列表
     */
    public List<AppInfo> getAppInfoList() {
        String json = getString("app_info_list");
        List<AppInfo> list = null;
        if (json != null) {
            try {
                // The anonymous TypeToken keeps the List<AppInfo> element type, so Gson builds
                // AppInfo objects and not generic maps. Malformed JSON lands in the catch and ends
                // as an empty list.
                list = new Gson().fromJson(json, new TypeToken<List<AppInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new empty list is returned when nothing usable is stored, including a saved JSON null,
        // and edits to it are not saved unless the list is passed to setAppInfoList.
        return list == null ? new ArrayList<AppInfo>() : list;
    }

    public void setAppInfoList(List<AppInfo> list) {
        putString("app_info_list", new Gson().toJson(list));
    }
}
