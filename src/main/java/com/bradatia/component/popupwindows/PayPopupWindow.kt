/*
 * Bottom-sliding payment popup where the user picks one of three pay rows and must agree to the
 * service agreement before paying. The Builder makes the instance and hands the activity to
 * initPopWindow. The content view routes every clickable view to onClick. Row clicks move the tick
 * and set mCurrentPayType. The agreement row toggles isClicked. The payment button calls startPay,
 * which reaches the listener only when isClicked is true. refreshClicked clears the agreement
 * again.
 */
package com.bradatia.component.popupwindows

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradatia.R
import com.bradatia.component.activity.WebActivityJS2
import com.bradatia.component.toast.ToastHelper
import com.bradatia.data.model.entity.WebActivityJSEntity
import com.bradatia.utils.nodoubleclick.AntiShake

class PayPopupWindow private constructor() : BasePopWindow(), View.OnClickListener {

    fun interface OnPayListener {
        fun onStartPay(type: Int)
    }

    class Builder(private val mContext: Activity) {

        /**
         * The popup exists as soon as the Builder does, so calling create more than once re-runs
         * initPopWindow on the same instance.
         */
        private val mPopu = PayPopupWindow()

        fun create(): PayPopupWindow {
            mPopu.initPopWindow(mContext)
            return mPopu
        }
    }

    companion object {
        /**
         * These are the values passed to onStartPay, and they differ from choosePayType's row
         * positions: Alipay is 1 here but row 2 there.
         */
        const val PAY_TYPE_ZFB = 1
        const val PAY_TYPE_WX = 2
        const val PAY_TYPE_QQ = 3
    }

    private var mPayWxTag: ImageView? = null
        private var mPayZfbTag: ImageView? = null
        private var mPayQqTag: ImageView? = null
        private var mPayPrivacyTag: ImageView? = null

    private var mListener: OnPayListener? = null

    /**
     * Starts false, so a fresh popup refuses to pay until the agreement row is tapped.
     */
    private var isClicked = false   //同意《会员服务协议》

    /**
     * WeChat is the default, which matches the choosePayType(1) call made while the view is built.
     */
    private var mCurrentPayType = PAY_TYPE_WX

    override fun getShowAlphaCus(): Float = 0f

    override fun getAnimStyleCus(): Int = R.style.slideBottomAlphaAnim

    override fun getContentViewCus(mContext: Activity): View? {
        val view = mContext.layoutInflater.inflate(R.layout.popu_pay_type_layout, null)

        val mPayWx = view.findViewById<LinearLayout>(R.id.mPayWxLayout)
        val mPayZfb = view.findViewById<LinearLayout>(R.id.mPayZfbLayout)
        val mPayQq = view.findViewById<LinearLayout>(R.id.mPayQqLayout)
        val mPayPrivacy = view.findViewById<LinearLayout>(R.id.mPayPrivacyLayout)
        val mPayPrivacyText = view.findViewById<TextView>(R.id.mPayPrivacy)

        val mIconImg = view.findViewById<TextView>(R.id.mPayment)

        mPayWxTag = view.findViewById(R.id.mPayWxTag)
        mPayZfbTag = view.findViewById(R.id.mPayZfbTag)
        mPayQqTag = view.findViewById(R.id.mPayQqTag)
        mPayPrivacyTag = view.findViewById(R.id.mPayPrivacyTag)

        mPayWx.setOnClickListener(this)
        mPayZfb.setOnClickListener(this)
        mPayQq.setOnClickListener(this)

        mPayPrivacy.setOnClickListener(this)
        mPayPrivacyText.setOnClickListener(this)
        mIconImg.setOnClickListener(this)

        // Ticks the WeChat row at build time so one method is always shown as selected.
        choosePayType(1)

        return view
    }

    /**
     * type is the row position: 1 WeChat, 2 Alipay, 3 QQ
     */
    private fun choosePayType(type: Int) {
        // Every tick is cleared first so that only the chosen row shows one. A type outside 1 to 3
        // leaves no tick and keeps the old mCurrentPayType.
        mPayWxTag?.setImageResource(R.drawable.icon_quality_nor)
        mPayZfbTag?.setImageResource(R.drawable.icon_quality_nor)
        mPayQqTag?.setImageResource(R.drawable.icon_quality_nor)
        // For example, a tap on the Alipay row passes 2, which stores PAY_TYPE_ZFB, so the
        // listener later gets 1.
        when (type) {
            1 -> {
                mPayWxTag?.setImageResource(R.drawable.icon_quality_sel)
                mCurrentPayType = PAY_TYPE_WX
            }
            2 -> {
                mPayZfbTag?.setImageResource(R.drawable.icon_quality_sel)
                mCurrentPayType = PAY_TYPE_ZFB
            }
            3 -> {
                mPayQqTag?.setImageResource(R.drawable.icon_quality_sel)
                mCurrentPayType = PAY_TYPE_QQ
            }
        }
    }

    private fun startPay() {
        // Without agreement, only a toast is shown and the listener is never called.
        if (!isClicked) {
            ToastHelper.s(mContext.getString(R.string.coin_pay_must_agree_deal_other))
            return
        }

        // If setOnPayListener was never called, the payment click does nothing.
        mListener?.onStartPay(mCurrentPayType)
    }


    override fun onClick(view: View) {
        // A true result from AntiShake drops the click entirely.
        if (AntiShake.check(view.id)) {
            return
        }
        when (view.id) {
            R.id.mPayWxLayout -> choosePayType(1)
            R.id.mPayZfbLayout -> choosePayType(2)
            R.id.mPayQqLayout -> choosePayType(3)
            R.id.mPayPrivacy -> {
                WebActivityJS2.startWebActivityJS(mContext as Context, WebActivityJSEntity("http://apps.vendor.example/Lpds304/statement/index?id=81", "会员服务协议", ""))
            }
            R.id.mPayPrivacyLayout -> {
                // Each tap flips the flag and swaps the icon to match, so two taps return to not
                // agreed.
                isClicked = !isClicked
                if (isClicked)
                    mPayPrivacyTag?.setImageResource(R.drawable.icon_pay_result_sel)
                else
                    mPayPrivacyTag?.setImageResource(R.drawable.icon_pay_result_nor)
            }
            R.id.mPayment -> {
                startPay()
            }
        }
    }

    /**
     * 刷新是否点击付款
     */
    fun refreshClicked() {
        // Lets the caller force the agreement to be ticked again before the next payment.
        isClicked = false
        mPayPrivacyTag?.setImageResource(R.drawable.icon_pay_result_nor)
    }

    fun setOnPayListener(listener: OnPayListener) {
        mListener = listener
    }


}
