package com.bradatia.data.pay;

import android.content.Intent;

/**
 * A payment whose SDK is not part of this build, so no order can be handed to it: every payment ends
 * unpaid through the callback's fail with the given message, and isAvailable() is false.
 */
public abstract class UnavailablePayment implements IPayment {
    private final String message;
    private Callback callback;

    protected UnavailablePayment(String message) {
        this.message = message;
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
            callback.fail(message);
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
     * No result can arrive, so there is nothing to read from the intent.
     */
    @Override
    public void handleIntent(Intent intent) {
    }
}
