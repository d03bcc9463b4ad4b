/*
 * Carries a request to resize one video view as a plain bean: a video id, a width and height, and
 * the hash of the sending screen's Context, which receivers use to tell which screen asked; copy
 * makes an independent instance of all four fields.
 */
package com.bradatia.component.view.videoactivity.entity;

/**
 * 请求调整视频控件大小：视频 id、宽高和发起界面的 Context hashCode
 */
public class RequestLayoutEntity {
    private String id;
    private int w;
    private int h;
    private int contextId;

    /**
     * A separate instance, so the sender can keep changing its own while the event is delivered.
     */
    public static RequestLayoutEntity copy(RequestLayoutEntity entity) {
        // Every field is a String or an int, so this field-by-field copy shares nothing that the
        // sender can change later.
        RequestLayoutEntity copy = new RequestLayoutEntity();
        copy.id = entity.id;
        copy.w = entity.w;
        copy.h = entity.h;
        copy.contextId = entity.contextId;
        return copy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getContextId() {
        return contextId;
    }

    public void setContextId(int contextId) {
        this.contextId = contextId;
    }

    @Override
    public String toString() {
        return "RequestLayoutEntity{id=" + id + ", w=" + w + ", h=" + h + ", contextId=" + contextId + "}";
    }
}
