/*
 * Records analytics events for an Android app into a local event database and schedules their
 * upload, running every action as a numbered message on this handler's looper. handleMessage
 * dispatches each message code to a method, and nearly all of those methods build an event through
 * trackEvent, which merges timers, super properties and the last known location before inserting
 * it and calling checkUpload. Session open and close, login state, super properties and profile
 * changes all end up as rows in the same database. upload2 prepares a batch in a database
 * transaction and passes its JSON to a second handler on a shared worker thread, keeping the
 * uploading flag set until message 6 or 7 arrives here or preparation fails.
 */
package com.netease.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.analytics.log.Logger;

public class AnalyticsHandler extends Handler {
    public static final String TAG = "";
    /**
     * One worker thread is shared by every instance because the field is static, so network work
     * from all handlers queues on the same looper.
     */
    private static final HandlerThread workerThread = ThreadUtil2.createHandlerThread("");
    /**
     * Pending duration timers keyed by event id; each access is inside a synchronized block on
     * this map, and trackEvent removes the entry once it has used it.
     */
    private final Map<String, ThreadUtil2.EventTimer> eventTimers;
    /**
     * Properties merged into every event whose type passes the check in trackEvent; the map is
     * also written to the database as JSON whenever it changes and reloaded in init.
     */
    private final Map<String, String> superProperties;
    boolean autoUpload;
    boolean sendOnWifiOnly;
    private Context context;
    /**
     * Set when upload2 starts preparing a batch and cleared only by a failed preparation or
     * message 6 or 7, so it blocks a second upload while one is in flight.
     */
    private boolean uploading;
    private String userId;
    private String appKey;
    private String channel;
    private String appVersion;
    private String customId;
    private String sessionId;
    /**
     * Held in seconds (currentTimeMillis / 1000), like sessionCloseTime, so that idle times
     * computed from the two are in seconds.
     */
    private long sessionStartTime;
    /**
     * Only set by closeSession; before the first close in this process it stays 0, so
     * resumeSession sees a very large idle time and opens a new session.
     */
    private long sessionCloseTime;
    /**
     * Handler on the shared worker thread; upload2 sends it message 0 with the batch and activate
     * sends it message 1 with the activation string.
     */
    private Handler handler;
    private boolean sessionOpened;
    private String lastScreenName;
    /**
     * Filled by startLocation and by the listener; trackEvent uses it only when the caller passes
     * a latitude and longitude that are both zero.
     */
    private Location lastLocation = null;
    private LocationManager locationManager = null;
    /**
     * Starts at 0 so the first checkUpload with interval uploads enabled always schedules an
     * upload.
     */
    private long lastUploadTime = 0;

    public AnalyticsHandler(final Context context, final String appKey, final String channel, final String appVersion, final Looper looper,
                            final boolean autoUpload,  final boolean sendOnWifiOnly) {
        super(looper);
        this.context = context;
        this.appKey = appKey;
        this.channel = channel;
        this.appVersion = appVersion;
        this.autoUpload = autoUpload;
        this.sendOnWifiOnly = sendOnWifiOnly;
        userId = "";
        lastScreenName = "";
        sessionOpened = false;
        uploading = false;
        this.handler = new WorkHandler(this, workerThread.getLooper());
        eventTimers = new HashMap<String, ThreadUtil2.EventTimer>();
        superProperties = new HashMap<String, String>();
    }

    /**
     * Wraps the whole profile JSON as one string property of a da_user_profile event, so every
     * profile change passes through trackEvent and the ordinary upload path.
     */
    private void sendProfileEvent(JSONObject profile) throws JSONException {
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("$userProfile", profile.toString());
        trackEvent("", "da_user_profile", 0, 0, 0, "", "", extra, false);
    }

    /**
     * Runs on message 0. activateApp is called before the stored user id is read, so an activation
     * event recorded here carries the user id set by the constructor. A stored id equal to the
     * text "null" is treated as absent.
     */
    void init() {
        Logger.debug(TAG, "Initializing ...");
        EventDatabase.getInstance(this.context).setAppKey(this.appKey);
        this.activateApp();
        String userId;
        userId = EventDatabase.getInstance(this.context).getUserId();
        if (userId != null && !"null".equals(userId)){
            this.userId = userId;
            Logger.debug(TAG, "read userId from db: " + userId);
        }
        String superProperties = EventDatabase.getInstance(this.context).getSuperProperties();
        EventFormatter.jsonToMap(superProperties, this.superProperties);
        Logger.debug(TAG, "read SuperProperties from db: " + EventFormatter.mapToJson(this.superProperties));
    }

