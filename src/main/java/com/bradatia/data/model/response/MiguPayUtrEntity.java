package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Migu phone-bill payment: the page that completes the order.
 */
public class MiguPayUtrEntity extends BaseResponseEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
