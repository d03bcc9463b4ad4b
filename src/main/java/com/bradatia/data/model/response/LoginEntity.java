package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Login result: the member id, and new_user 1 on a first login.
 */
public class LoginEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private int new_user;

        public String getId() {
            return id;
        }

        public int getNew_user() {
            return new_user;
        }
    }
}
