/*
 * Wraps one shared Gson instance for turning JSON into objects and objects into JSON. parse
 * returns null for null or empty input. When Gson reports a parse error, parse logs the type name
 * and the message and returns null. to passes the object straight to Gson.
 */
package com.lorrorex.baselib;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 与实体互转(Gson)
 */
public class JSONHelper {
    private static final String TAG = "JSONHelper";

    public static final Gson GSON = new Gson();

    /**
     * 解析 JSON；空串或格式错误时返回 null
     */
    public static <T> T parse(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Log.e(TAG, "parse " + clazz.getSimpleName() + " failed: " + e.getMessage());
            return null;
        }
    }

    public static String to(Object object) {
        return GSON.toJson(object);
    }
}
