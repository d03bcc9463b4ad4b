package com.bradatia.data.model.entity;

import java.io.Serializable;

/**
 * 广告的下载信息（Ad.download_desc）
 */
public class Dl implements Serializable {

    private String a_download_url;
    private String app_id;
    private String app_intro;
    private String app_name;
    private String display;
    private String flag;
    private String i_download_url;
    private String play_num;
    private String play_text;
    private String size_num;
    private String size_text;
    private String type_id;

    public String getA_download_url() {
        return a_download_url;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_intro() {
        return app_intro;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getDisplay() {
        return display;
    }

    public String getFlag() {
        return flag;
    }

    public String getI_download_url() {
        return i_download_url;
    }

    public String getPlay_num() {
        return play_num;
    }

    public String getPlay_text() {
        return play_text;
    }

    public String getSize_num() {
        return size_num;
    }

    public String getSize_text() {
        return size_text;
    }

    public String getType_id() {
        return type_id;
    }
}
