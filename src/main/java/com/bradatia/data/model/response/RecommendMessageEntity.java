/*
 * Recommendation messages arrive as data.list of Lists items whose fields are all strings, so no
 * parsing or conversion happens in this class.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of recommendation messages.
 */
public class RecommendMessageEntity extends BaseResponseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Lists> list;

        public List<Lists> getList() {
            return list;
        }

        /**
         * mark "1" means read.
         */
        public static class Lists {

            private String cover;
            private String content;
            /**
             * Kept as text, so testing for read means comparing against the string "1", not a
             * number.
             */
            private String mark;
            /**
             * The server's text, returned as sent without parsing.
             */
            private String time;

            public String getCover() {
                return cover;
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
