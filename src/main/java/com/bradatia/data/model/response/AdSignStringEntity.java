/*
 * Response model whose adData bean carries a title and url; with no setters or initializer, adData
 * stays null unless filled from outside.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Signed ad link: the page to open and its title.
 */
public class AdSignStringEntity extends BaseResponseEntity {

    private AdDataBean adData;

    public AdDataBean getAdData() {
        return adData;
    }

    public static class AdDataBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
