package com.bradatia.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 字符串列表与缓存字符串(JSON数组)之间的转换
 */
public class ArrayHelper {

    private static final Gson GSON = new Gson();

    /**
     * 缓存字符串转列表；空字符串或无法解析时返回null
     */
    public static List<String> array2List(String array) {
        if (StringUtil.isNull(array)) {
            return null;
        }
        try {
            return GSON.fromJson(array, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 列表转缓存字符串；null列表返回null
     */
    public static String list2Array(List<String> list) {
        if (list == null) {
            return null;
        }
        return GSON.toJson(list);
    }
}
