/*
 * Holds one banner ad's fields read from XML, with string constants whose values equal the field
 * names. It keeps three image URLs, a main one and two spares. getServer_pic_a_chooice picks one
 * of them at random on its first call and keeps it. getLocal_pic derives a file name from that
 * pick, so until a pick exists getLocal_pic returns whatever was set directly.
 */
package com.bradatia.data.banner;

import android.util.Log;

import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BannerEntity extends BaseXMLEntity {

    public static final String HTTPSERVER = "httpserver";
    public static final String SERVER_PIC_A = "server_pic_a";//主图
    public static final String SERVER_PIC_SE = "server_pic_a_se";//备用第二张图
    public static final String SERVER_PIC_TH = "server_pic_a_th";//备用第三张图
    public static final String SERVER_PIC_I = "server_pic_i";
    public static final String LOCAL_PIC = "local_pic";//本地图片下载的文件名
    public static final String GO_URL = "go_url";
    public static final String DOWNLOAD_ANDROID = "download_android";
    public static final String DOWNLOAD_IOS = "download_ios";
    public static final String GAME_ID = "game_id";
    public static final String AD_ID = "ad_id";
    public static final String FMSTART = "fmstart";
    public static final String FACEINFO = "faceinfo";
    public static final String CHOOSE_BROWSER = "choose_browser";

    /**
     * Starts empty and is never reassigned. getHttpservers returns this list itself, so edits made
     * by callers change the entity.
     */
    private List<String> httpservers = new ArrayList<>();
    private String server_pic_a;
    private String server_pic_a_chooice;//记录第一次选择的图片
    private String local_pic;
    private String server_pic_a_se;
    private String server_pic_a_th;
    private String server_pic_i;
    private String go_url;//网址
    private String download_android;
    private String download_ios;
    private String game_id;
    private String ad_id;
    private String choose_browser;


    public void addHttpservers(String url) {
        httpservers.add(url);
    }

    public String getServer_pic_i() {
        return server_pic_i;
    }

    public void setServer_pic_i(String server_pic_i) {
        this.server_pic_i = server_pic_i;
    }

    /**
     * Removes only the first entry equal to url; if nothing matches, the list is unchanged.
     */
    public void removeHttpservers(String url) {
        httpservers.remove(url);
    }

    public List<String> getHttpservers() {
        return httpservers;
    }

    public String getDownload_ios() {
        return download_ios;
    }

    public void setDownload_ios(String download_ios) {
        this.download_ios = download_ios;
    }

    public String getGo_url() {
        return go_url;
    }

    public void setGo_url(String go_url) {
        this.go_url = go_url;
    }

    public String getDownload_android() {
        return download_android;
    }

    public void setDownload_android(String download_android) {
        this.download_android = download_android;
    }

    public String getServer_pic_a_chooice() {
        // Double-checked under the entity's lock so that concurrent first calls roll only once.
        // nextInt(3) gives 0, 1 or 2 with equal chance: 0 takes the main image, 1 the second and 2
        // the third. For example, a roll of 2 with server_pic_a_th unset reaches the fallback
        // below and stores server_pic_a. If the main image is unset too, the pick stays unset and
        // the next call rolls again.
        if (StringUtil.isNull(server_pic_a_chooice)) {
            synchronized (this) {
                if (StringUtil.isNull(server_pic_a_chooice)) {
                    int rand = new Random().nextInt(3);
                    Log.i(tag, "random fm ad  int = " + rand);
                    switch (rand) {
                        case 0:
                            server_pic_a_chooice = server_pic_a;
                            break;
                        case 1:
                            server_pic_a_chooice = server_pic_a_se;
                            break;
                        case 2:
                            server_pic_a_chooice = server_pic_a_th;
                            break;

                    }
                }
            }
        }

        // This fallback runs outside the lock, after the random pick.
        if (StringUtil.isNull(server_pic_a_chooice)) {
            server_pic_a_chooice = server_pic_a;//如果备用图为空就换成主图
        }
        return server_pic_a_chooice;
    }

    /**
     * Replaces the stored pick. A value that StringUtil.isNull treats as unset makes the next
     * getter call roll again.
     */
    public void setServer_pic_a_chooice(String server_pic_a_chooice) {
        this.server_pic_a_chooice = server_pic_a_chooice;
    }

    public void setServer_pic_a(String server_pic_a) {
        this.server_pic_a = server_pic_a;
    }

    /**
     * Takes the file name from the chosen image URL. For example "x/y/banner.jpg" gives
     * "banner.jpg". It recomputes only when no name is stored or the stored one is not the last
     * segment of the chosen URL. If no image was chosen yet, it returns whatever was set.
     */
    public String getLocal_pic() {
        if (server_pic_a_chooice != null && (local_pic == null || !server_pic_a_chooice.endsWith("/" + local_pic))) {//取所选图片地址的文件名
            String[] symbol = server_pic_a_chooice.split("/");
            // If the chosen URL ends in "/", this yields the segment before it, because split
            // drops trailing empty strings. Such a name never passes the endsWith check, so it is
            // rebuilt on every call.
            local_pic = symbol[symbol.length - 1];
        }
        return local_pic;
    }

    public void setLocal_pic(String local_pic) {
        this.local_pic = local_pic;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getServer_pic_a_th() {
        return server_pic_a_th;
    }

    public void setServer_pic_a_th(String server_pic_a_th) {
        this.server_pic_a_th = server_pic_a_th;
    }

    public String getServer_pic_a_se() {
        return server_pic_a_se;
    }

    public void setServer_pic_a_se(String server_pic_a_se) {
        this.server_pic_a_se = server_pic_a_se;
    }

    public String getChoose_browser() {
        return choose_browser;
    }

    public void setChoose_browser(String choose_browser) {
        this.choose_browser = choose_browser;
    }
}
