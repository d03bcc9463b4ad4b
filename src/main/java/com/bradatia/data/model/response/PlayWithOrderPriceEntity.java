package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Total price of a coaching order, in coins.
 */
public class PlayWithOrderPriceEntity extends BaseResponseEntity {

    private float price;

    public float getPrice() {
        return price;
    }
}
