/*
 * Caches response JSON in the "request" preference file under a key built from an API tag and its
 * parameters, so a save and a later get with the same tag and parameters reach the same entry.
 */
package com.bradatia.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradatia.framework.AppManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口缓存：以接口标记和请求参数为key保存返回的json
 */
public class RequestPreferences {
    private static final String NAME = "request";

    private static RequestPreferences instance;

    public static RequestPreferences getInstance() {
        if (instance == null) {
            synchronized (RequestPreferences.class) {
                if (instance == null) {
                    instance = new RequestPreferences();
                }
            }
        }
        return instance;
    }

    private SharedPreferences sp() {
        return AppManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 参数按key排序，参数相同顺序不同时得到同一个key
     */
    private static String key(String tag, Map<String, Object> map) {
        // Values print through toString, so tag "list" with {type=game, page=1} gives
        // "list?{page=1, type=game}". Integer 1 and String "1" print alike, and a null map gives
        // plain "list", which differs from an empty map's "list?{}".
        return map == null ? tag : tag + "?" + new TreeMap<>(map);
    }

    public void save(String tag, Map<String, Object> map, String json) {
        sp().edit().putString(key(tag, map), json).apply();
    }

    /**
     * 没有缓存时返回null
     */
    public String get(String tag, Map<String, Object> map) {
        return sp().getString(key(tag, map), null);
    }
}
