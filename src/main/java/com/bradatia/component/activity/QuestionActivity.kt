/*
 * Shows a fixed list of membership questions in a vertical RecyclerView and opens AnswerActivity
 * for the tapped entry. initView fills mDatas with hard-coded question and answer pairs before it
 * builds the adapter, so the adapter starts with every entry. The click handler then looks up the
 * tapped entry in that same list by its position.
 */
package com.bradatia.component.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradatia.R
import com.bradatia.component.adapter.QuestionAdapter
import com.bradatia.data.model.entity.AnswerBean
import com.bradatia.framework.activity.TBaseActivity

class QuestionActivity : TBaseActivity() {

    private var mQuestionList: RecyclerView? = null

    /**
     * Backing list shared by QuestionAdapter and the click handler; loadQuestionData fills it
     * once, and nothing changes it after that.
     */
    private val mDatas: MutableList<AnswerBean> = mutableListOf()

    override fun getContentView(): Int {
        return R.layout.activity_question
    }

    override fun afterOnCreate() {
        super.afterOnCreate()
        setAbTitle(R.string.vip_question)
    }

    override fun initView() {
        super.initView()

        mQuestionList = findViewById(R.id.mQuestionList)
        // The data is loaded before initAdapter, so the adapter is created over the full list and
        // needs no change notification.
        loadQuestionData()
        initAdapter()
    }

    /**
     * Appends five fixed entries in display order; calling it a second time would show each
     * question twice.
     */
    private fun loadQuestionData(){
        mDatas.add(AnswerBean(
            question = "什么是连续包月服务",
            answer = "尊敬的用户，您好！连续包月服务是在会员到期前自动扣费续费，确保无缝使用体验。\n\n" +
                "您可随时取消自动续费，如参加特殊活动，请遵循活动规则。祝您使用愉快！"))
        mDatas.add(AnswerBean(
            question = "如何取消自动续费",
            answer = "您好，您可以按照以下方式取消会员自动续费：\n\n" +
                "打开支付宝APP->【我的】->右上角【设置】->【支付设置】->【免密支付/自动扣款】->找到对应续费服务->【关闭服务】即可。\n"))
        mDatas.add(AnswerBean(
            question = "开通会员，显示不是会员",
            answer = "您好，若开通会员后仍显示非会员，请按以下步骤核实：\n\n" +
                "1.确认账号正确，尝试重新登录查看会员状态。\n\n" +
                "2.检查支付是否成功，确认收款方为“示例数码有限公司”。\n"))
        mDatas.add(AnswerBean(
            question = "为什么我不能用微信开通自动续费",
            answer = "您好，目前我司暂未与微信支付平台达成相关服务的合作，很抱歉无法为您提供此服务。"))

        mDatas.add(AnswerBean(
            question = "自动续费是从哪扣除的",
            answer = "您好，自动续费扣费是通过您开通时绑定的支付账号代扣。支付账号隐私受保护，我们无法查询披露。\n\n" +
                "录屏大师遵守隐私保护政策，确保信息安全。如有疑问，请随时提问。\n")
        )
    }

    private fun initAdapter(){
        val manager = LinearLayoutManager(this)
        mQuestionList?.layoutManager = manager

        val adapter = QuestionAdapter(mDatas)
        mQuestionList?.adapter = adapter

        // position indexes mDatas directly, which is valid because the adapter wraps this same
        // list and the list is never changed.
        adapter.setOnItemClickListener { adapter, view, position ->
            AnswerActivity.start(this, mDatas[position])
        }
    }

    companion object {

        /**
         * Opens the question list; the caller needs only a Context.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, QuestionActivity::class.java))
        }
    }
}
