/*
 * Message list item read from the server; mark is the only field with a setter, so it alone
 * changes after loading.
 */
package com.bradatia.data.model.entity;

/**
 * 我的消息
 */
public class MyMessage {

    private String msg_id;
    private String avatar;
    private String nickname;
    private String content;
    private String time;
    /**
     * mark is kept as a String, so any state it carries is compared as text.
     */
    private String mark;

    public String getMsg_id() {
        return msg_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