    /**
     * Copies the caller's properties into a JSON object and adds the amount and a millisecond
     * timestamp before sending it as a profile event; a JSONException propagates to handleMessage,
     * which logs it.
     */
    public void trackCharge(double value, Map<String, String> properties) throws JSONException {
        JSONObject profile = new JSONObject(properties);
        profile.put("", "profile_charges");
        profile.put("$amount", value);
        profile.put("", System.currentTimeMillis());
        sendProfileEvent(profile);
    }

    void setSendOnWifiOnly(Boolean sendOnWifiOnly) {
        this.sendOnWifiOnly = sendOnWifiOnly;
    }

    /**
     * A null or empty id is normalised to the same value logout stores. The login event is tracked
     * after userId is updated, so it carries the new id; a signup event follows only when the id
     * changed, e.g. old "a", new "b" gives login then signup with oldUserId a and newUserId b,
     * while logging in again as "b" gives only the login event.
     */
    void login(String userId) {
        String oldId = this.userId;
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        this.userId = userId;
        EventDatabase.getInstance(this.context).saveUserId(userId);
        trackEvent("", "da_u_login", 0, 0, 0, "", "", null, false);
        if (!oldId.equals(userId)) {
            Map<String, String> extra = new HashMap<String, String>();
            extra.put("oldUserId", oldId);
            extra.put("newUserId", userId);
            trackEvent("", "da_u_signup", 0, 0, 0, "", "", extra, false);
        }
    }

    void failMission(String missionId, String reason) {
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("missionId", missionId);
        extra.put("reason", reason);
        trackEvent("", "da_f_mission", 0, 0, 0, "", "", extra, false);
    }

    /**
     * With checkOpen true the event is dropped unless a session is open. A timer registered for
     * customEventId is always removed, but its duration and end time are used only when duration
     * is 0. Caller properties are copied first and super properties after with the other flag,
     * then the event is stored and checkUpload may trigger an upload. type must not be null:
     * equals on it would throw, and handleMessage would catch and log that.
     */
    void trackEvent(String type, String customEventId, int duration, double lat, double lng,
                    String label, String extraData, Map<String, String> properties, boolean checkOpen) {
        if (checkOpen && !isSessionOpened()) {
            Logger.debug(TAG, "Session is not opened, abort");
            return;
        }

        ThreadUtil2.EventTimer trackTimer = null;
        if (customEventId != null) {
            synchronized (eventTimers) {
                trackTimer = eventTimers.get(customEventId);
                eventTimers.remove(customEventId);
            }
        }
        long endTime = System.currentTimeMillis();
        if (duration == 0 && trackTimer != null) {
            duration = (int) trackTimer.getDuration();
            endTime = trackTimer.getEndTime();
        }

        Map<String, String> properties1 = new HashMap<String, String>();
        EventFormatter.copyProperties(properties, properties1, true);

        // Every call inside this class passes the same type literal that is compared here, so all
        // internally generated events carry the super properties.
        if (type.equals("")) {
            synchronized (superProperties) {
                EventFormatter.copyProperties(superProperties, properties1, false);
            }
        }

        // Both coordinates must be exactly zero to fall back, so an explicit location at latitude
        // 0 with a non-zero longitude is kept.
        if (lat == 0 && lng == 0 && lastLocation != null) {
            lat = lastLocation.getLatitude();
            lng = lastLocation.getLongitude();
        }

        String event = EventFormatter.formatEvent(type, customEventId, sessionId, endTime, duration, userId, lat, lng, label, extraData, properties1);

        EventDatabase.getInstance(this.context).insertEvent(event);
        Logger.debug(TAG, "Event is saved to db:\n" + event);
        checkUpload();
    }

    void sendProfileProperty(String key, String value, String type) throws JSONException {
        JSONObject profile = new JSONObject();
        profile.put("", type);
        profile.put(key, value);
        sendProfileEvent(profile);
    }

    /**
     * Starting a timer for an id that already has one replaces it, so the earlier start time is
     * lost.
     */
    public void startTimer(String eventId, TimeUnit timeUnit) {
        synchronized (eventTimers) {
            eventTimers.put(eventId, new ThreadUtil2.EventTimer(timeUnit));
            Logger.debug(TAG, String.format("trackTimer is called fot event with id = %s.", eventId));
        }
    }

