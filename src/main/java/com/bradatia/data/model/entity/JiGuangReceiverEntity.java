/*
 * Bundles a notification id, a message id, an action string and a JSON payload string for one
 * received push message. It has no empty constructor, so every instance starts with all four
 * values given at once. Setters allow each value to be replaced afterwards.
 */
package com.bradatia.data.model.entity;

public class JiGuangReceiverEntity {
    private String action;
    private String json;
    private int notifycationId;
    private String msgId;//极光推送唯一标识

    /**
     * Argument order is id, msgId, action, json, unlike the field order; the last three are
     * Strings, so a swap still compiles.
     */
    public JiGuangReceiverEntity(int notifycationId,String msgId, String action, String json) {
        this.action = action;
        this.json = json;
        this.msgId = msgId;
        this.notifycationId = notifycationId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getNotifycationId() {
        return notifycationId;
    }

    public void setNotifycationId(int notifycationId) {
        this.notifycationId = notifycationId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
