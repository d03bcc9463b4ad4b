/*
 * Carries the upgrade quote in data: total_price and original_price, both strings that must be
 * parsed before any arithmetic.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Price of a VIP level upgrade, and the price before discount.
 */
public class UpLevetMoneyEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total_price;
        private String original_price;

        public String getTotal_price() {
            return total_price;
        }

        public String getOriginal_price() {
            return original_price;
        }
    }
}
