/*
 * Holds one ad record as plain fields with getters and setters, built on BaseAdEntity. Department,
 * id and title are fields of the base class that this class reads and writes directly, while the
 * other overridden getters expose fields declared here. The download links, the two server picture
 * fields and the list of Dl items are stored as given, with no checks or copies.
 */
package com.bradatia.data.model.entity;

import com.bradatia.framework.entity.BaseAdEntity;

import java.util.List;

public class Ad extends BaseAdEntity {
    /**
     * This is the only int field here, so it reads 0 until set; the string fields start null
     * except is_red.
     */
    private int ad_location_id;

    private String ad_description, ad_type, choose_browser;
    private String download_android, download_ios, game_id;
    private String server_pic_a, server_pic_i, tj_url, go_url,is_red;
    /**
     * Holds the list reference exactly as passed to the setter and stays null until set.
     */
    private List<Dl> download_desc;

    public Ad() {
        // A new ad starts with is_red as the string "0" rather than null, so callers comparing it
        // get a value before any setter runs.
        is_red = "0";
    }

    @Override
    public String getChoose_browser() {
        return choose_browser;
    }

    public void setChoose_browser(String choose_browser) {
        this.choose_browser = choose_browser;
    }

    public String getIs_red() {
        return is_red;
    }

    public void setIs_red(String is_red) {
        this.is_red = is_red;
    }

    @Override
    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    /**
     * Reads the inherited department field; the override adds no logic of its own.
     */
    @Override
    public String getDepartment() {
        return department;
    }

    @Override
    public void setDepartment(String department) {
        this.department = department;
    }

    public int getAd_location_id() {
        return ad_location_id;
    }

    public void setAd_location_id(int ad_location_id) {
        this.ad_location_id = ad_location_id;
    }

    /**
     * The id is kept as a string here, unlike the int location id.
     */
    @Override
    public String getAd_id() {
        return ad_id;
    }

    @Override
    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    @Override
    public String getAd_title() {
        return ad_title;
    }

    @Override
    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_description() {
        return ad_description;
    }

    public void setAd_description(String ad_description) {
        this.ad_description = ad_description;
    }

    @Override
    public String getDownload_android() {
        return download_android;
    }

    public void setDownload_android(String download_android) {
        this.download_android = download_android;
    }

    public String getDownload_ios() {
        return download_ios;
    }

    public void setDownload_ios(String download_ios) {
        this.download_ios = download_ios;
    }

    public String getServer_pic_a() {
        return server_pic_a;
    }

    public void setServer_pic_a(String server_pic_a) {
        this.server_pic_a = server_pic_a;
    }

    public String getServer_pic_i() {
        return server_pic_i;
    }

    public void setServer_pic_i(String server_pic_i) {
        this.server_pic_i = server_pic_i;
    }

    @Override
    public String getGo_url() {
        return go_url;
    }

    public void setGo_url(String go_url) {
        this.go_url = go_url;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getTj_url() {
        return tj_url;
    }

    public void setTj_url(String tj_url) {
        this.tj_url = tj_url;
    }

    public List<Dl> getDownload_desc() {
        return download_desc;
    }

    public void setDownload_desc(List<Dl> download_desc) {
        this.download_desc = download_desc;
    }
}
