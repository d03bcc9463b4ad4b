/*
 * The unread count arrives as data.vpNum in text form, so a caller must parse it before comparing
 * it with a number.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Unread message count; vpNum is sent as text.
 */
public class MessageMsgRedEntity extends BaseResponseEntity {

    /**
     * Stays null unless the response fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vpNum;

        public String getVpNum() {
            return vpNum;
        }
    }
}
