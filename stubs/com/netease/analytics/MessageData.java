// Stand-in for the NetEase analytics SDK: one event handed to the analytics thread.
package com.netease.analytics;

import java.util.Map;

public class MessageData {
    private final String type;
    private final String eventId;
    private final int duration;
    private final double latitude;
    private final double longitude;
    private final String label;
    private final String extraData;
    private final Map<String, String> properties;
    private final boolean sessionRequired;

    public MessageData(String type, String eventId, int duration, double latitude, double longitude, String label,
                       String extraData, Map<String, String> properties, boolean sessionRequired) {
        this.type = type;
        this.eventId = eventId;
        this.duration = duration;
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        this.extraData = extraData;
        this.properties = properties;
        this.sessionRequired = sessionRequired;
    }

    public String getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }

    public int getDuration() {
        return duration;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLabel() {
        return label;
    }

    public String getExtraData() {
        return extraData;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public boolean isSessionRequired() {
        return sessionRequired;
    }
}
