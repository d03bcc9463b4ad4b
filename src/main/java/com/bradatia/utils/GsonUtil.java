package com.bradatia.utils;

import com.google.gson.Gson;

/**
 * Gson工具类
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * json转对象，解析失败返回null
     */
    public static Object toObject(String json, Class<?> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