    /**
     * Null keys and values become the text "null"; existing keys are overwritten. The full map,
     * not only the new entries, is rewritten to the database so a restart reloads the same set in
     * init. A null map changes and saves nothing.
     */
    public void registerSuperProperties(Map<String, String> properties) {
        synchronized (this.superProperties) {
            if (properties != null) {
                for (String key : properties.keySet()) {
                    if (key == null) {
                        key = "null";
                    }
                    String value = properties.get(key);
                    if (value == null) {
                        value = "null";
                    }
                    this.superProperties.put(key, value);
                }
                String data = EventFormatter.mapToJson(this.superProperties);
                EventDatabase.getInstance(this.context).saveSuperProperties(data);
                Logger.debug(TAG, "SuperProperties are registered: " + data);
            }
        }
    }

    void sendProfileMap(Map<String, String> value, String type) throws JSONException {
        JSONObject profile = new JSONObject(value);
        profile.put("", type);
        sendProfileEvent(profile);
    }

    /**
     * Mutates the caller's JSON object by adding the type entry before it is sent as a profile
     * event.
     */
    void updateProfileSuperProperties(JSONObject profileSuperProperty) throws JSONException {
        profileSuperProperty.put("", "profile_common");
        Logger.debug(TAG, "ProfileSuperProperties are updated: " + profileSuperProperty.toString());
        sendProfileEvent(profileSuperProperty);
    }

    void setSessionOpened(boolean opened) {
        this.sessionOpened = opened;
    }

    /**
     * Does nothing when a session is already open. A close event left queued by closeSession is
     * first written as a normal event, so the previous session ends in the database before the new
     * one starts; if that write fails it is queued again.
     */
    void openSession() {
        Logger.debug(TAG, "Begin to open session");
        if (this.isSessionOpened()) {
            Logger.debug(TAG, "Session is already opened, abort");
            return;
        }
        EventDatabase db = EventDatabase.getInstance(this.context);
        // Compared against getDatabaseSize; over the limit the session stays closed, so every
        // later event sent with checkOpen true is dropped until a later open succeeds.
        if (db.getDatabaseSize() > 500000L) {
            Logger.debug(TAG, "Database is over size, abort open");
            this.setSessionOpened(true);
            trackEvent("", "da_db_full", 0, 0, 0, "", "", null, false);
            this.setSessionOpened(false);
            return;
        }
        String closeSessionEvent = db.getQueuedCloseSessionEvent();
        if (closeSessionEvent != null) {
            if (!db.insertEvent(closeSessionEvent)) {
                Logger.debug(TAG, "Failed to save the queued close session event to db, restore it to queue");
                db.queueCloseSessionEvent(closeSessionEvent);
            }
            Logger.debug(TAG, "Queued close session event is saved to db");
        }
        // The start time and the open event are written in one transaction; setSessionOpened runs
        // only after setTransactionSuccessful, so an exception in between leaves the session
        // closed and the writes rolled back.
        db.beginTransaction();
        try {
            long lastSessionCloseTime = db.getLastSessionCloseTime();
            sessionStartTime = System.currentTimeMillis() / 1000L;
            db.saveSessionStartTime(sessionStartTime);

            long sessionOpenTimes = db.getSessionOpenTimes();
            sessionId = UUID.randomUUID().toString().toUpperCase();
            // Idle is the gap between the previous close and this start in seconds, e.g. close at
            // 1000 and start at 1300 gives 300; with no recorded close it is 0.
            long sessionIdle = (lastSessionCloseTime > 0) ? (sessionStartTime - lastSessionCloseTime) : 0;
            String dbEvent = EventFormatter.formatOpenSessionEvent(sessionId, userId, sessionStartTime, sessionOpenTimes, sessionIdle, 0, 0);
            Logger.debug(TAG, "Open session event is generated as: \n" + dbEvent);
            db.insertEvent(dbEvent);

            db.setTransactionSuccessful();
            this.setSessionOpened(true);
            Logger.debug(TAG, "Finish openning session");
        } finally {
            db.endTransaction();
        }
    }

    void setAutoUpload(Boolean enable) {
        this.autoUpload = enable;
    }

    void startMission(String missionId) {
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("missionId", missionId);
        trackEvent("", "da_s_mission", 0, 0, 0, "", "", extra, false);
    }

    public void registerSuperPropertiesOnce(Map<String, String> properties) {
        synchronized (this.superProperties) {
            if (properties != null) {
                for (String key : properties.keySet()) {
                    if (key == null) {
                        key = "null";
                    }
                    if (!this.superProperties.containsKey(key)) {
                        String value = properties.get(key);
                        if (value == null) {
                            value = "null";
                        }
                        this.superProperties.put(key, value);
                    }
                }
                String data = EventFormatter.mapToJson(this.superProperties);
                EventDatabase.getInstance(this.context).saveSuperProperties(data);
                Logger.debug(TAG, "SuperProperties are registered Once: " + data);
            }
        }
    }

