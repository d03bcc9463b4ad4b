package com.bradatia.data.model.response;

/**
 * A partner entry of the discover page. Only status "1" is shown; type selects how url opens
 * (empty or "1" in-app page, "2" browser, "4" NetEase reading).
 */
public class PartnerEntity {

    private String status;
    private String type;
    private String title;
    private String icon;
    private String url;
    private int showRightIvType;
    private String showRightIvUrl;

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getShowRightIvType() {
        return showRightIvType;
    }

    public String getShowRightIvUrl() {
        return showRightIvUrl;
    }
}
