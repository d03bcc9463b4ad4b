/*
 * Runs Alipay payments through the SDK PayTask. Each execute method stores the callback, checks
 * its input, then calls payV2 on a new thread because that call waits for the result. The result
 * map goes back to mHandler as a message with what set to SDK_PAY_FLAG. The handler then wraps it
 * in PayResult and calls success or fail on the stored callback.
 */
package com.bradatia.data.pay.ali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.data.pay.IPayment;
import com.bradatia.data.pay.PaymentEntity;

import java.util.List;
import java.util.Map;

public class AliPayment implements IPayment {
    private final String tag = getClass().getSimpleName();
    private Activity context;
    private Callback callback;

    /**
     * A non-Activity context makes the cast throw; the exception is caught and printed, and
     * context stays null.
     */
    public AliPayment(Context context) {
        try {
            this.context = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executePayment(PaymentEntity entity, Callback callback) {
        // Stored before validation so getCallback returns this callback even when the call fails
        // early.
        this.callback = callback;
        if (entity == null || entity.getData().getAlipay() == null) {
            if (callback != null) {
                callback.fail("获取订单失败");
            }
            return;
        }

        if (GodDebug.isDebug()) {
            Log.i(tag, "alipay-->" + entity.getData().getAlipay());
        }
        // payV2 waits for the result, so it runs on a separate thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("payflow", "发起支付");
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(entity.getData().getAlipay(), true);
                // The result goes back through mHandler, so the callback runs on the handler's
                // thread rather than this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void executeMonthPayment(String alipay, Callback callback) {
        this.callback = callback;
        // An empty or null signing string fails at once with the signing-info message.
        if (TextUtils.isEmpty(alipay)) {
            if (callback != null) {
                callback.fail("获取签约信息失败");
            }
            return;
        }

        if (GodDebug.isDebug()) {
            Log.i(tag, "alipay-->" + alipay);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("payflow", "发起支付");
                // 构造PayTask 对象
                PayTask alipayTask = new PayTask(context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipayTask.payV2(alipay, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public IPayment.Callback getCallback() {
        return callback;
    }

    /**
     * Alipay reports through the handler, so this method ignores Intents.
     */
    @Override
    public void handleIntent(android.content.Intent intent) {

    }


    @Override
    public boolean isAvailable() {
        return true;
    }

    private boolean checkAlipayGphone() {
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

        // On API 24 and above it scans the installed packages for the Alipay client package name;
        // on older versions it returns true without checking.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return pInfo.stream().map(info -> info.packageName).anyMatch(s -> s.equals("com.eg.android.AlipayGphone"));
        }

        return true;
    }

    private final int SDK_PAY_FLAG = 1;

    /**
     * Created during field initialization, so this no-argument Handler is bound to the looper of
     * the thread that constructs AliPayment.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = null;
                    try {
                        @SuppressWarnings("unchecked")
                        PayResult tempResult = new PayResult((Map<String, String>) msg.obj);
                        payResult = tempResult;
                        /**
                         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        // Only status "9000" counts as success; everything else fails, with "6001"
                        // mapped to the cancel message.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            callback.success();
                            Log.d(tag, "支付成功");
                        } else {
                            // 判断resultStatus 为非9000则代表可能支付失败
                            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            boolean cancel = resultStatus.equals("6001");
                            if (cancel) {
                                callback.fail("取消支付");
                            } else {
                                callback.fail("支付失败");
                            }

                            Log.d(tag, "支付失败" + resultStatus + ",memo=" + payResult.getMemo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
