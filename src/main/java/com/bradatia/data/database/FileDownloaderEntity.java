/*
 * Maps one row of the file_downloader table; xUtils stores each @Column field, plus the inherited
 * fileSize and downloadSize columns, under the given names. FileDownloaderManager finds rows by
 * fileUrl or by ad_location_id and deletes them by fileType. On update it copies the stored id
 * into this object, so id decides which row gets overwritten. getDownloadUrl hands fileUrl to the
 * base class, which turns it into the apk path behind every download state.
 */
package com.bradatia.data.database;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 文件下载记录（下载广告 advertisement、下载应用列表 feimo），以下载地址区分
 */
@Table(name = "file_downloader")
public class FileDownloaderEntity extends BaseDownloaderEntity {

    /**
     * Row id. saveOrUpdate sets it from the stored row so that xUtilsDb.DB.update overwrites that
     * row instead of inserting a new one.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Key for findByFileUrl and saveOrUdateByFileUrl, and the url the apk path is made from.
     */
    @Column(name = "fileUrl")
    private String fileUrl;
    /**
     * Rows whose value is exactly "feimo" are removed by
     * FileDownloaderManager.deleteByFileTypeFeiMo.
     */
    @Column(name = "fileType")
    private String fileType;
    /**
     * Key for findByAdLocationId and the ad-location save and delete helpers. When rows share a
     * value, only the first match is found or updated, while deleteAllByAdLocationId removes them
     * all.
     */
    @Column(name = "ad_location_id")
    private int ad_location_id;
    @Column(name = "ad_id")
    private String ad_id;
    @Column(name = "game_id")
    private String game_id;
    @Column(name = "a_download_url")
    private String a_download_url;
    @Column(name = "app_id")
    private String app_id;
    @Column(name = "app_intro")
    private String app_intro;
    @Column(name = "app_name")
    private String app_name;
    @Column(name = "display")
    private String display;
    @Column(name = "i_download_url")
    private String i_download_url;
    @Column(name = "flag")
    private String flag;
    @Column(name = "play_num")
    private String play_num;
    @Column(name = "play_text")
    private String play_text;
    @Column(name = "size_num")
    private String size_num;
    @Column(name = "size_text")
    private String size_text;
    @Column(name = "type_id")
    private String type_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getAd_location_id() {
        return ad_location_id;
    }

    public void setAd_location_id(int ad_location_id) {
        this.ad_location_id = ad_location_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setA_download_url(String a_download_url) {
        this.a_download_url = a_download_url;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_intro() {
        return app_intro;
    }

    public void setApp_intro(String app_intro) {
        this.app_intro = app_intro;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setI_download_url(String i_download_url) {
        this.i_download_url = i_download_url;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getPlay_text() {
        return play_text;
    }

    public void setPlay_text(String play_text) {
        this.play_text = play_text;
    }

    public String getSize_num() {
        return size_num;
    }

    public void setSize_num(String size_num) {
        this.size_num = size_num;
    }

    public String getSize_text() {
        return size_text;
    }

    public void setSize_text(String size_text) {
        this.size_text = size_text;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    @Override
    public String getDownloadUrl() {
        // A null fileUrl makes getFilePath return null, so the entity is then neither downloaded
        // nor installed.
        return fileUrl;
    }

    @Override
    public String toString() {
        // Printed by the log line in FileDownloaderManager.save. It holds only the key, ad and
        // size fields, not the app text columns.
        return "FileDownloaderEntity{id=" + id + ", fileUrl='" + fileUrl + "', fileType='" + fileType
                + "', ad_location_id=" + ad_location_id + ", ad_id='" + ad_id + "', app_name='" + app_name
                + "', downloadSize=" + getDownloadSize() + ", fileSize=" + getFileSize()
                + ", downloading=" + isDownloading() + '}';
    }
}
