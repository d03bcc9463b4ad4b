/*
 * Holds one page of system messages: data wraps a list of Lists items, and each item carries the
 * strings a message row and its detail page read, namely text, cover, time, status and message
 * type.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessageEntity extends BaseResponseEntity {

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
         * message_type "1" opens the text detail, "6" the detail with content1 and the tracking
         * number; status "1", "2" and "3" colour statusText.
         */
        public static class Lists implements Serializable {

            /**
             * Only Lists implements Serializable, not Data or the outer entity, so single items
             * can be serialized but the page cannot. content1 and track_num are public and have no
             * getters, unlike the other fields, so callers read them directly.
             */
            public String content1;
            public String track_num;
            private String title;
            private String content;
            private String cover;
            private String time;
            /**
             * status and message_type are strings, so they must be compared by value, e.g.
             * "1".equals(status).
             */
            private String status;
            private String statusText;
            private String message_type;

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

            public String getStatus() {
                return status;
            }

            public String getStatusText() {
                return statusText;
            }

            public String getMessage_type() {
                return message_type;
            }
        }
    }
}
