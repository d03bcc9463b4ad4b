package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Ad locations. The list is only cached back to JSON, so its items are kept as parsed, untyped.
 */
public class AdvertisementAdLocation204Entity extends BaseResponseEntity {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
