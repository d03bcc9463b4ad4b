/*
 * Displays one question and its answer on a screen titled from a string resource. The start helper
 * puts the AnswerBean into the launch intent as a Serializable extra under "import_bean", and
 * initView reads it back under the same key before filling both text views from its question and
 * answer fields.
 */
package com.bradatia.component.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.bradatia.R
import com.bradatia.data.model.entity.AnswerBean
import com.bradatia.framework.activity.TBaseActivity
import java.io.Serializable

class AnswerActivity : TBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, answerData: AnswerBean) {
            val intent = Intent(context, AnswerActivity::class.java)
            intent.putExtra("import_bean", answerData as Serializable)
            context.startActivity(intent)
        }
    }
    private var mAnswerData: AnswerBean? = null
    private var mAnswerTitle: TextView? = null
    private  var mAnswerContent:TextView?= null

    override fun getContentView(): Int {
        return R.layout.activity_answer
    }

    override fun afterOnCreate() {
        super.afterOnCreate()
        setAbTitle(R.string.vip_question_answer)
    }

    override fun initView() {
        super.initView()
        // The key must match the one start writes, and the cast expects the extra to be present
        // and to be an AnswerBean.
        mAnswerData = intent.getSerializableExtra("import_bean") as AnswerBean
        mAnswerTitle = findViewById(R.id.mAnswerTitle)
        mAnswerContent = findViewById(R.id.mAnswerContent)

        mAnswerTitle?.text = mAnswerData?.question
        mAnswerContent?.text = mAnswerData?.answer
    }

}
