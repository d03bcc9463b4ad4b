package com.bradatia.data.pay.qq;

import android.content.Context;

import com.bradatia.data.pay.UnavailablePayment;

/**
 * QQ钱包支付
 * The QQ pay SDK is not part of this build: every payment ends unpaid (UnavailablePayment).
 */
public class TencentPayment extends UnavailablePayment {

    public TencentPayment(Context context) {
        super("QQ钱包支付暂不可用");
    }
}
