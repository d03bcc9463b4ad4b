/*
 * Builds the payment channel for a type code and keeps the newest instance in the static payment
 * field, which each successful call overwrites, so only one channel is held at a time.
 */
package com.bradatia.data.pay;

import android.content.Context;

import com.bradatia.component.activity.QQPayResultActivity;
import com.bradatia.data.pay.ali.AliPayment;
import com.bradatia.data.pay.qq.TencentPayment;
import com.bradatia.data.pay.wx.WxPayment;

public class PaymentHelper {
    public static IPayment payment;

    public final static int TYPE_ALI = 1;
    public final static int TYPE_WECHAT = 2;
    public final static int TYPE_TENCENT = 3;
    public static IPayment createPayment(Context context,  int type){
        switch (type){
            case TYPE_ALI:
                payment= new AliPayment(context);
                return payment;
            case TYPE_WECHAT:
                payment= new WxPayment(context);
                return payment;
            case TYPE_TENCENT:
                // The QQ type also starts QQPayResultActivity before building its payment object.
                QQPayResultActivity.Companion.start(context);
                payment= new TencentPayment(context);
                return payment;
        }
        // Any other type leaves the field untouched and returns what it already holds, null before
        // the first valid call.
        return payment;
    }

}
