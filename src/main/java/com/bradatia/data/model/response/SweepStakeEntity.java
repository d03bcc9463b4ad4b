/*
 * Carries the lucky-draw page address in url, read through getUrl.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Lucky-draw page address.
 */
public class SweepStakeEntity extends BaseResponseEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
