/*
 * Wraps a PraiseInfo payload under BaseResponseEntity; getData stays null until setData stores
 * one.
 */
package com.bradatia.data.model.entity.praise;

import com.bradatia.framework.entity.BaseResponseEntity;

public class PraiseEntity extends BaseResponseEntity {
    private PraiseInfo data;

    public PraiseInfo getData() {
        return data;
    }

    public void setData(PraiseInfo data) {
        this.data = data;
    }
}
