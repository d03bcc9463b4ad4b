package com.bradatia.data.pay.wx;

import android.content.Context;
import android.content.Intent;

import com.bradatia.data.pay.IPayment;
import com.bradatia.data.pay.PaymentEntity;

/**
 * 微信支付
 * The WeChat pay SDK is not part of this build, so no order can be handed to it: every payment ends
 * unpaid through the callback's fail, and isAvailable() is false.
 */
public class WxPayment implements IPayment {
    private Callback callback;

    public WxPayment(Context context) {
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
            callback.fail("微信支付暂不可用");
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
     * No WeChat result can arrive, so there is nothing to read from the intent.
     */
    @Override
    public void handleIntent(Intent intent) {
    }
}
