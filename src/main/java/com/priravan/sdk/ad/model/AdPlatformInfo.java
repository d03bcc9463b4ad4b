package com.priravan.sdk.ad.model;

/**
 * 广告位下配置的一个第三方广告平台
 */
public class AdPlatformInfo {
    /** 平台id，2 为爱酷 */
    private int platId;
    /** 平台上的应用id */
    private String platAppId;
    /** 平台上的广告位id */
    private String platAdPlacesId;

    public int getPlatId() {
        return platId;
    }

    public String getPlatAppId() {
        return platAppId;
    }

    public String getPlatAdPlacesId() {
        return platAdPlacesId;
    }
}