    void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    /**
     * Chooses between a new session and continuing the old one by the idle time since
     * closeSession. Example: closed at 5000 s and resumed at 5045 s gives 45, which reopens the
     * same session with the same sessionId and start time; resumed at 5100 s gives 100, which
     * opens a new session and, if autoUpload is on, starts an upload.
     */
    void resumeSession() {
        Logger.debug(TAG, "Begin to resume session");
        if (this.isSessionOpened()) {
            Logger.debug(TAG, "Session is already opened, abort");
        } else {
            long time = System.currentTimeMillis() / 1000L;
            long sessionIdle = time - sessionCloseTime;
            if (sessionIdle > 60L) {
                Logger.debug(TAG, "Resume decides to open a new session");
                this.openSession();
                if (this.autoUpload) {
                    this.upload2();
                }
            } else {
                this.setSessionOpened(true);
                EventDatabase db = EventDatabase.getInstance(this.context);
                // Replaces the queued close event with null so that the next openSession does not
                // write the old session's close event.
                db.queueCloseSessionEvent(null);
                Logger.debug(TAG, "Resume decides to reopen the session, queued closed session event is removed.");
            }
        }
    }

    void completeMission(String missionId) {
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("missionId", missionId);
        trackEvent("", "da_c_mission", 0, 0, 0, "", "", extra, false);
    }

    /**
     * The close event is only queued, not inserted; it is written to the event table by the next
     * openSession or dropped by a quick resumeSession. The session is marked closed even when
     * queueing fails.
     */
    void closeSession() {
        Logger.debug(TAG, "Begin to close session");

        if (!this.isSessionOpened()) {
            Logger.debug(TAG, "Session is not opened, abort");
            return;
        }
        sessionCloseTime = System.currentTimeMillis() / 1000L;
        String dbEvent = EventFormatter.formatCloseSessionEvent(this.sessionId, this.sessionStartTime, sessionCloseTime, this.userId, 0, 0);
        Logger.debug(TAG, "Close session event is generated as:\n" + dbEvent);
        EventDatabase db = EventDatabase.getInstance(this.context);
        if (db.queueCloseSessionEvent(dbEvent)) {
            Logger.debug(TAG, "Close session is queued to db");
            Logger.debug(TAG, "Finish closing session");
        } else {
            Logger.debug(TAG, "Failed to close session");
        }
        this.setSessionOpened(false);
    }

    public void unregisterSuperProperty(String key) {
        synchronized (this.superProperties) {
            if (this.superProperties.containsKey(key)) {
                this.superProperties.remove(key);
                String data = EventFormatter.mapToJson(this.superProperties);
                EventDatabase.getInstance(this.context).saveSuperProperties(data);
                Logger.debug(TAG, String.format("%s in SuperProperties is unregistered: %s ", key, data));
            }
        }
    }

    /**
     * Two independent triggers. The count trigger uploads immediately once stored events exceed
     * the threshold. The interval trigger posts message 3 delayed by the interval, at most once
     * per interval: with a 30000 ms interval, events at t=100000 and t=120000 schedule one upload,
     * due at 130000, and an event at t=135000 schedules the next.
     */
    void checkUpload() {
        long count = EventDatabase.getInstance(this.context).getEventCount();
        if (UploadConfig.getInstance().isCountUploadEnabled() && count > UploadConfig.getInstance().getCountThreshold()) {
            this.upload2();
        }

        if (UploadConfig.getInstance().isIntervalUploadEnabled()) {
            long delay = UploadConfig.getInstance().getUploadInterval();
            long now = System.currentTimeMillis();
            if (now - lastUploadTime >= delay) {
                this.sendMessageDelayed(this.obtainMessage(3), delay);
                lastUploadTime = now;
                Logger.debug(TAG, String.format("call upload() after %d ms", delay));
            }

        }
    }

    void unsetProfile(String key) throws JSONException {
        JSONObject profile = new JSONObject();
        profile.put("", "profile_unset");
        profile.put(key, "");
        this.sendProfileEvent(profile);
    }

