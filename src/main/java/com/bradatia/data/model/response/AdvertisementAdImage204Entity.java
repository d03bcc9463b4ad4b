package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.Advertisement;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Ad details. changetime belongs to the envelope; the saved entity gets a copy of it.
 */
public class AdvertisementAdImage204Entity extends BaseResponseEntity {

    private String changetime;
    private List<Advertisement> data;

    public String getChangetime() {
        return changetime;
    }

    public List<Advertisement> getData() {
        return data;
    }
}
