/*
 * Shows the outcome of a VIP purchase and, when the order qualifies, offers a discounted
 * repurchase that can be paid for on the same screen. The PayInfo passed by start() fills the
 * order rows in initView. If its flag asks for it, initView requests repurchase info, and the
 * RepurchaseData event fills the offer panel through bindData. Tapping pay opens a PayPopupWindow
 * whose choice calls DataManager.paymentVIP. The PaymentEntity event then runs payNow, and after
 * success the OrderState event redraws the page through openPayResultActivity. Fields such as
 * mCurPayType, mPayKey, mPayTitle, mPrice and mPaymentHelper carry values between these
 * asynchronous steps.
 */
package com.bradatia.component.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import com.briretra.baselibrary.sp.NormalPreference
import com.bradatia.R
import com.bradatia.component.popupwindows.PayPopupWindow
import com.bradatia.component.toast.ToastHelper
import com.bradatia.data.DataManager
import com.bradatia.data.image.ImageHelper
import com.bradatia.data.model.entity.EventMessage
import com.bradatia.data.model.event.WeiXinRespEvent
import com.bradatia.data.pay.IPayment
import com.bradatia.data.pay.OrderState
import com.bradatia.data.pay.PayInfo
import com.bradatia.data.pay.PaymentEntity
import com.bradatia.data.pay.PaymentHelper
import com.bradatia.data.pay.RepurchaseData
import com.bradatia.data.pay.RepurchaseInfo
import com.bradatia.data.preferences.PreferencesHepler
import com.bradatia.framework.AppManager
import com.bradatia.framework.activity.TBaseActivity
import com.bradatia.utils.DisplayUtil
import com.bradatia.utils.StringUtil
import com.bradatia.utils.TextUtil
import com.bradatia.utils.TimeHelper
import com.bradatia.utils.UmengAnalyticsHelper2
import com.bradatia.utils.nodoubleclick.AntiShake
import java.io.Serializable
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 支付结果页面
 */
class PayResultActivity : TBaseActivity(), View.OnClickListener {
    override fun getContentView(): Int = R.layout.activity_pay_result
    /**
     * Main-looper handler for the delayed end-time read; onDestroy clears all of its pending
     * tasks.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until payNow creates a helper, so vipPayment ignores intents that arrive before a
     * repurchase payment starts.
     */
    private var mPaymentHelper: IPayment? = null
    private var mResultRootLayout: NestedScrollView? = null
    /**
     * Written in the payNow success path and read when the OrderState event arrives to label the
     * payment method.
     */
    private var mPayTypeId = 0
    private var mEndTime: TextView? = null
    private var mTipTop: TextView? = null
    private var mRepurchaseTitle: TextView? = null
    private var mRepurchaseOriginalPrice: TextView? = null
    private var mRepurchasePrice: TextView? = null
    private var mPayDiscountInfo: TextView? = null
    private var mOrderTitle: TextView? = null
    private var mRepurchaseIcon: ImageView? = null
    private var mPayTime: TextView? = null
    private var mPayType: TextView? = null
    private var mPayPrice: TextView? = null
    private var mPayPreferentialLayout: LinearLayout? = null
    private var mPayCompleted: TextView? = null
    private var mPay: TextView? = null
    /**
     * Type last picked in the popup, defaulting to Alipay; the PaymentEntity handler passes this
     * stored value to payNow.
     */
    private var mCurPayType = PaymentHelper.TYPE_ALI
    private var mPayPopupWindow: PayPopupWindow? = null
    /**
     * mPayTitle, mPrice and mPayKey come from the first repurchase package in bindData; they stay
     * empty or 0 until that data binds.
     */
    private var mPayTitle = ""
    private var mPrice = ""
    private var mPayKey = 0
    private var mPayInfo: PayInfo? = null