    /**
     * Gives up when an upload is running, when Wi-Fi is required and the network type is not wifi,
     * or when getMarkedEventCount returns 0 or less. Otherwise it numbers the batch, stores a
     * metrics summary, marks events with the metrics id and commits, then hands the JSON to the
     * worker handler.
     */
    void upload2() {
        Logger.debug(TAG, "Begin to upload");
        if (this.isUploading()) {
            Logger.debug(TAG, "Uploading is already in progress, abort");
            return;
        }
        if (this.sendOnWifiOnly && !NetworkUtil.getNetworkType(this.context).equals("wifi")) {
            Logger.debug(TAG, "Cancel uploading because wifi is not on, abort");
            return;
        }

        EventDatabase db = EventDatabase.getInstance(this.context);
        long markedCount = db.getMarkedEventCount();
        if (markedCount <= 0) {
            Logger.debug(TAG, "No marked for uploading events exists, abort");
            return;
        }
        db.beginTransaction();
        try {
            this.setUploading(true);

            // The number is increased inside the transaction, so a failed preparation rolls it
            // back along with the metrics row.
            long uploadNum = db.increaseUploadNumber();
            Logger.debug(TAG, "Upload number is increased to " + Long.toString(uploadNum));

            String groups = db.getGroups();
            String metricsSummary = EventFormatter.formatMetrics(uploadNum, groups, System.currentTimeMillis() / 1000L, this.appKey, this.channel, this.appVersion, this.customId, this.context);
            long metricsId = db.insertMetrics(metricsSummary, uploadNum);
            // insertMetrics signals failure with -1; markEvents is then skipped and the whole
            // transaction is left unsuccessful.
            boolean preparing = (metricsId != -1);
            if (!preparing) {
                Logger.debug(TAG, "Failed to save metrics to db");
            }
            Logger.debug(TAG, "Save metrics to db with metrics id: " + Long.toString(metricsId));
            if (preparing) {
                preparing = db.markEvents(metricsId);
                Logger.debug(TAG, "Mark events with metrics id " + Long.toString(metricsId));
            }
            if (preparing) {
                db.setTransactionSuccessful();
            } else {
                Logger.debug(TAG, "Failed to prepare uploading, rollback");
                this.setUploading(false);
                // Returning here still runs the finally block, which ends the transaction without
                // setTransactionSuccessful, so all writes since beginTransaction are rolled back.
                return;
            }
        } finally {
            db.endTransaction();
        }

        String jsonEvents = db.getUploadJson();
        Logger.debug(TAG, "Generate json string for uploading:\n" + jsonEvents);
        ThreadUtil2.MessagePayload msgPayload = new ThreadUtil2.MessagePayload(jsonEvents, "https://collector.example/receiver");
        // The worker thread receives the JSON and the endpoint as the two values of the payload;
        // if the message cannot be queued the flag is cleared so a later call can retry.
        boolean success = this.handler.sendMessage(this.handler.obtainMessage(0, msgPayload));
        if (success) {
            Logger.debug(TAG, "Finish preparing, launch real uploading ...");
        } else {
            Logger.debug(TAG, "Failed to launch real uploading, abort");
            this.setUploading(false);
            return;
        }
    }

    void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getAppKey() {
        return appKey;
    }

    boolean isSessionOpened() {
        return sessionOpened;
    }

