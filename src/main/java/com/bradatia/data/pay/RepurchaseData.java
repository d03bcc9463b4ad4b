/*
 * Response wrapper for repurchase info; getData returns null when the JSON lacks data.
 */
package com.bradatia.data.pay;

import com.bradatia.framework.entity.BaseResponseEntity;

public class RepurchaseData extends BaseResponseEntity {
    private RepurchaseInfo data;

    public RepurchaseInfo getData() {
        return data;
    }

    public void setData(RepurchaseInfo data) {
        this.data = data;
    }
}
