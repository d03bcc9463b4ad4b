// Stand-in for the NetEase analytics SDK: the event store, kept in memory (lost when the process ends).
package com.netease.analytics;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventDatabase {
    private static EventDatabase instance;

    /** Everything a transaction can roll back. */
    private static class State {
        final List<String> events = new ArrayList<>();
        final List<Long> eventMetrics = new ArrayList<>();
        final Map<Long, String> metrics = new LinkedHashMap<>();
        long uploadNumber;
        long sessionOpenTimes;

        State copy() {
            State s = new State();
            s.events.addAll(events);
            s.eventMetrics.addAll(eventMetrics);
            s.metrics.putAll(metrics);
            s.uploadNumber = uploadNumber;
            s.sessionOpenTimes = sessionOpenTimes;
            return s;
        }
    }

    private State state = new State();
    private State snapshot;
    private boolean transactionSuccessful;
    private String appKey;
    private String userId;
    private String superProperties = "{}";
    private String queuedCloseSessionEvent;
    private long lastSessionCloseTime;
    private long sessionStartTime;
    private boolean activated;
    private boolean appActivated;

    public static synchronized EventDatabase getInstance(Context context) {
        if (instance == null) instance = new EventDatabase();
        return instance;
    }

    public synchronized void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void saveUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getSuperProperties() {
        return superProperties;
    }

    public synchronized void saveSuperProperties(String json) {
        superProperties = json;
    }

    public synchronized boolean insertEvent(String event) {
        if (event == null) return false;
        state.events.add(event);
        state.eventMetrics.add(0L);
        return true;
    }

    public synchronized long getEventCount() {
        return state.events.size();
    }

    /** Events waiting for upload, in a batch or not. */
    public synchronized long getMarkedEventCount() {
        return state.events.size();
    }

    public synchronized long getDatabaseSize() {
        long size = 0;
        for (String e : state.events) size += e.length();
        return size;
    }

    public synchronized String getQueuedCloseSessionEvent() {
        String event = queuedCloseSessionEvent;
        queuedCloseSessionEvent = null;
        return event;
    }

    /** Queues the close event of the session just closed; null drops the one queued. */
    public synchronized boolean queueCloseSessionEvent(String event) {
        queuedCloseSessionEvent = event;
        if (event != null) lastSessionCloseTime = System.currentTimeMillis() / 1000L;
        return true;
    }

    public synchronized long getLastSessionCloseTime() {
        return lastSessionCloseTime;
    }

    public synchronized void saveSessionStartTime(long time) {
        sessionStartTime = time;
        state.sessionOpenTimes++;
    }

    public synchronized long getSessionOpenTimes() {
        return state.sessionOpenTimes;
    }

    public synchronized long increaseUploadNumber() {
        return ++state.uploadNumber;
    }

    /** Event count per event id among the events not yet in a batch, as JSON. */
    public synchronized String getGroups() {
        Map<String, Integer> groups = new LinkedHashMap<>();
        for (int i = 0; i < state.events.size(); i++) {
            if (state.eventMetrics.get(i) != 0L) continue;
            String id;
            try {
                id = new JSONObject(state.events.get(i)).optString("eventId", "");
            } catch (JSONException e) {
                id = "";
            }
            Integer n = groups.get(id);
            groups.put(id, n == null ? 1 : n + 1);
        }
        return new JSONObject(groups).toString();
    }

    public synchronized long insertMetrics(String summary, long uploadNumber) {
        if (summary == null) return -1;
        state.metrics.put(uploadNumber, summary);
        return uploadNumber;
    }

    /** Puts every event not yet in a batch into this batch. */
    public synchronized boolean markEvents(long metricsId) {
        for (int i = 0; i < state.eventMetrics.size(); i++) {
            if (state.eventMetrics.get(i) == 0L) state.eventMetrics.set(i, metricsId);
        }
        return !state.events.isEmpty();
    }

    public synchronized String getUploadJson() {
        JSONArray batches = new JSONArray();
        for (Map.Entry<Long, String> m : state.metrics.entrySet()) {
            JSONArray events = new JSONArray();
            for (int i = 0; i < state.events.size(); i++) {
                if (state.eventMetrics.get(i).equals(m.getKey())) events.put(state.events.get(i));
            }
            try {
                batches.put(new JSONObject().put("metrics", m.getValue()).put("events", events));
            } catch (JSONException ignored) {
            }
        }
        return batches.toString();
    }

    public synchronized void deleteUploadedData() {
        for (int i = state.events.size() - 1; i >= 0; i--) {
            if (state.eventMetrics.get(i) != 0L) {
                state.events.remove(i);
                state.eventMetrics.remove(i);
            }
        }
        state.metrics.clear();
    }

    public synchronized boolean isActivated() {
        return activated;
    }

    public synchronized void markActivated() {
        activated = true;
    }

    public synchronized boolean isAppActivated() {
        return appActivated;
    }

    public synchronized void markAppActivated() {
        appActivated = true;
    }

    public synchronized void beginTransaction() {
        snapshot = state.copy();
        transactionSuccessful = false;
    }

    public synchronized void setTransactionSuccessful() {
        transactionSuccessful = true;
    }

    public synchronized void endTransaction() {
        if (!transactionSuccessful && snapshot != null) state = snapshot;
        snapshot = null;
    }
}
