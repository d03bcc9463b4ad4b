/*
 * Carries an order status query result; data.toJumpRepurchase is an int that stays 0 when the
 * response omits it.
 */
package com.bradatia.data.pay;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 订单状态查询结果
 */
public class OrderState extends BaseResponseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * toJumpRepurchase 1 时支付结果页获取补购信息
     */
    public static class Data {

        private int toJumpRepurchase;

        public int getToJumpRepurchase() {
            return toJumpRepurchase;
        }
    }
}
