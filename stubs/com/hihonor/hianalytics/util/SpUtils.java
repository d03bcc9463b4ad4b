// Stand-in for the Honor HiAnalytics SDK: the SDK's small key-value store, kept in memory here.
package com.hihonor.hianalytics.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpUtils {
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    public static String getString(String file, String key, String defValue) {
        String value = values.get(file + "/" + key);
        return value == null ? defValue : value;
    }

    public static void putString(String file, String key, String value) {
        if (value == null) {
            values.remove(file + "/" + key);
        } else {
            values.put(file + "/" + key, value);
        }
    }
}
