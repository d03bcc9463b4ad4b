/*
 * Holds one forecast entry as twelve string fields whose setters store values as given. Every
 * getter returns an empty string in place of null, so callers need no null checks, while toString
 * reads the raw fields.
 */
package com.bradatia.data.model.entity;

/**
 * 预测信息
 */

public class Forecast {
    /**
     * All values are text, so high and low are not parsed into numbers; any ordering or arithmetic
     * on them has to convert them first.
     */
    private String date;
    private String high;
    private String low;
    private String ymd;
    private String week;
    private String sunrise;
    private String sunset;
    private String aqi;
    private String fx;
    private String fl;
    private String type;
  private String notice;

    public String getDate() {
        // Every getter below follows the same null-to-empty rule, so a field that was never set
        // reads as "" and cannot be told apart from one set to an empty string.
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHigh() {
        return high == null ? "" : high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low == null ? "" : low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getYmd() {
        return ymd == null ? "" : ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getWeek() {
        return week == null ? "" : week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getSunrise() {
        return sunrise == null ? "" : sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset == null ? "" : sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getAqi() {
        return aqi == null ? "" : aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getFx() {
        return fx == null ? "" : fx;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    public String getFl() {
        return fl == null ? "" : fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotice() {
        return notice  == null ? "" : notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Uses the fields directly, not the getters, so an unset high prints as high='null' while
     * getHigh() returns "".
     */
    @Override
    public String toString() {
        return "Forecast{" +
                "date='" + date + '\'' +
                ", high='" + high + '\'' +
                ", low='" + low + '\'' +
                ", ymd='" + ymd + '\'' +
                ", week='" + week + '\'' +
                ", sunrise='" + sunrise + '\'' +
                ", sunset='" + sunset + '\'' +
                ", aqi='" + aqi + '\'' +
                ", fx='" + fx + '\'' +
                ", fl='" + fl + '\'' +
                ", type='" + type + '\'' +
                ", notice='" + notice + '\'' +
                '}';
    }
}
