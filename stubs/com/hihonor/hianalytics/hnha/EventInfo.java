// Stand-in for the Honor HiAnalytics SDK: one event of a report.
package com.hihonor.hianalytics.hnha;

import org.json.JSONObject;

public class EventInfo {
    private String eventId;
    private String packageName;
    private String packageVersion;
    private String requestId;
    private JSONObject content;
    private String topic;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
