/*
 * Lets the user pick an hours-minutes-seconds duration on three wheels, starting from a total
 * second count given to the constructor. Each wheel's selection listener stores its zero-padded
 * string in mHour, mMinute or mSecond and refreshes the duration label. Confirming turns those
 * three strings into a readable text and a total in seconds, hands both to the listener and
 * dismisses. Cancel only dismisses.
 */
package com.bradatia.component.dialog

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView

import com.bradatia.R
import com.bradatia.framework.dialog.BaseDialog
import com.bradatia.utils.nodoubleclick.AntiShake
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * 时分秒时间选择器
 */
class TimePickerDialog(context: Context, time: Int) : BaseDialog(context), View.OnClickListener {

    /**
     * Hold the last values reported by the wheel listeners as two-digit strings; they start at
     * "00" and are what the confirm button reads.
     */
    private var mHour = "00"
    private var mMinute = "00"
    private var mSecond = "00"
    private var mHourData: MutableList<String>? = null
    private var mMinuteData: MutableList<String>? = null
    private var mSecondData: MutableList<String>? = null
    private var mDuration: TextView? = null

    private var mWheelHour: WheelView<String>? = null
    private var mWheelMinute: WheelView<String>? = null
    private var mWheelSecond: WheelView<String>? = null

    private var mListener: OnTimePickerSelectedListener? = null

    init {
        initViews(time)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_time_picker
    }

    private fun initViews(time: Int) {
        val mBack = findViewById<TextView>(R.id.picker_cancel)
        val mSure = findViewById<TextView>(R.id.picker_sure)
        mDuration = findViewById(R.id.picker_duration)
        mWheelHour = findViewById(R.id.wheelview_hour)
        mWheelMinute = findViewById(R.id.wheelview_minute)
        mWheelSecond = findViewById(R.id.wheelview_second)

        //设置选项默认选中项（时分秒）
        val hour = time / 3600
        // Splits the seconds into parts, e.g. 3725 gives hour 1, minute 2, second 5.
        val minute = (time - hour * 3600) / 60
        val second = time - hour * 3600 - minute * 60
        Log.e("lzrtime", "time:$time,hour:$hour,minute:$minute,second:$second")

        mWheelHour?.adapter = ArrayWheelAdapter(context) //设置数组类型适配器
        mWheelHour?.setSkin(WheelView.Skin.Holo)        //设置皮肤
        mHourData = getHourData()
        mWheelHour?.setWheelData(mHourData)
        // The value is padded to match the wheel strings; an hour above 23 or a negative part
        // finds no entry, gives -1 and leaves the wheel at its default position.
        var index = mHourData!!.indexOf(if (hour < 10) "0$hour" else hour.toString())
        if (index != -1) mWheelHour?.setSelection(index)
        mWheelHour?.setOnWheelItemSelectedListener { position, o ->
            mHour = o!!
            refreshDuration()
        }

        mWheelMinute?.adapter = ArrayWheelAdapter(context)
        mWheelMinute?.setSkin(WheelView.Skin.Holo)
        mMinuteData = getMinOrSec()
        mWheelMinute?.setWheelData(mMinuteData)
        index = mMinuteData!!.indexOf(if (minute < 10) "0$minute" else minute.toString())
        if (index != -1) mWheelMinute?.setSelection(index)
        mWheelMinute?.setOnWheelItemSelectedListener { position, o ->
            mMinute = o!!
            refreshDuration()
        }

        mWheelSecond?.adapter = ArrayWheelAdapter(context)
        mWheelSecond?.setSkin(WheelView.Skin.Holo)
        mSecondData = getMinOrSec()
        mWheelSecond?.setWheelData(mSecondData)
        index = mSecondData!!.indexOf(if (second < 10) "0$second" else second.toString())
        if (index != -1) mWheelSecond?.setSelection(index)
        mWheelSecond?.setOnWheelItemSelectedListener { position, o ->
            mSecond = o!!
            refreshDuration()
        }

        mBack.setOnClickListener(this)
        mSure.setOnClickListener(this)
    }

    /**
     * Builds "00" to "23", zero-padded so entries match the padded hour in initViews and parse
     * back with toInt.
     */
    private fun getHourData(): MutableList<String> {
        val data = mutableListOf<String>()
        for (i in 0..23) {
            if (i < 10) data.add("0$i")
            else data.add(i.toString())
        }
        return data
    }

    /**
     * Shared by the minute and second wheels, each getting its own list of "00" to "59".
     */
    private fun getMinOrSec(): MutableList<String> {
        val data = mutableListOf<String>()
        for (i in 0..59) {
            if (i < 10) data.add("0$i")
            else data.add(i.toString())
        }
        return data
    }

    private fun refreshDuration() {
        mDuration?.text = "时长:$mHour:$mMinute:$mSecond"
    }

    private fun pickerTime() {
        // Leading zero units are dropped from the text: "00", "02", "05" gives "02分05秒" and a
        // total of 125; a non-zero hour keeps all three parts.
        val pickerTime = if (mHour == "00") {
            if (mMinute == "00") "${mSecond}秒"
            else "${mMinute}分${mSecond}秒"
        } else {
            "${mHour}时${mMinute}分${mSecond}秒"
        }
        val totalSec = mHour.toInt() * 3600 + mMinute.toInt() * 60 + mSecond.toInt()
        mListener?.onSelected(pickerTime, totalSec)
        dismiss()
    }

    override fun onClick(v: View) {
        // When AntiShake.check reports true for this view id, the click is ignored.
        if (AntiShake.check(v.id)) {
            return
        }
        when (v.id) {
            R.id.picker_cancel -> {
                dismiss()
            }
            R.id.picker_sure -> {
                pickerTime()
            }
        }
    }

    fun setOnTimePickerSelectedListener(listener: OnTimePickerSelectedListener) {
        this.mListener = listener
    }

    interface OnTimePickerSelectedListener {
        fun onSelected(durationStr: String, time: Int)
    }
}
