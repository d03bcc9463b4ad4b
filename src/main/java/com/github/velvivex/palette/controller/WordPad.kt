package com.github.velvivex.palette.controller

import android.content.res.Resources
import android.util.TypedValue
import com.github.velvivex.palette.util.ContextUtil

/**
 * The text that a tap places on the board while the command is TEXT. Nothing is placed while
 * text is empty.
 */
class WordPad {

    var text: String = ""

    /**
     * In pixels; 18sp by default, measured with the context held by ContextUtil.
     */
    var textSize: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 18f,
        (ContextUtil.getInstance().context?.resources ?: Resources.getSystem()).displayMetrics
    )
}
