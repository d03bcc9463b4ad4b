/*
 * Shows each AnswerBean's question text in the title view of an item_question row, backed by the
 * mutable list passed in; a null holder or item is skipped.
 */
package com.bradatia.component.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradatia.R
import com.bradatia.data.model.entity.AnswerBean

class QuestionAdapter(val mData: MutableList<AnswerBean>) :
    BaseQuickAdapter<AnswerBean, BaseViewHolder>(R.layout.item_question, mData) {
    override fun convert(helper: BaseViewHolder?, item: AnswerBean?) {
        if (helper != null && item != null) {
            val question = helper.getView<TextView>(R.id.item_question_title)
            question.text = item.question
        }
    }
}
