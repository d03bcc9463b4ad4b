/*
 * Update check result with four read-only strings; callers compare update_flag as text and split
 * change_log themselves.
 */
package com.bradatia.data.model.entity;

/**
 * 版本更新：update_flag U 更新 / A 强制更新 / N 无更新，change_log 以;分隔
 */
public class Update {

    private String update_flag;
    private String update_url;
    private String version_str;
    private String change_log;

    public String getUpdate_flag() {
        return update_flag;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public String getVersion_str() {
        return version_str;
    }

    public String getChange_log() {
        return change_log;
    }
}
