/*
 * Shows the VIP agreement text, picking one of two strings by isMonthModel. The close icon
 * dismisses through onClick, while the confirm button does nothing until a caller attaches its own
 * listener with setSureClickListener.
 */
package com.bradatia.component.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bradatia.R
import com.bradatia.framework.dialog.BaseDialog
import com.bradatia.utils.nodoubleclick.AntiShake

/**
 * VIP协议弹窗
 */
class VipDealDialog(private var mContext: Context, private val isMonthModel: Boolean) : BaseDialog(mContext), View.OnClickListener {

    /**
     * Kept as a field so setSureClickListener can attach a listener after construction.
     */
    private var mDialogSure: TextView?=null


    /**
     * Defaults to content1, the auto-renew agreement text (the one RechargeVIPNewFragment shows for the monthly package).
     */
    constructor(mContext: Context):this(mContext,false)

    init{
        initViews()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_vip_deal_layout
    }

    private fun initViews() {
        mDialogSure = findViewById(R.id.mDialogConfirm)
        val mDialogClose = findViewById<ImageView>(R.id.mDialogClose)
        val mDialogAgreement = findViewById<TextView>(R.id.mDialogContent)
        // The choice is fixed at construction, since isMonthModel is a val that is read only here.
        if (isMonthModel) {
            mDialogAgreement.text = mContext.getString(R.string.screen_vip_open_content2)
        } else {
            mDialogAgreement.text = mContext.getString(R.string.screen_vip_open_content1)
        }
        mDialogClose.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        if (AntiShake.check(v.id)) {
            return
        }
        if (v.id == R.id.mDialogClose) {
            dismiss()
        }
    }

    /**
     * Call after construction; the listener replaces any earlier one and does not dismiss the
     * dialog unless it does so itself.
     */
    fun setSureClickListener(listener: View.OnClickListener) {
        mDialogSure?.setOnClickListener(listener)
    }

}
