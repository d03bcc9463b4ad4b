/*
 * Response pairing an int member_currency with one RecommendedLocation in goods, each read and
 * written through a plain getter and setter.
 */
package com.bradatia.data.model.response;

import com.bradatia.data.model.entity.RecommendedLocation;
import com.bradatia.framework.entity.BaseResponseEntity;

public class CurrencyMallRecommendedLocationEntity extends BaseResponseEntity {

    /**
     * Primitive int, so a missing amount reads as 0.
     */
    private int member_currency;
    private RecommendedLocation goods;

    public int getMember_currency() {
        return member_currency;
    }

    public void setMember_currency(int member_currency) {
        this.member_currency = member_currency;
    }

    public RecommendedLocation getGoods() {
        return goods;
    }

    public void setGoods(RecommendedLocation goods) {
        this.goods = goods;
    }

}
