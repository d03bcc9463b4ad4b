/*
 * Read-only response model: data holds one list, and each item holds only string fields. Nothing
 * has an initializer or setter, so data, list and every string stay null unless filled from
 * outside.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of award messages.
 */
public class AwardMessageEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * mark "1" means read.
         */
        public static class ListBean {

            private String icon;
            private String member_name;
            private String content;
            /**
             * Kept as text, so a read check compares against the string "1"; null or any other
             * text counts as unread.
             */
            private String mark;
            private String time;

            public String getIcon() {
                return icon;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getContent() {
                return content;
            }

            public String getMark() {
                return mark;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
