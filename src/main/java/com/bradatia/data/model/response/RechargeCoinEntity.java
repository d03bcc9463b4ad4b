package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * Coin recharge rule: the amounts offered and how many coins one yuan buys.
 */
public class RechargeCoinEntity extends BaseResponseEntity {

    private List<Integer> option;
    private float exchangeRate;

    public List<Integer> getOption() {
        return option;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }
}
