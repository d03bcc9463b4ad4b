/*
 * Contract for one payment channel: start a one-off or recurring payment, report the outcome
 * through Callback, and accept returned Intents.
 */
package com.bradatia.data.pay;

import android.content.Intent;

public interface IPayment {
    void executePayment(PaymentEntity paymentEntity, Callback callback);

    void executeMonthPayment(String paymentEntity, Callback callback);

    interface Callback {
        void success();

        void fail(String message);
    }

    Callback getCallback();

    /**
     * 通常指是否安装了客户端。
     * 注意有些支付可能不需要安装，所以返回true。
     */
    boolean isAvailable();

    public void handleIntent(Intent intent);
}
