package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Message categories with their latest message and unread count.
 */
public class MessageListEntity extends BaseResponseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * time "0" means the category has no message yet; mark_num is the unread count as text.
     */
    public static class DataBean {

        private String title;
        private String content;
        private String cover;
        private String time;
        private String mark_num;
        private String symbol;
        private String msg_type;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getTime() {
            return time;
        }

        public String getMark_num() {
            return mark_num;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getMsg_type() {
            return msg_type;
        }
    }
}