    /**
     * Runs on the looper passed to the constructor, so the methods it calls execute one at a time
     * on that thread. The catch of Throwable keeps one failing message, such as a wrong cast of
     * message.obj, from leaving handleMessage and stopping that thread.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        try {
            switch (message.what) {
                case 0: {
                    this.init();
                    break;
                }
                case 8: {
                    this.activate();
                    break;
                }
                case 4: {
                    // The boolean read as isSessionRequired becomes trackEvent's checkOpen
                    // argument, deciding whether the event is dropped when no session is open.
                    MessageData data = (MessageData) message.obj;
                    String type = data.getType();
                    String customEventId = data.getEventId();
                    int duration = data.getDuration();
                    double lat = data.getLatitude();
                    double lng = data.getLongitude();
                    String label = data.getLabel();
                    String extra = data.getExtraData();
                    Map<String, String> properties = data.getProperties();
                    boolean nullable = data.isSessionRequired();
                    this.trackEvent(type, customEventId, duration, lat, lng, label, extra, properties, nullable);
                    break;
                }
                case 1: {
                    this.openSession();
                    break;
                }
                case 5: {
                    this.resumeSession();
                    break;
                }
                case 2: {
                    this.closeSession();
                    break;
                }
                case 3: {
                    this.upload2();
                    break;
                }
                // Deletes the rows of the finished upload and clears the uploading flag so the
                // next upload2 can proceed; message 7 clears the flag without deleting, leaving
                // those rows in the database.
                case 6: {
                    EventDatabase.getInstance(this.context).deleteUploadedData();
                    Logger.debug(TAG, "Uploaded data is deleted from db");
                    setUploading(false);
                    break;
                }
                case 7: {
                    setUploading(false);
                    break;
                }
                case 9: {
                    EventDatabase.getInstance(this.context).markActivated();
                    Logger.debug(TAG, "Mark app as activated");
                    break;
                }
                case 10: {
                    String userName = (String) message.obj;
                    this.login(userName);
                    Logger.debug(TAG, "Login as " + userName);
                    break;
                }
                case 11: {
                    this.logout();
                    Logger.debug(TAG, "Login out");
                    break;
                }
                case 12: {
                    String missionId = (String) message.obj;
                    this.startMission(missionId);
                    Logger.info(TAG, "Mission " + missionId + " began");
                    break;
                }
                case 13: {
                    String missionId = (String) message.obj;
                    this.completeMission(missionId);
                    Logger.info(TAG, "Mission " + missionId + " accomplished");
                    break;
                }
                case 14: {
                    ThreadUtil2.MessagePayload msgPayload = (ThreadUtil2.MessagePayload) message.obj;
                    String missionId = (String) msgPayload.first;
                    String reason = (String) msgPayload.second;
                    this.failMission(missionId, reason);
                    Logger.info(TAG, "Mission " + missionId + " failed");
                    break;
                }
                case 15: {
                    Boolean value = (Boolean) message.obj;
                    this.setAutoUpload(value);
                    Logger.debug(TAG, "Set auto upload on as " + value);
                    break;
                }
                case 16: {
                    Boolean value = (Boolean) message.obj;
                    this.setSendOnWifiOnly(value);
                    Logger.debug(TAG, "Set send on wifi on as " + value);
                    break;
                }
                case 40: {
                    this.setCustomId((String) message.obj);
                    Logger.debug(TAG, "Set custom id as " + message.obj);
                    break;
                }
                case 17: {
                    ThreadUtil2.MessagePayload msgPayload = (ThreadUtil2.MessagePayload) message.obj;
                    double lat = (Double) msgPayload.first;
                    double lng = (Double) msgPayload.second;
                    this.trackEvent("", "da_location", 0, lat, lng, "", "", null, false);
                    break;
                }
                case 18: {
                    // The previous screen name is captured before it is replaced, so each screen
                    // event records both the new and the preceding screen; the first one gets the
                    // constructor's initial value.
                    String screenName = (String) message.obj;
                    Map<String, String> extra = new HashMap<String, String>();
                    extra.put("screenName", screenName);
                    extra.put("lastScreenName", lastScreenName);
                    lastScreenName = screenName;
                    trackEvent("", "da_screen", 0, 0, 0, "", "", extra, false);
                    break;
                }
                case 19: {
                    ThreadUtil2.MessagePayload msgPayload = (ThreadUtil2.MessagePayload) message.obj;
                    String eventId = (String) msgPayload.first;
                    TimeUnit timeUnit = (TimeUnit) msgPayload.second;
                    this.startTimer(eventId, timeUnit);
                    break;
                }
                case 20: {
                    appBecomeActive();
                    break;
                }
                case 21: {
                    appEnterBackground();
                    break;
                }
                case 22: {
                    clearTimers();
                    break;
                }
                case 23: {
                    Map<String, String> properties = (Map<String, String>) message.obj;
                    this.registerSuperProperties(properties);
                    break;
                }
                case 24: {
                    Map<String, String> properties = (Map<String, String>) message.obj;
                    this.registerSuperPropertiesOnce(properties);
                    break;
                }
                case 25: {
                    String key = (String) message.obj;
                    this.unregisterSuperProperty(key);
                    break;
                }
                case 26: {
                    this.clearSuperProperties();
                    break;
                }
                case 33: {
                    this.deleteProfile();
                    break;
                }
                case 28: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> value = (Map<String, String>) message.obj;
                    this.sendProfileMap(value, "profile_set");
                    break;
                }
                case 29: {
                    ThreadUtil2.MessagePayload msgPayload = (ThreadUtil2.MessagePayload) message.obj;
                    String key = (String) msgPayload.first;
                    String value = (String) msgPayload.second;
                    this.sendProfileProperty(key, value, "profile_set");
                    break;
                }
                case 30: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> value = (Map<String, String>) message.obj;
                    this.sendProfileMap(value, "profile_set_once");
                    break;
                }
                case 31: {
                    ThreadUtil2.MessagePayload msgPayload = (ThreadUtil2.MessagePayload) message.obj;
                    String key = (String) msgPayload.first;
                    String value = (String) msgPayload.second;
                    this.sendProfileProperty(key, value, "profile_set_once");
                    break;
                }
                case 32: {
                    String key = (String) message.obj;
                    this.unsetProfile(key);
                    break;
                }
                case 34: {
                    ThreadUtil2.MessagePayload msgPayload = (ThreadUtil2.MessagePayload) message.obj;
                    double value = (Double) msgPayload.first;
                    Map<String, String> properties = (Map<String, String>) msgPayload.second;
                    this.trackCharge(value, properties);
                    break;
                }
                case 35: {
                    this.clearProfileCharges();
                    break;
                }
                case 36 : {
                    JSONObject profileSuperProperty = (JSONObject) message.obj;
                    this.updateProfileSuperProperties(profileSuperProperty);
                    break;
                }
                default:
                    Logger.debug(AnalyticsHandler.class.getName(), String.format("Can't handle this message：%d", message.what));
                    break;
            }
        } catch (Throwable throwable) {
            Logger.debug(TAG, "Exception occurs, name: " + throwable.toString() + " reason: " + throwable.getLocalizedMessage());
        }
    }

    boolean isUploading() {
        return uploading;
    }

    /**
     * Unlike activateApp, this does not record an event or mark anything itself; it only passes
     * the activation string to the worker handler as message 1, and the activated flag is set
     * separately by message 9.
     */
    void activate() {
        EventDatabase db = EventDatabase.getInstance(this.context);
        if (db.isActivated()) {
            Logger.debug(TAG, "This App has already been activated, abort");

        } else {
            String activation = EventFormatter.formatActivationInfo(this.context, this.appKey, this.channel, this.appVersion);
            Logger.debug(TAG, "Generate campaign info as " + activation);
            if (activation != null && activation.length() != 0) {
                boolean sending = this.handler.sendMessage(this.handler.obtainMessage(1, activation));
                if (!sending) {
                    Logger.debug(TAG, "Failed to start sending activation message");
                    return;
                }
                Logger.debug(TAG, "Sending activation message ...");
            } else {
                Logger.debug(TAG, "Campaign info is invalid, abort");
            }

        }
    }

