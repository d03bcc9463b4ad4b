package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Nickname check; info is the text shown when the name is taken.
 */
public class NickNameIsRepeat extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean isRepeat;
        private String info;

        public boolean getIsRepeat() {
            return isRepeat;
        }

        public String getInfo() {
            return info;
        }
    }
}
