/*
 * Maps one row of the game_downloader table; xUtils stores each @Column field plus the inherited
 * fileSize and downloadSize columns under the names given. Only id and gameid are ints; the rest
 * are text, including counts and sizes such as downcnt and size, so numeric use needs parsing by
 * the caller. getDownloadUrl returns downlink, and the base class derives the apk path from it. So
 * downlink, not gameid, decides where the file lives and whether the game counts as downloaded or
 * installed.
 */
package com.bradatia.data.database;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 游戏下载记录，以游戏ID区分
 */
@Table(name = "game_downloader")
public class GameDownloaderEntity extends BaseDownloaderEntity {

    /**
     * Row id for xUtils. This class declares no accessor for it, so here it is only read by
     * toString.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Int game id. Nothing in this class ties it to the download path, which comes from downlink.
     */
    @Column(name = "gameid")
    private int gameid;
    /**
     * Shown in toString next to gameid.
     */
    @Column(name = "gamename")
    private String gamename;
    @Column(name = "category")
    private String category;
    @Column(name = "disc")
    private String disc;
    @Column(name = "discount")
    private String discount;
    @Column(name = "distype")
    private String distype;
    @Column(name = "downcnt")
    private String downcnt;
    /**
     * Download url returned by getDownloadUrl. Changing it points getFilePath at a different apk
     * and can flip isDownloaded and isInstalled.
     */
    @Column(name = "downlink")
    private String downlink;
    @Column(name = "giftcnt")
    private String giftcnt;
    @Column(name = "hot")
    private String hot;
    @Column(name = "image")
    private String image;
    @Column(name = "icon")
    private String icon;
    @Column(name = "lang")
    private String lang;
    @Column(name = "likecnt")
    private String likecnt;
    @Column(name = "oneword")
    private String oneword;
    @Column(name = "rebate")
    private String rebate;
    @Column(name = "runtime")
    private String runtime;
    @Column(name = "score")
    private String score;
    @Column(name = "sharecnt")
    private String sharecnt;
    /**
     * Size as text, separate from the inherited numeric fileSize that drives getProgress.
     */
    @Column(name = "size")
    private String size;
    @Column(name = "sys")
    private String sys;
    @Column(name = "type")
    private String type;
    /**
     * Version id and name are both text and are not compared anywhere in this class.
     */
    @Column(name = "verid")
    private String verid;
    @Column(name = "vername")
    private String vername;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDistype() {
        return distype;
    }

    public void setDistype(String distype) {
        this.distype = distype;
    }

    public String getDowncnt() {
        return downcnt;
    }

    public void setDowncnt(String downcnt) {
        this.downcnt = downcnt;
    }

    public String getDownlink() {
        return downlink;
    }

    public void setDownlink(String downlink) {
        this.downlink = downlink;
    }

    public String getGiftcnt() {
        return giftcnt;
    }

    public void setGiftcnt(String giftcnt) {
        this.giftcnt = giftcnt;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLikecnt() {
        return likecnt;
    }

    public void setLikecnt(String likecnt) {
        this.likecnt = likecnt;
    }

    public String getOneword() {
        return oneword;
    }

    public void setOneword(String oneword) {
        this.oneword = oneword;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSharecnt() {
        return sharecnt;
    }

    public void setSharecnt(String sharecnt) {
        this.sharecnt = sharecnt;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVerid() {
        return verid;
    }

    public void setVerid(String verid) {
        this.verid = verid;
    }

    public String getVername() {
        return vername;
    }

    public void setVername(String vername) {
        this.vername = vername;
    }

    @Override
    public String getDownloadUrl() {
        // A null downlink makes getFilePath null, so isDownloaded, getPackageName and isInstalled
        // all report not downloaded.
        return downlink;
    }

    @Override
    public String toString() {
        // Includes id, the game keys, downlink and the three inherited download fields; the
        // display columns are left out.
        return "GameDownloaderEntity{id=" + id + ", gameid=" + gameid + ", gamename='" + gamename
                + "', downlink='" + downlink + "', downloadSize=" + getDownloadSize() + ", fileSize=" + getFileSize()
                + ", downloading=" + isDownloading() + '}';
    }
}
