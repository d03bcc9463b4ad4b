/*
 * Ad slot record: the location id is only read, and changetime only written from outside.
 */
package com.bradatia.data.model.entity;

/**
 * 广告原位（ad_location_id 1-10）
 */
public class Advertisement {

    private int ad_location_id;
    private String changetime;

    public int getAd_location_id() {
        return ad_location_id;
    }

    public void setChangetime(String changetime) {
        this.changetime = changetime;
    }
}
