/*
 * Event whose constructor picks the mode: the no-argument form leaves showTips false and msg null,
 * the message form sets showTips true.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 登录提示：带提示语时只提示，否则打开登录页
 */
public class ShowLoginEvent extends BaseEntity {
    private boolean showTips;
    private String msg;

    public ShowLoginEvent() {
    }

    /**
     * showTips is set to true even when msg is null.
     */
    public ShowLoginEvent(String msg) {
        this.showTips = true;
        this.msg = msg;
    }

    public boolean isShowTips() {
        return showTips;
    }

    public String getMsg() {
        return msg;
    }
}
