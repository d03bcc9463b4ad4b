/*
 * Carries an integer exchange rate and a list of integer options on top of the base response;
 * exchangeRate reads 0 until it is set.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

public class RechargeRuleEntity extends BaseResponseEntity {

    private int exchangeRate;
    /**
     * Stays null until setOption is called; getOption returns the stored list itself, not a copy.
     */
    private List<Integer> option;

    public void setOption(List<Integer> option) {
        this.option = option;
    }

    public List<Integer> getOption() {
        return option;
    }



    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

}
