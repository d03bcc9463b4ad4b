// Stand-in for the Honor HiAnalytics SDK: which device id a report carries, and its value.
package com.hihonor.hianalytics.hnha;

public class IdInfo {
    public enum IdType {
        SN, IMEI, UDID, NONE
    }

    private final IdType idType;
    private final String idValue;

    public IdInfo(IdType idType, String idValue) {
        this.idType = idType;
        this.idValue = idValue;
    }

    public IdType getIdType() {
        return idType;
    }

    public String getIdValue() {
        return idValue;
    }
}
