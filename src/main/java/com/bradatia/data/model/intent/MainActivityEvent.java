/*
 * Mutable set of parameters for opening the main screen. Every field starts at its Java default, 0
 * or null, and changes only through its own setter. No setter checks its value or links one field
 * to another, so a receiver cannot tell an unset tab from tab 0.
 */
package com.bradatia.data.model.intent;

import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.data.banner.BannerEntity;
import com.lorrorex.baselib.BaseEntity;

/**
 * 打开主页的参数（Intent "event"，对象或JSON）：要选中的一级、二级标签页，
 * 录制完成的视频 path 及 completedType，网页 url，以及要处理的横幅或广告
 */
public class MainActivityEvent extends BaseEntity {

    private int firstTab;
    private int secondTab;
    /**
     * Only has meaning next to path, but nothing here makes the two be set together; a lone value
     * is kept as given.
     */
    private int completedType;
    private String url;
    private String path;
    private BannerEntity bannerEntity;
    /**
     * Stored by reference as the interface type, so any implementation fits and the receiver gets
     * the same object the sender set.
     */
    private IAdExpression ad;

    public int getFirstTab() {
        return firstTab;
    }

    public void setFirstTab(int firstTab) {
        this.firstTab = firstTab;
    }

    public int getSecondTab() {
        return secondTab;
    }

    public void setSecondTab(int secondTab) {
        this.secondTab = secondTab;
    }

    public int getCompletedType() {
        return completedType;
    }

    public void setCompletedType(int completedType) {
        this.completedType = completedType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public BannerEntity getBannerEntity() {
        return bannerEntity;
    }

    public void setBannerEntity(BannerEntity bannerEntity) {
        this.bannerEntity = bannerEntity;
    }

    public IAdExpression getAd() {
        return ad;
    }

    public void setAd(IAdExpression ad) {
        this.ad = ad;
    }
}
