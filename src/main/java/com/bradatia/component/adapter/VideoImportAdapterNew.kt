/*
 * Lists video captures for import and tracks which ones the user has ticked. At construction,
 * every entry is looked up in VideoPreferences by its path. A flagged entry shows a state label
 * and cannot be ticked; the others show a checkbox. Ticks are kept in checkData, indexed by
 * position, and the ticked entities themselves are kept in the caller's chooseList, which this
 * adapter changes in place. Each change is reported to the OnChooseChangeListener with the new
 * count and whether every unflagged entry is now ticked.
 */
package com.bradatia.component.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briretra.baselibrary.utils.TimeUtils
import com.bradatia.R
import com.bradatia.data.database.VideoCaptureEntity
import com.bradatia.data.preferences.VideoPreferences
import java.io.File
import java.text.SimpleDateFormat

class VideoImportAdapterNew(val mDatas: List<VideoCaptureEntity>, val chooseList: MutableList<VideoCaptureEntity>) :
    BaseQuickAdapter<VideoCaptureEntity, BaseViewHolder>(R.layout.item_list_video_import, mDatas) {

    private var mListener: OnChooseChangeListener? = null
    // Items flagged in VideoPreferences by path show a state label instead of a checkbox
    private val extData = mutableListOf<Boolean>()
    /**
     * Tick state for each position, parallel to the list given at construction; it starts all
     * false and is changed by checkbox clicks and chooseAllOrCancel.
     */
    private val checkData = mutableListOf<Boolean>()
    /**
     * Count of flagged entries, used to tell when all tickable entries are chosen.
     */
    private var extSize = 0

    /**
     * Runs once, so entries flagged later in VideoPreferences do not change the rows until a new
     * adapter is built.
     */
    init {
        for (i in 0 until mDatas.size) {
            val ext = VideoPreferences.getInstance().getBoolean(mDatas[i].video_path, false)
            if (ext) {
                ++extSize
            }
            extData.add(ext)
        }

        for (i in 0 until mDatas.size) {
            checkData.add(false)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: VideoCaptureEntity?) {
        helper?.let { holder ->
            item?.let {
                holder.setText(R.id.videomanagerimport_title, it.video_name)
                val file = File(it.video_path)
                var create_time = "2022-01-01"
                // File.lastModified gives 0 when the time cannot be read, and then the fixed
                // fallback date is shown.
                if (file.lastModified() > 0) {
                    create_time = TimeUtils.millis2String(file.lastModified(), SimpleDateFormat("yyyy-MM-dd"))
                }
                holder.setText(R.id.video_create_time, create_time)
                try {
                    holder.setText(R.id.video_duration, formatTime(it.duration))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val pic = holder.getView<ImageView>(R.id.videomanagerimport_pic)
                val check = holder.getView<CheckBox>(R.id.videomanagerimport_check)
                val state = holder.getView<TextView>(R.id.videomanagerimport_state)
                mContext.loadImageNormal(it.video_path, pic)

                // The position is captured at bind time and used both for the flag and tick
                // lookups and inside the click listener below.
                val position = holder.adapterPosition
                if (extData[position]) {
                    check.visibility = View.GONE
                    state.visibility = View.VISIBLE
                } else {
                    check.visibility = View.VISIBLE
                    state.visibility = View.GONE
                }
                // The checked state is set again on every bind, so a recycled checkbox does not
                // keep the tick of another row.
                check.isChecked = checkData[position]

                // Clicking toggles the stored tick rather than reading the CheckBox itself;
                // removing a tick always reports false for the all-chosen case.
                check.setOnClickListener { v ->
                    val b = checkData[position]
                    if (b) {
                        checkData[position] = false
                        chooseList.remove(item)
                        mListener?.choose(chooseList.size, false)
                    } else {
                        checkData[position] = true
                        chooseList.add(it)
                        // The all-chosen flag compares against the tickable total: with 5 entries,
                        // 2 of them flagged, ticking the third unflagged one gives 5 - 2 == 3, so
                        // it reports true.
                        mListener?.choose(chooseList.size, data.size-extSize == chooseList.size)
                    }
                }
            }
        }
    }

    /**
     * Turns a millisecond duration string into minutes:seconds with no hour field, e.g. "75000"
     * gives 75 s and "01:15", and 3725000 gives "62:05".
     */
    private fun formatTime(text: String?): String {
        if (text == null) return "00:00"
        var l: Long = 0
        try {
            l = text.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // Null, non-numeric, zero or negative input gives "00:00", while any value from 1 to 999
        // is raised to one second and shows "00:01".
        if (l <= 0) return "00:00"
        if (l < 1000) {
            l = 1000
        }
        val sec = l / 1000
        var min = (sec / 60).toInt()
        val s = (sec % 60).toInt()
        return if (min < 10) {
            if (s < 10) "0$min:0$s" else "0$min:$s"
        } else {
            if (s < 10) "$min:0$s" else "$min:$s"
        }
    }

    private fun Context.loadImageNormal(url: String, imageView: ImageView) {
        Glide.with(this)
            .load(url)
            .into(imageView)
    }

    fun setOnChooseChangeListener(listener: OnChooseChangeListener) {
        mListener = listener
    }

    /**
     * Ticks or unticks every unflagged entry, adds each one to chooseList only if it is not there
     * yet, then rebinds all rows and returns the new count.
     */
    fun chooseAllOrCancel(isChooseAll: Boolean): Int {
        for (i in data.indices) {
            if (!extData[i]) {
                checkData[i] = isChooseAll
                if (isChooseAll) {
                    val item: VideoCaptureEntity = data[i]
                    if (!chooseList.contains(item)) {
                        chooseList.add(item)
                    }
                }
            }
        }
        // Cancelling empties chooseList completely, so the returned count is always 0.
        if (!isChooseAll) chooseList.clear()
        notifyDataSetChanged()
        return chooseList.size
    }

    interface OnChooseChangeListener {
        fun choose(size: Int, isChooseAll:Boolean)
    }
}
