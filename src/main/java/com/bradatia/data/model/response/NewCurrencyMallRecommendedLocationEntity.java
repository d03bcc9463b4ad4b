package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Goods offered for promoting a video, and the member's bean balance. Both numbers are sent as
 * text and parsed where compared.
 */
public class NewCurrencyMallRecommendedLocationEntity extends BaseResponseEntity {

    private String member_currency;
    private List<Goods> goods;

    public String getMember_currency() {
        return member_currency;
    }

    public void setMember_currency(String member_currency) {
        this.member_currency = member_currency;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public static class Goods {

        private String id;
        private String name;
        private String currency_num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCurrency_num() {
            return currency_num;
        }
    }
}
