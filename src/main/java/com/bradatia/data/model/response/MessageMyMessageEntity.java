/*
 * Returns the page as data.list of MyMessage items; neither data nor list has a default, so each
 * stays null unless the response fills it.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.MyMessage;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of the member's own messages.
 */
public class MessageMyMessageEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MyMessage> list;

        public List<MyMessage> getList() {
            return list;
        }
    }
}