    /**
     * Runs from init. Records the activation info as a da_activate event, turning its JSON fields
     * into event properties, and marks the app as activated so later inits skip it; invalid or
     * empty info returns without marking, so the next init tries again.
     */
    void activateApp() {
        EventDatabase db = EventDatabase.getInstance(this.context);
        if (db.isAppActivated()) {
            Logger.debug(TAG, "This App has already been app_activated, abort");

        } else {
            String activation = EventFormatter.formatActivationInfo(this.context, this.appKey, this.channel, this.appVersion);
            Logger.debug(TAG, "Generate app activation info as " + activation);
            if (activation == null || activation.length() == 0) {
                Logger.debug(TAG, "app activation info is invalid, abort");
                return;
            }
            Map<String, String> activationProperties = new HashMap<String, String>();
            EventFormatter.jsonToMap(activation, activationProperties);
            this.trackEvent("", "da_activate", 0, 0, 0, "", "", activationProperties, false);
            db.markAppActivated();
            Logger.debug(TAG, "Mark app as app_activated");
        }
    }

    /**
     * The logout event is tracked before userId is cleared, so it still carries the user who
     * logged out; the cleared id is then saved so init does not restore it.
     */
    void logout() {
        trackEvent("", "da_u_logout", 0, 0, 0, "", "", null, false);
        userId = "";
        EventDatabase.getInstance(this.context).saveUserId(userId);
    }

    public void clearTimers() {
        synchronized (eventTimers) {
            eventTimers.clear();
            Logger.debug(TAG, "all TrackTimers are cleared.");
        }
    }

    /**
     * For every timer, adds the time since its start to its accumulated duration and restarts it
     * now. Example: accumulated 2000 ms, started at 10000, backgrounded at 15000 gives 7000.
     * Location updates stop afterwards.
     */
    protected void appEnterBackground() {
        synchronized (eventTimers) {
            try {
                Iterator<Map.Entry<String, ThreadUtil2.EventTimer>> iter = eventTimers.entrySet().iterator();
                Map.Entry<String, ThreadUtil2.EventTimer> entry;
                String eventId;
                ThreadUtil2.EventTimer timer;
                long eventAccumulatedDuration;

                while (iter.hasNext()) {
                    entry = iter.next();

                    if (entry != null) {
                        eventId = entry.getKey();
                        timer = entry.getValue();
                        if (timer != null) {
                            eventAccumulatedDuration = timer.getAccumulatedDuration() + System.currentTimeMillis() - timer.getStartTime();
                            timer.setAccumulatedDuration(eventAccumulatedDuration);
                            timer.setStartTime(System.currentTimeMillis());
                            Logger.debug(TAG, String.format("EventTimer: eventId = %s, eventAccumulatedDuration = %d", eventId, eventAccumulatedDuration));
                        }
                    }

                }
            } catch (Exception e) {
                Logger.debug(getClass().getSimpleName(), "appEnterBackground error:" + e.getMessage());
            }
        }
        this.stopLocation();
    }

