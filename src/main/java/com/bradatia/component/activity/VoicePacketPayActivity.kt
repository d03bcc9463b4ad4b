/*
 * Sells voice packet plans. loadData asks for charge info, and onMessage(YYBInfoEntity) fills the
 * plan list and the payment-method list and preselects the first entry of each. Taps on a plan or
 * a method update mPayKey, mPayMoney and mPayType. The buy button sends member id, pay type and
 * key through DataManager; the PaymentEntity event that comes back is passed to payNow, which
 * builds an IPayment for the pay type and runs it. A WeiXin response with code 0 calls that
 * payment's success callback. currentPayActivity is set to 2 while this screen lives and back to 1
 * in onDestroy.
 */
package com.bradatia.component.activity

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briretra.baselibrary.sp.NormalPreference
import com.briretra.baselibrary.utils.ScreenUtils
import com.briretra.baselibrary.utils.ToastUtils
import com.lorrorex.util.UmengAnalyticsHelper3
import com.bradatia.R
import com.bradatia.component.adapter.PayTypeAdapter
import com.bradatia.component.adapter.VoicePacketAdapter
import com.bradatia.component.toast.ToastHelper
import com.bradatia.data.DataManager
import com.bradatia.data.model.event.WeiXinRespEvent
import com.bradatia.data.model.response.PayRechargeWay
import com.bradatia.data.model.response.YYBInfoEntity
import com.bradatia.data.pay.IPayment
import com.bradatia.data.pay.PaymentEntity
import com.bradatia.data.pay.PaymentHelper
import com.bradatia.data.preferences.PreferencesHepler
import com.bradatia.framework.activity.TBaseActivity
import com.bradatia.utils.ClickUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoicePacketPayActivity: TBaseActivity() {
    private var name: String = ""
    private var mPacketTitle : TextView? = null
    private var mPacketBuyNow : TextView? = null
    private var mPacketTipTitle : TextView? = null
    private var mPacketMenuList : RecyclerView? = null
    private var mPayTypeList : RecyclerView? = null
    private var mPacketTips : TextView? = null
    private var mPayMoneyTv : TextView? = null
    private var mVoicePacketAdapter : VoicePacketAdapter? = null
    private var mPayAdapter : PayTypeAdapter? = null
    private var mPayWayDatas : ArrayList<PayRechargeWay>? = null
    /**
     * Kept so that onNewIntent and the WeiXin event can reach the payment started by payNow.
     */
    private var payment: IPayment? = null
    private var mPayMoney = 0.0f
    /**
     * Defaults used only if buy is pressed before the charge info arrives;
     * onMessage(YYBInfoEntity) replaces both with the first method and the first plan.
     */
    private var mPayType = "1"
    /**
     * Plan length in minutes, going by how sendPayTypeMsg formats it.
     */
    private var mPayKey = 10

    override fun getContentView(): Int {
        return R.layout.activity_voice_packet_pay
    }

    override fun afterOnCreate() {
        super.afterOnCreate()
        setStatusBar(Color.WHITE, true)
        setAbTitle(getString(R.string.packet_title))
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // payment stays null until payNow runs, so intents that arrive earlier are dropped.
        payment?.handleIntent(intent)
    }
    override fun initView() {
        super.initView()
        mPacketTitle = findViewById(R.id.mPacketTitle)
        mPacketBuyNow = findViewById(R.id.mPacketBuyNow)
        mPacketMenuList = findViewById(R.id.mPacketMenuList)
        mPayTypeList = findViewById(R.id.mPayTypeList)
        mPacketTipTitle = findViewById(R.id.mPacketTipTitle)
        mPacketTips = findViewById(R.id.mPacketTips)
        mPayMoneyTv = findViewById(R.id.mPayMoneyTv)

        // Marks this screen as the active pay screen; onDestroy sets the value back to 1.
        NormalPreference.getInstance().currentPayActivity = 2
        mPacketTitle?.run {
            text = getString(R.string.yyb_select_title)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScaleValue(32f).toFloat())
            (this.layoutParams as LinearLayout.LayoutParams).run {
                topMargin = ScreenUtils.getScaleValue(40f)
                bottomMargin = ScreenUtils.getScaleValue(24f)
            }
        }

        mPacketBuyNow?.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScaleValue(28f).toFloat())
            setOnClickListener {
                // Repeated taps only show a toast and send no second order request.
                if (ClickUtils.isFastClick()){
                    ToastHelper.s("支付操作频繁")
                    return@setOnClickListener
                }
                showProgressDialog("")
                // The answer comes back later as a PaymentEntity event, and
                // onMessage(PaymentEntity) closes the progress dialog.
                DataManager.requestPacketPayInfo(PreferencesHepler.getInstance().member_id, mPayType, mPayKey)
            }
        }

        mPacketMenuList?.run {
            layoutManager = LinearLayoutManager(this@VoicePacketPayActivity,LinearLayoutManager.HORIZONTAL,false)
            mVoicePacketAdapter = VoicePacketAdapter()
            adapter = mVoicePacketAdapter

            mVoicePacketAdapter?.setOnItemClickListener(object : VoicePacketAdapter.OnItemClickListener{
                // Changes the shown price and the key sent with the next order; mPayType is left
                // as it is.
                override fun onItemClick(item: YYBInfoEntity.PackageMenu) {
                    mPayMoneyTv?.text = "￥"+item.price
                    mPayMoney = item.price
                    mPayKey = item.key
                }
            })
        }
        mPayTypeList?.run {
            layoutManager = LinearLayoutManager(this@VoicePacketPayActivity,LinearLayoutManager.VERTICAL, false)
            mPayWayDatas = arrayListOf()
            mPayAdapter = PayTypeAdapter(mPayWayDatas)
            adapter = mPayAdapter
            // Single selection: every flag is cleared, then the tapped method is marked, redrawn
            // and its pay_type recorded.
            mPayAdapter?.setOnItemClickListener { _, _, position ->
                mPayWayDatas?.let {
                    for (payData in it) {
                        payData.isClicked = false
                    }
                    mPayWayDatas!![position].isClicked = true
                    mPayAdapter?.notifyDataSetChanged()
                    mPayType = mPayWayDatas!![position].pay_type
                }
            }
        }
        mPacketTipTitle?.run {
            text = "语音包付费说明"
            setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScaleValue(28f).toFloat())
            (layoutParams as LinearLayout.LayoutParams).run {
                topMargin = ScreenUtils.getScaleValue(40f)
                bottomMargin = ScreenUtils.getScaleValue(20f)
            }
        }

       mPacketTips?.run  {
            setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.getScaleValue(22f).toFloat())
        }
    }

    override fun loadData() {
        showProgressDialog("")
        // The result arrives as a YYBInfoEntity event handled by onMessage.
        DataManager.getYYBChargeInfo()
    }

    /**
     * type_id picks the payment implementation; if createPayment returns null, run is skipped and
     * the elvis branch shows the init failure toast.
     */
    private fun payNow(type_id: Int,entity : PaymentEntity) {
        payment = PaymentHelper.createPayment(this, type_id)
        payment?.run {
            executePayment(entity, object : IPayment.Callback {
                override fun success() {
                    // Waits 1500 ms before the toast, the profile refresh and the analytics events
                    // run.
                    handler.postDelayed({
                        ToastHelper.s("支付成功")
                        val member_id = PreferencesHepler.getInstance().member_id
                        // Reloads the user's profile, passing the member id as both arguments.
                        DataManager.userProfilePersonalInformation(member_id, member_id)
                        UmengAnalyticsHelper3.onEvent("2022_voice_packet", "type", "统计用户从超出时长弹窗点击“购买语音包”前往语音包购买，并购买成功，购买一次，次数+1")
                        sendPayTypeMsg()
                    }, 1500L)
                }
                override fun fail(message: String) {
                    ToastHelper.s(message)
                }
            })
        }?:
        ToastHelper.s("支付初始化失败！")
    }

    /**
     * Labels the plan by mPayKey: 30 gives "30分钟", and 120 gives "2小时"; integer division makes 90
     * give "1小时".
     */
    private fun sendPayTypeMsg(){
        UmengAnalyticsHelper3.onEvent("2022_voice_packet_buy", "type", "统计用户选择" +
                "${if (mPayKey < 60) "${mPayKey}分钟" else "${mPayKey / 60}小时"}套餐点击确定支付并支付成功的次数，点击一次，次数+1")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: YYBInfoEntity) {
        dismissProgressDialog()
        if (!event.isResult || event.data == null ){
            ToastUtils.toastLong(this, event.msg)
            finish()
            return
        }
        event.data?.run {
            if (name!=null)
                this@VoicePacketPayActivity.name = name  !!
            mVoicePacketAdapter?.setData(cornerIcon,packageMenu!!)
            this@VoicePacketPayActivity.mPayMoney = packageMenu!![0].price
            this@VoicePacketPayActivity.mPayKey =  packageMenu!![0].key
            mPacketTips?.text= Html.fromHtml(statement)
            mPayMoneyTv?.text= "￥${this@VoicePacketPayActivity.mPayMoney}"
            event.data?.payRechargeWay?.let {
                for (way in it) {
                    // Each method is copied with isClicked false, so only the preselection below
                    // marks one.
                    val pay = PayRechargeWay(way.pay_type, way.pay_name,way.note, way.icon, false)
                    mPayWayDatas?.add(pay)
                    mPayAdapter?.notifyDataSetChanged()
                }
            }
            // Runs after the copy loop, so the first method becomes both the highlighted entry and
            // the pay_type for the order.
            mPayWayDatas?.takeIf { it.isNotEmpty() }?.let {
                it[0].isClicked = true
                this@VoicePacketPayActivity.mPayType = it[0].pay_type
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(entity: PaymentEntity) {
        dismissProgressDialog()
        if (!entity.isResult) {
            ToastHelper.s(entity.msg)
            return
        }
        payNow(this.mPayType.toInt(),entity)
    }

    @Subscribe( threadMode = ThreadMode.MAIN)
    fun onMessage(entity: WeiXinRespEvent){
        // Only code 0 triggers the success callback of the payment in progress; other codes are
        // ignored here.
        if (entity.code == 0) {
            this.payment?.callback?.success()
        }
    }

    override fun onDestroy() {
        // Clears the payment stored in PaymentHelper and marks the pay screen as inactive before
        // the base class tears down.
        PaymentHelper.payment = null
        NormalPreference.getInstance().currentPayActivity = 1
        super.onDestroy()
    }
}
