package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Adds no fields; only the inherited base response fields are read.
 */
public class TodayFeeBackEntity extends BaseResponseEntity {

    /**
     * Used by Gson when the response is parsed.
     */
    public TodayFeeBackEntity() {
    }

    /**
     * The message starts as given (null when the caller has none) until the response replaces it.
     */
    public TodayFeeBackEntity(String msg) {
        setMsg(msg);
    }
}
