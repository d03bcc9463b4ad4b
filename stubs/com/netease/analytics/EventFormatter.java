// Stand-in for the NetEase analytics SDK: builds the JSON of events, sessions, metrics and activation.
package com.netease.analytics;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class EventFormatter {
    public static void copyProperties(Map<String, String> from, Map<String, String> to, boolean overwrite) {
        if (from == null || to == null) return;
        for (Map.Entry<String, String> e : from.entrySet()) {
            if (overwrite || !to.containsKey(e.getKey())) {
                to.put(e.getKey(), e.getValue());
            }
        }
    }

    public static String mapToJson(Map<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }

    public static void jsonToMap(String json, Map<String, String> map) {
        if (json == null || json.length() == 0 || map == null) return;
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
        }
    }

    public static String formatEvent(String type, String eventId, String sessionId, long time, int duration, String userId,
                                     double lat, double lng, String label, String extraData, Map<String, String> properties) {
        try {
            return new JSONObject()
                    .put("type", type).put("eventId", eventId).put("sessionId", sessionId).put("time", time)
                    .put("duration", duration).put("userId", userId).put("lat", lat).put("lng", lng)
                    .put("label", label).put("extraData", extraData)
                    .put("properties", new JSONObject(properties == null ? new java.util.HashMap<String, String>() : properties))
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String formatOpenSessionEvent(String sessionId, String userId, long startTime, long openTimes, long idle,
                                                double lat, double lng) {
        try {
            return new JSONObject()
                    .put("type", "session_open").put("sessionId", sessionId).put("userId", userId)
                    .put("startTime", startTime).put("openTimes", openTimes).put("idle", idle)
                    .put("lat", lat).put("lng", lng).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String formatCloseSessionEvent(String sessionId, long startTime, long closeTime, String userId,
                                                 double lat, double lng) {
        try {
            return new JSONObject()
                    .put("type", "session_close").put("sessionId", sessionId).put("startTime", startTime)
                    .put("closeTime", closeTime).put("userId", userId).put("lat", lat).put("lng", lng).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String formatMetrics(long uploadNum, String groups, long time, String appKey, String channel,
                                       String appVersion, String customId, Context context) {
        try {
            return new JSONObject()
                    .put("uploadNum", uploadNum).put("groups", groups).put("time", time).put("appKey", appKey)
                    .put("channel", channel).put("appVersion", appVersion).put("customId", customId)
                    .put("package", context == null ? null : context.getPackageName()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String formatActivationInfo(Context context, String appKey, String channel, String appVersion) {
        try {
            return new JSONObject()
                    .put("appKey", appKey).put("channel", channel).put("appVersion", appVersion)
                    .put("package", context == null ? null : context.getPackageName())
                    .put("osVersion", Build.VERSION.RELEASE).put("model", Build.MODEL).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
