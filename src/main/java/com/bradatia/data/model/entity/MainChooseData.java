/*
 * Describes one selectable option: type, icon resource, name, content, VIP flag, clicked state and
 * quality. Four constructors each fill a different subset, leaving the rest at defaults (0, null
 * or false). The name, content and quality getters turn null into an empty string, so callers get
 * a non-null String even when a constructor skipped that field.
 */
package com.bradatia.data.model.entity;

public class MainChooseData {
    private int type;//类型
    private int iconRes;//控件显示图片
    private String name;//控件显示图片标题
    private boolean isVip = false;
    private String content;
    private boolean isClicked = false;
    private String quality;

    public MainChooseData() {
    }

    /**
     * Leaves quality null and isVip false; getQuality then returns "".
     */
    public MainChooseData(int type, int iconRes, String name, String content) {
        this.type = type;
        this.iconRes = iconRes;
        this.name = name;
        this.content = content;
    }

    /**
     * Leaves iconRes at 0 and content null, so getContent returns "".
     */
    public MainChooseData(int type, String name, String quality, boolean isVip) {
        this.type = type;
        this.name = name;
        this.quality = quality;
        this.isVip = isVip;
    }

    /**
     * Fills only type and name; iconRes is 0 and every other string getter returns "".
     */
    public MainChooseData(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public MainChooseData(int type, String name, boolean isVip) {
        this.type = type;
        this.name = name;
        this.isVip = isVip;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * For example, after the (type, name) constructor content is null, so this returns "" rather
     * than null.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Starts false and changes only through setClicked; no constructor sets it.
     */
    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }


    public String getQuality() {
        return quality == null ? "" : quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