    companion object {
        @JvmStatic
        fun start(context: Context, payInfo: PayInfo) {
            val intent = Intent(context, PayResultActivity::class.java)
            // The cast selects the Serializable putExtra overload; initView reads the same key
            // back as PayInfo.
            intent.putExtra("intent_type_price", payInfo as Serializable)
            context.startActivity(intent)
        }
    }

    override fun afterOnCreate() {
        super.afterOnCreate()
        NormalPreference.getInstance().setCurrentPayActivity(NormalPreference.WX_PAY_ACTIVITY_REPURCHASE)
        setAbGobackWhite()
        setAbBackgroundColor(ActivityCompat.getColor(this, R.color.color_40A7FF))
        setSystemBarBackgroundColor(ActivityCompat.getColor(this, R.color.color_40A7FF))
        setAbTitle(getString(R.string.pay_result_title))
        setAbTitleWhite()
        setRightSupportTextView(getString(R.string.pay_result_right))
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        setRightSupportTextColor(-1)
        setRightSupportTextViewOnClick(View.OnClickListener { view: View? -> finish() })
        // The 1 or 2 only picks the log message; the intent reaches a payment helper only after
        // payNow has created one.
        vipPayment(1, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        vipPayment(2, intent)
    }

    override fun initView() {
        super.initView()
        mEndTime = findViewById(R.id.mEndTime)
        mTipTop = findViewById(R.id.mTipTop)
        mRepurchaseTitle = findViewById(R.id.mRepurchaseTitle)
        mRepurchaseOriginalPrice = findViewById(R.id.mRepurchaseOriginalPrice)
        mRepurchasePrice = findViewById(R.id.mRepurchasePrice)
        mPayDiscountInfo = findViewById(R.id.mPayDiscountInfo)
        mOrderTitle = findViewById(R.id.mOrderTitle)
        mRepurchaseIcon = findViewById(R.id.mRepurchaseIcon)
        mPayTime = findViewById(R.id.mPayTime)
        mPayType = findViewById(R.id.mPayType)
        mPayPrice = findViewById(R.id.mPayPrice)
        mPayPreferentialLayout = findViewById(R.id.mPayPreferentialLayout)
        mPayCompleted = findViewById(R.id.mPayCompleted)
        mPay = findViewById(R.id.mPay)
        mResultRootLayout = findViewById(R.id.mResultRootLayout)

        // Requires the extra put by start(); without it this cast throws.
        mPayInfo = intent.getSerializableExtra("intent_type_price") as PayInfo
        mOrderTitle?.text = mPayInfo?.title
        mPayTime?.text = TimeHelper.getTime2(System.currentTimeMillis(), "yyyy-MM-dd")
        mPayType?.text = mPayInfo?.payType
        mPayPrice?.text = "${mPayInfo?.price}元"
        // A flag of 1 asks for the repurchase offer, and the RepurchaseData reply decides which
        // panel shows; any other value shows the completed button at once.
        if (mPayInfo?.toJumpRepurchase == 1) {
            DataManager.getVIPRepurchaseInfo()
        } else {
            mPayPreferentialLayout?.visibility = View.GONE
            mPayCompleted?.visibility = View.VISIBLE
        }
        showEndTime()
        mPay?.setOnClickListener(this)
        mPayCompleted?.setOnClickListener(this)

        // Picks the analytics event from the offer panel's visibility at this point.
        sendUmengMsg()

        if (AppManager.getInstance().isAndroid16) {
            // Assumes the root's parent is a LinearLayout; on that device branch the root gets a
            // 40dp top margin.
            val params = mResultRootLayout?.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, DisplayUtil.dip2px(this, 40f), 0, 0)
            mResultRootLayout?.layoutParams = params
        }
    }

    private fun sendUmengMsg() {
        if (mPayPreferentialLayout != null && mPayPreferentialLayout!!.visibility == View.VISIBLE) {
            UmengAnalyticsHelper2.onEvent("zfcgym_bj", "会员支付成功页面(带半价活动)")
        } else {
            UmengAnalyticsHelper2.onEvent("zfcgym", "会员支付成功页面（正常）")
        }
    }

