/*
 * Shows a progress bar and a title line with a close icon; callers update both through the setters
 * and may register a listener that is told before the dialog dismisses itself on close.
 */
package com.bradatia.component.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bradatia.R
import com.bradatia.framework.dialog.BaseDialog

/**
 * 通用进度条dialog
 */
class ProgressDialog(private var mContext: Context) : BaseDialog(mContext) {

    private var mProgressBar: ProgressBar? = null
    private var mTitleTv: TextView? = null
    private var mListener: OnDialogCloseListener? = null

    /**
     * Runs after BaseDialog's constructor has finished, so the view lookups in initViews happen
     * once at creation.
     */
    init{
         initViews()
    }

    private fun initViews(){
        val mCloseIv = findViewById<ImageView>(R.id.progress_close)
        mProgressBar = findViewById(R.id.progress_bar)
        mTitleTv = findViewById(R.id.progress_text)
        // The listener is notified first, then the dialog is dismissed; with no listener set,
        // closing only dismisses.
        mCloseIv.setOnClickListener {
            mListener?.onClose()
            dismiss()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_progress_layout
    }

    fun setDialogTitle(title: String) {
        mTitleTv?.text = title
    }

    fun setProgress(progress: Int) {
        mProgressBar?.progress = progress
    }

    fun setOnDialogCloseListener(listener: OnDialogCloseListener){
        mListener = listener
    }

    interface OnDialogCloseListener{
        fun onClose()
    }
}
