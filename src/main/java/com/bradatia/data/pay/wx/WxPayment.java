package com.bradatia.data.pay.wx;

import android.content.Context;

import com.bradatia.data.pay.UnavailablePayment;

/**
 * 微信支付
 * The WeChat pay SDK is not part of this build: every payment ends unpaid (UnavailablePayment).
 */
public class WxPayment extends UnavailablePayment {

    public WxPayment(Context context) {
        super("微信支付暂不可用");
    }
}
