/*
 * Carries three strings, shareChannel, hook and task_id, through plain getters and setters. Unlike
 * the praise entities, these getters return null for unset fields rather than an empty string.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

public class Share2VideoShareEvent extends BaseEntity {
    private String shareChannel;
    private String hook;
    private String task_id;

    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getHook() {
        return hook;
    }

    public void setHook(String hook) {
        this.hook = hook;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
