package com.bradatia.component.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.bradatia.R
import com.bradatia.data.pay.PaymentHelper
import com.bradatia.framework.activity.TBaseActivity

/**
 * QQ钱包支付结果页：支付发起前打开，等待 QQ 把结果送回（onNewIntent），
 * 交给当前的支付对象处理后关闭
 */
class QQPayResultActivity : TBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, QQPayResultActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int = R.layout.activity_qq_pay_result

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.qq_pay_result_close)?.setOnClickListener { finish() }
    }

    override fun loadData() {
        super.loadData()
        // By the time this page is up, PaymentHelper holds the QQ payment created after start().
        val payment = PaymentHelper.payment
        if (payment == null || !payment.isAvailable) {
            // No QQ wallet to pay with, so no result will come back; the payment reports its
            // failure through its own callback.
            finish()
            return
        }
        // Opened again by QQ with the result in the intent: hand it on.
        payment.handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        PaymentHelper.payment?.handleIntent(intent)
        finish()
    }
}
