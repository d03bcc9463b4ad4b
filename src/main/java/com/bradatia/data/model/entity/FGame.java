/*
 * Game detail record that is only read: nothing in the class assigns its fields, and every field
 * has a plain getter.
 */
package com.bradatia.data.model.entity;

import java.util.List;

/**
 * 游戏详情
 */
public class FGame {

    /**
     * gameid is the only int field; every other scalar, including counts and score, is a String
     * that callers must parse.
     */
    private int gameid;
    private String gamename;
    private String category;
    private String disc;
    private String discount;
    private String distype;
    /**
     * downcnt, likecnt and sharecnt hold counts as text, so an empty or non-numeric value must be
     * handled where they are parsed.
     */
    private String downcnt;
    private String downlink;
    private String giftcnt;
    private String hot;
    /**
     * A list of image strings; getImage returns this list itself rather than a copy.
     */
    private List<String> image;
    private String icon;
    private String lang;
    private String likecnt;
    private String oneword;
    private String rebate;
    private String runtime;
    /**
     * score is text as well, so comparing scores needs parsing first.
     */
    private String score;
    private String sharecnt;
    /**
     * size is a String with no unit given in this class.
     */
    private String size;
    private String sys;
    private String type;
    private String verid;
    private String vername;

    public int getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getCategory() {
        return category;
    }

    public String getDisc() {
        return disc;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDistype() {
        return distype;
    }

    public String getDowncnt() {
        return downcnt;
    }

    public String getDownlink() {
        return downlink;
    }

    public String getGiftcnt() {
        return giftcnt;
    }

    public String getHot() {
        return hot;
    }

    public List<String> getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getLang() {
        return lang;
    }

    public String getLikecnt() {
        return likecnt;
    }

    public String getOneword() {
        return oneword;
    }

    public String getRebate() {
        return rebate;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getScore() {
        return score;
    }

    public String getSharecnt() {
        return sharecnt;
    }

    public String getSize() {
        return size;
    }

    public String getSys() {
        return sys;
    }

    public String getType() {
        return type;
    }

    public String getVerid() {
        return verid;
    }

    public String getVername() {
        return vername;
    }
}
