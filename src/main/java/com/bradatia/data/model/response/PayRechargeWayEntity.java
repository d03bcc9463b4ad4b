/*
 * Wraps a response whose data is a list of PayRechargeWay entries; it stays null when data is
 * absent.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

public class PayRechargeWayEntity extends BaseResponseEntity {
    private List<PayRechargeWay> data;

    public void setData(List<PayRechargeWay> data) {
        this.data = data;
    }

    public List<PayRechargeWay> getData() {
        return data;
    }
}
