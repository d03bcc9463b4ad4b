package com.bradatia.data.pay.qq;

import android.content.Context;
import android.content.Intent;

import com.bradatia.data.pay.IPayment;
import com.bradatia.data.pay.PaymentEntity;

/**
 * QQ钱包支付
 * The QQ pay SDK is not part of this build, so no order can be handed to it: every payment ends
 * unpaid through the callback's fail, and isAvailable() is false.
 */
public class TencentPayment implements IPayment {
    private Callback callback;

    public TencentPayment(Context context) {
    }

    @Override
    public void executePayment(PaymentEntity paymentEntity, Callback callback) {
        fail(callback);
    }

    @Override
    public void executeMonthPayment(String paymentEntity, Callback callback) {
        fail(callback);
    }

    private void fail(Callback callback) {
        // Stored first, so getCallback() returns it as with the other payments.
        this.callback = callback;
        if (callback != null) {
            callback.fail("QQ钱包支付暂不可用");
        }
    }

    @Override
    public Callback getCallback() {
        return callback;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * No QQ result can arrive, so there is nothing to read from the intent.
     */
    @Override
    public void handleIntent(Intent intent) {
    }
}
