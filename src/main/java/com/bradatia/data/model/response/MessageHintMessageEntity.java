package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Unread message counts: count for the newest kind, count_all over all kinds.
 */
public class MessageHintMessageEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private int count_all;

        public int getCount() {
            return count;
        }

        public int getCount_all() {
            return count_all;
        }
    }
}
