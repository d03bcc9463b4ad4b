/*
 * Carries the order created for a payment. order_no is the value getOrderStateParams later sends
 * to look up the order, alipay is a string, and toJump is an int that defaults to 0.
 */
package com.bradatia.data.pay;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 下单（支付）结果：订单号和各支付渠道的支付参数
 */
public class PaymentEntity extends BaseResponseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * alipay 支付宝的支付参数; toJump 1 时支付后提示开启内录声音
     */
    public static class Data {

        private String order_no;
        private String alipay;
        private int toJump;

        public String getOrder_no() {
            return order_no;
        }

        public String getAlipay() {
            return alipay;
        }

        public int getToJump() {
            return toJump;
        }
    }
}
