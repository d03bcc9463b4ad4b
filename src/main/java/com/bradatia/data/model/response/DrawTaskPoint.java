/*
 * Read-only response model whose data bean carries the awarded points as a String; data stays null
 * unless filled.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Points received for a finished task.
 */
public class DrawTaskPoint extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String point;

        public String getPoint() {
            return point;
        }
    }
}
