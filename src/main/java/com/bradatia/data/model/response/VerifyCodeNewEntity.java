/*
 * Base response whose data is one VerifyCodeInfo; getData itself may return null, unlike the
 * getters of that class.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class VerifyCodeNewEntity extends BaseResponseEntity {

    private VerifyCodeInfo data;

    public VerifyCodeInfo getData() {
        return data;
    }

    public void setData(VerifyCodeInfo data) {
        this.data = data;
    }


}
