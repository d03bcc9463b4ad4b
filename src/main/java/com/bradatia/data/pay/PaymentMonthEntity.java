/*
 * Carries the monthly deduction signing result; data.info is a string that stays null when the
 * response omits it.
 */
package com.bradatia.data.pay;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 连续包月签约：info 为支付宝签约页地址
 */
public class PaymentMonthEntity extends BaseResponseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String info;

        public String getInfo() {
            return info;
        }
    }
}
