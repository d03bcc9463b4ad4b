// Stand-in for the Honor HiAnalytics SDK: the header of a report.
package com.hihonor.hianalytics.hnha;

import java.util.Map;

public class ReportInfo {
    private String tag;
    private String uuid;
    private String imei;
    private String udid;
    private String sn;
    private String channel;
    private String androidId;
    private String userId;
    private String processName;
    private Map<String, String> customHeaders;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setCustomHeaders(Map<String, String> customHeaders) {
        this.customHeaders = customHeaders;
    }
}
