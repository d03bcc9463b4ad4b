// Stand-in for the Honor HiAnalytics SDK: the device part of a report.
package com.hihonor.hianalytics.hnha;

public class SystemInfo {
    private String osVersion;
    private String romVersion;
    private String manufacturer;
    private String model;
    private String networkType;
    private String sn;
    private String appVersion;
    private String serviceName;
    private String oaid;
    private String userAgent;
    private String appKey;

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
