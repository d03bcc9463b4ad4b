/*
 * Offers SVIP for the timed auto-record feature: close just dismisses, while the open button sets
 * a come-VIP type, starts the recharge screen and dismisses.
 */
package com.bradatia.component.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bradatia.R
import com.bradatia.component.ActivityManager
import com.bradatia.component.manager.ScreenManager
import com.bradatia.framework.dialog.BaseDialog

/**
 * 订阅VIP弹窗
 */
class SubVipDialog(context: Context) : BaseDialog(context) {

    init {
        initViews()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_sub_vip
    }

    private fun initViews() {
        val openVip = findViewById<TextView>(R.id.open_svip)
        val tv = findViewById<TextView>(R.id.id_text)
        val close = findViewById<ImageView>(R.id.id_close)
        val text = "开通SVIP即可使用定时自动录制功能"
        tv.text = text
        close.setOnClickListener { dismiss() }
        openVip.setOnClickListener {
            // Same flow as the share dialog's open button, but with type 8 instead of 9.
            ScreenManager.getInstance().setComeVipType(8)
            ActivityManager.startRechargeActivity3(context)
            dismiss()
        }
    }
}
