/*
 * Tells the user their free shares are used up and VIP is needed; each button logs an analytics
 * event, and the open button also routes to the recharge screen.
 */
package com.bradatia.component.dialog

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorrorex.util.UmengAnalyticsHelper3
import com.bradatia.R
import com.bradatia.component.ActivityManager
import com.bradatia.component.manager.ScreenManager
import com.bradatia.framework.dialog.BaseDialog

/**
 * 分享VIP权限弹窗
 */
class ShareVipDialog(context: Context) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_exprotvip3_tip_new
    }

    override fun afterContentView(context: Context) {
        super.afterContentView(context)
        val mCloseIv = findViewById<ImageView>(R.id.id_close)
        val tv = findViewById<TextView>(R.id.id_text)
        val free = findViewById<TextView>(R.id.experience_svip)
        val open = findViewById<TextView>(R.id.open_svip)
        // The message mixes grey and red runs of text, so it is written as HTML font markup and
        // parsed into styled text before display.
        val text = "<font color=\"#666666\">免费分享次数已用尽，需要</font><font color=\"#FF0000\">VIP</font><font color=\"#666666\">权限才能分享</font>"
        tv.text = Html.fromHtml(text)
        // The free-trial option in this layout is hidden, leaving close and open as the only
        // actions.
        free.visibility = View.GONE
        mCloseIv.setOnClickListener {
            UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_share", "统计用户从分享VIP弹窗关闭按钮点击一次，次数+1")
            dismiss()
        }
        open.setOnClickListener {
            UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_share", "统计用户从本地视频，分享VIP弹窗跳转VIP充值，点击一次，次数+1")
            // The come-VIP type is set before the recharge screen is started, and the dialog then
            // dismisses itself.
            ScreenManager.getInstance().setComeVipType(9)
            ActivityManager.startRechargeActivity3(context)
            dismiss()
        }
    }
}
