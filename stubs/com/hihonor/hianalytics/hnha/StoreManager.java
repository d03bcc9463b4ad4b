// Stand-in for the Honor HiAnalytics SDK: stored ids and headers per app; only the uuid is ever stored here.
package com.hihonor.hianalytics.hnha;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StoreManager {
    private static final Map<String, String> uuids = new ConcurrentHashMap<>();

    public static boolean isUuidSupported(String appId, String serviceTag) {
        return true;
    }

    public static String getUuid(String appId, String serviceTag) {
        return "";
    }

    public static String getCachedUuid(String appId, String serviceTag) {
        String uuid = uuids.get(appId + "/" + serviceTag);
        return uuid == null ? "" : uuid;
    }

    public static void saveUuid(String uuid, String appId, String serviceTag) {
        if (uuid != null) uuids.put(appId + "/" + serviceTag, uuid);
    }

    public static String getUserId(String appId, String serviceTag) {
        return "";
    }

    public static Map<String, String> getCustomHeaders(String appId) {
        return new HashMap<>();
    }

    public static String getOaid(String appId) {
        return "";
    }

    public static String getUserAgent(String appId) {
        return "";
    }

    public static String getAppKey(String appId) {
        return "";
    }
}
