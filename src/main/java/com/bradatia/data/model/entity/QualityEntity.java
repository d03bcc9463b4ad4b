/*
 * Picker option for quality: key, name and display fields are set one by one, while only key,
 * qualityNick and vip can be read back.
 */
package com.bradatia.data.model.entity;

/**
 * 画质、音质选项：key 取值，showName/qualityNick 显示名，vip 是否会员专享
 */
public class QualityEntity {

    private String key;
    /**
     * name and showName have setters but no getters in this class.
     */
    private String name;
    private String showName;
    private String qualityNick;
    private boolean vip;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getQualityNick() {
        return qualityNick;
    }

    public void setQualityNick(String qualityNick) {
        this.qualityNick = qualityNick;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