    /**
     * Resetting each start time to now means the next appEnterBackground adds only time spent in
     * the foreground, not the background gap. It then restarts location updates and, when
     * autoUpload is on, tries an upload.
     */
    protected void appBecomeActive() {
        synchronized (eventTimers) {
            try {
                Iterator<Map.Entry<String, ThreadUtil2.EventTimer>> iter = eventTimers.entrySet().iterator();
                Map.Entry<String, ThreadUtil2.EventTimer> entry;
                ThreadUtil2.EventTimer timer;

                while (iter.hasNext()) {
                    entry = iter.next();

                    if (entry != null) {
                        timer = entry.getValue();
                        if (timer != null) {
                            timer.setStartTime(System.currentTimeMillis());
                        }
                    }
                }
            } catch (Exception e) {
                Logger.debug(getClass().getSimpleName(), "appBecomeActive error:" + e.getMessage());
            }
        }
        this.startLocation();
        if (this.autoUpload) {
            this.upload2();
        }
    }

    /**
     * Writes an empty JSON object rather than deleting the stored value, so init reloads an empty
     * map.
     */
    public void clearSuperProperties() {
        synchronized (this.superProperties) {
            superProperties.clear();
            EventDatabase.getInstance(this.context).saveSuperProperties("{}");
            Logger.debug(TAG, "SuperProperties are cleared: {}");
        }
    }

    /**
     * Needs either location permission, else does nothing. GPS is preferred over the network
     * provider; lastLocation is seeded from the provider's last known fix, which can be null, and
     * updates are requested with a minimum of 15000 ms for GPS or 1000 ms for network and 10
     * metres. requestLocationUpdates without a looper argument delivers callbacks on the calling
     * thread's looper, which is this handler's thread when reached through handleMessage.
     */
    public void startLocation() {
        boolean permitted = false;
        if (context.getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED
                || context.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            permitted = true;
        }

        if (permitted) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                List<String> providers = locationManager.getProviders(true);
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    //如果是GPS
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15000, 10, locationListener);
                    Logger.debug(TAG, "Location service is provided by gps");
                } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    //如果是Network
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, locationListener);
                    Logger.debug(TAG, "Location service is provided by network");
                }
            }
        }
    }

    /**
     * Removes updates only when startLocation obtained a LocationManager; the permission is
     * checked again because removeUpdates is only reached while one of the two location
     * permissions is granted.
     */
    public void stopLocation() {
        boolean permitted = false;
        if (context.getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED
                || context.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            permitted = true;
        }
        if (permitted && locationManager != null) {
            locationManager.removeUpdates(locationListener);

            Logger.debug(TAG, "Location service is stoped.");
        }
    }

    /**
     * Sends a profile event that holds only the type entry, with no property keys.
     */
    void deleteProfile() throws JSONException {
        JSONObject profile = new JSONObject();
        profile.put("", "profile_delete");
        sendProfileEvent(profile);
    }

    public void clearProfileCharges() throws JSONException {
        JSONObject profile = new JSONObject();
        profile.put("", "profile_charges_clear");
        this.sendProfileEvent(profile);
    }

    /**
     * Only onLocationChanged has an effect: it replaces lastLocation, which later events use when
     * they carry no coordinates of their own. The other callbacks just log.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.debug("LocationListener","onStatusChanged is called. provider: " + provider + ", status: " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.debug("LocationListener","onProviderEnabled is called: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger.debug("LocationListener","onProviderDisabled is called: " + provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            Logger.debug("LocationListener","onLocationChanged is called");
            Logger.info("LocationListener","time: " + location.getTime());
            Logger.info("LocationListener","Longitude: " + location.getLongitude());
            Logger.info("LocationListener","Latitude: " + location.getLatitude());
            Logger.info("LocationListener","Altitude: " + location.getAltitude());
        }
    };
}
