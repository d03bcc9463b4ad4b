/*
 * Response whose public data field holds a DataBean with a single login_url string; data has no
 * accessor and is null until assigned.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class EnterPointStoreEntity extends BaseResponseEntity {


    public DataBean data;

    public static class DataBean {

        private String login_url;

        public String getLogin_url() {
            return login_url;
        }

        public void setLogin_url(String login_url) {
            this.login_url = login_url;
        }
    }
}