    private fun showEndTime() {
        // The profile is read 500 ms later; a missing vipInfo or any exception leaves the end-time
        // text unchanged.
        mHandler.postDelayed({
            try {
                val PersonalInfo = PreferencesHepler.getInstance().userProfilePersonalInformation
                val vipInfo = PersonalInfo.vipInfo
                if (vipInfo != null) {
                    mEndTime?.text = TimeHelper.getTime(vipInfo.end_time, "yyyy-MM-dd")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 500)
    }

    private fun showPayPopupWindow() {
        // The popup is built once and reused; refreshClicked runs before every show.
        if (mPayPopupWindow == null) {
            mPayPopupWindow = PayPopupWindow.Builder(this).create()
        }
        mPayPopupWindow?.refreshClicked()
        mPayPopupWindow?.showBottom(mResultRootLayout)
        UmengAnalyticsHelper2.onEvent("zfcgym_bj_ljxf", "会员支付成功页面(带半价活动)_立即续费")
        // Picking a type stores it and requests a payment order; the reply comes back as a
        // PaymentEntity event. mPayInfo is set in initView.
        mPayPopupWindow?.setOnPayListener { type ->
            mCurPayType = type
            DataManager.paymentVIP(PreferencesHepler.getInstance().member_id, mPayInfo!!.chooseLevel, type, mPayKey, 1)
        }
    }

    private fun bindData(entity: RepurchaseInfo) {
        try {
            val repurchaseNotice = entity.repurchaseNotice
            // Needs at least two notice rows: the first item of row 0 becomes the top tip and that
            // of row 1 the discount text, both parsed as HTML. With fewer rows both texts stay as
            // they are.
            if (repurchaseNotice != null && repurchaseNotice.size > 1) {
                mTipTop?.text = HtmlCompat.fromHtml(repurchaseNotice[0][0], HtmlCompat.FROM_HTML_MODE_LEGACY)
                mPayDiscountInfo?.text = HtmlCompat.fromHtml(repurchaseNotice[1][0], HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            val packageMemu = entity.packageMemu
            // Only the first package is shown and later paid for.
            if (packageMemu != null && packageMemu.isNotEmpty()) {
                mRepurchaseTitle?.text = packageMemu[0].text
                mRepurchasePrice?.text = "￥" + StringUtil.formatNum2(packageMemu[0].price)
                var priceStr = "￥" + StringUtil.formatNum2(packageMemu[0].original_price)
                // The strike spans the whole string, from index 0 to its length, currency sign
                // included.
                mRepurchaseOriginalPrice?.text = TextUtil.setStrikethroughSpan(SpannableString(priceStr), 0, priceStr.length)
                ImageHelper.displayImage(this, packageMemu[0].new_check_icon, mRepurchaseIcon)
                // The key goes to paymentVIP when the user pays; the title and price are kept for
                // the page redraw after success.
                mPayKey = packageMemu[0].key

                mPayTitle = packageMemu[0].text
                mPrice = StringUtil.formatNum2(packageMemu[0].price)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun vipPayment(type: Int, intent: Intent?) {
        // Forwards the intent so the active helper can handle a payment response delivered to this
        // activity.
        if (mPaymentHelper != null) {
            if (type == 1) {
                Log.i(tag, "handleIntent: afterOnCreate")
            } else {
                Log.i(tag, "handleIntent: onNewIntent")
            }
            mPaymentHelper!!.handleIntent(intent)
        }
    }

    /**
     * VIP续费
     */
    private fun payNow(payType: Int, entity: PaymentEntity) {
        // A new helper is created for each payment and replaces the previous one.
        mPaymentHelper = PaymentHelper.createPayment(this, payType)
        if (mPaymentHelper != null) {
            mPaymentHelper!!.executePayment(entity, object : IPayment.Callback {
                override fun success() {
                    mPayPopupWindow?.dismiss()
                    // The progress dialog stays up until openPayResultActivity closes it when the
                    // order state arrives. The steps after it run 1500 ms later on the inherited
                    // handler.
                    showProgressDialog("请稍后....")
                    handler.postDelayed({
                        UmengAnalyticsHelper2.onEvent("zfcgym_bj_zfcg", "会员支付成功页面(带半价活动)_立即续费_支付成功")

                        EventBus.getDefault().post(EventMessage(1))

                        ToastHelper.s("支付成功")

                        // The OrderState event does not carry the pay type, so it is kept here for
                        // openPayResultActivity.
                        mPayTypeId = payType

                        DataManager.queryOrderState(entity.data.order_no)
                    }, 1500)
                }

                override fun fail(message: String) {
                    ToastHelper.s(message)
                }
            })
        } else {
            ToastHelper.s("支付初始化失败！")
        }
    }

    /**
     * 刷新支付结果信息
     */
    private fun openPayResultActivity(payType: Int, entity: OrderState) {
        dismissProgressDialog()
        var payName = ""
        // A type outside these three leaves the payment label empty.
        when (payType) {
            PaymentHelper.TYPE_ALI -> payName = "支付宝支付"
            PaymentHelper.TYPE_WECHAT -> payName = "微信支付"
            PaymentHelper.TYPE_TENCENT -> payName = "QQ支付"
        }
        // The order title joins a fixed product prefix with the package text cached by bindData.
        mOrderTitle?.text = "录屏大师-会员-VIP会员$mPayTitle"
        mPayTime?.text = TimeHelper.getTime2(System.currentTimeMillis(), "yyyy-MM-dd")
        mPayType?.text = payName
        mPayPrice?.text = "${mPrice}元"
        showEndTime()
        // Repeats initView's branch using the new order's flag, so a further offer can appear
        // after a repurchase.
        if (entity.data.toJumpRepurchase == 1) { // 获取补购信息
            DataManager.getVIPRepurchaseInfo()
        } else {
            mPayPreferentialLayout?.visibility = View.GONE
            mPayCompleted?.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        // AntiShake drops a repeated click on the same view id.
        if (AntiShake.check(view.id)) {
            return
        }
        when (view.id) {
            R.id.mPay -> {
                showPayPopupWindow()
            }
            R.id.mPayCompleted -> finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(entity: RepurchaseData) {
        // A successful reply shows the offer panel and binds it; a failed one shows only the
        // completed button.
        if (entity.isResult) {
            mPayPreferentialLayout?.visibility = View.VISIBLE
            mPayCompleted?.visibility = View.GONE
            val data = entity.data
            bindData(data)
        } else {
            mPayPreferentialLayout?.visibility = View.GONE
            mPayCompleted?.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(entity: PaymentEntity) {
        // A failed order request only shows its message. Otherwise payment starts with the type
        // remembered from the popup.
        if (!entity.isResult) {
            ToastHelper.s(entity.msg)
            return
        }
        payNow(mCurPayType, entity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(entity: WeiXinRespEvent) {
        // Code 0 runs the success callback stored on the current helper, the same path a direct
        // success takes. Other codes are ignored here.
        if (entity.getCode() == 0) {
            val callback = mPaymentHelper?.callback
            if (callback != null) {
                callback.success()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(entity: OrderState) {
        // Failed replies, or replies without data, leave the page unchanged.
        if (entity.isResult) {
            if (entity.data != null) {
                openPayResultActivity(mPayTypeId, entity)
            }
        }
    }

    override fun onDestroy() {
        // Clears PaymentHelper's shared payment field before the activity goes away.
        PaymentHelper.payment = null
        mHandler.removeCallbacksAndMessages(null) // 销毁所有任务
        super.onDestroy()
    }
}
