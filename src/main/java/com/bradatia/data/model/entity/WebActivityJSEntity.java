/*
 * Serializable set of options for a web page screen: url, title, a script string, a leave tip,
 * right-side text and image, close button, title change flag and an action code. All fields are
 * public and can be written directly. Four constructors fill growing subsets, and any field a
 * constructor skips keeps its declared default. toString prints only the first eight options.
 */
package com.bradatia.data.model.entity;

import java.io.Serializable;

public class WebActivityJSEntity implements Serializable {
    public static final int SOUND_NATIVE=291;

    public String url;
    public String title;
    public String js;
    /**
     * Off by default; only the seven-, eight- and nine-argument constructors set it and leaveTip.
     */
    public boolean isTip=false;
    public String leaveTip;
    public boolean isShowRightTv=false;
    public String rightShowTip="";
    /**
     * True by default; only the eight- and nine-argument constructors or setShowClose can turn it
     * off.
     */
    public boolean isShowClose=true;

    /**
     * Stays 0 unless the nine-argument constructor or a direct field write sets it.
     */
    public int action;

    /**
     * No constructor or setter sets this; only a direct field write changes it from false.
     */
    public boolean isChangeTitle=false;//是否可更改标题
    /**
     * Default 0 with a null url; both change only through their setters or field writes.
     */
    public int showRightIvType =0;//右边显示图片类型
    public String showRightIvUrl=null;//右边图片url

    @Override
    public String toString() {
        return "WebActivityJSEntity{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", js='" + js + '\'' +
                ", isTip=" + isTip +
                ", leaveTip='" + leaveTip + '\'' +
                ", isShowRightTv=" + isShowRightTv +
                ", rightShowTip='" + rightShowTip + '\'' +
                ", isShowClose=" + isShowClose +
                '}';
    }

    /**
     * Keeps every other field at its default, including isShowClose true and rightShowTip "".
     */
    public WebActivityJSEntity(String url, String title, String js) {
        this.url = url;
        this.title = title;
        this.js = js;
    }

    /**
     * Assigns leaveTip last, but the order has no effect since every assignment is independent.
     */
    public WebActivityJSEntity(String url, String title, String js, boolean isTip, String leaveTip, boolean isShowRightTv, String rightShowTip) {
        this.url = url;
        this.title = title;
        this.js = js;
        this.isTip = isTip;
        this.isShowRightTv = isShowRightTv;
        this.rightShowTip = rightShowTip;
        this.leaveTip=leaveTip;
    }

    public WebActivityJSEntity(String url, String title, String js, boolean isTip, String leaveTip, boolean isShowRightTv, String rightShowTip, boolean isShowClose) {


        this.url = url;
        this.title = title;
        this.js = js;
        this.isTip = isTip;
        this.leaveTip = leaveTip;
        this.isShowRightTv = isShowRightTv;
        this.rightShowTip = rightShowTip;
        this.isShowClose = isShowClose;
    }

    /**
     * Only this constructor sets action; the other three leave it 0.
     */
    public WebActivityJSEntity(String url, String title, String js, boolean isTip, String leaveTip, boolean isShowRightTv, String rightShowTip, boolean isShowClose, int action) {


        this.url = url;
        this.title = title;
        this.js = js;
        this.isTip = isTip;
        this.leaveTip = leaveTip;
        this.isShowRightTv = isShowRightTv;
        this.rightShowTip = rightShowTip;
        this.isShowClose = isShowClose;
        this.action = action;
    }


    public boolean isShowClose() {
        return isShowClose;
    }

    public void setShowClose(boolean showClose) {
        isShowClose = showClose;
    }

    public int getShowRightIvType() {
        return showRightIvType;
    }

    public void setShowRightIvType(int showRightIvType) {
        this.showRightIvType = showRightIvType;
    }

    public String getShowRightIvUrl() {
        return showRightIvUrl;
    }

    public void setShowRightIvUrl(String showRightIvUrl) {
        this.showRightIvUrl = showRightIvUrl;
    }
}
