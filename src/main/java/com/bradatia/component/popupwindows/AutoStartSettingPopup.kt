/*
 * Builds and runs a popup where the user picks a segment size, a segment duration and a loop count
 * for split recording, and saves or clears them in the recording settings. Three seek bars share
 * one listener that turns each bar position into an index 0 to 6 and rebuilds a summary line from
 * three label tables. Tapping the duration label opens a time picker whose seconds replace the
 * duration index. Tapping sure or cancel writes the settings back and dismisses the popup. The
 * count row is hidden when AppManager reports Android 14.
 */
package com.bradatia.component.popupwindows

import android.app.Activity
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.lorrorex.util.UmengAnalyticsHelper3
import com.bradatia.R
import com.bradatia.component.dialog.SubVipDialog
import com.bradatia.component.dialog.TimePickerDialog
import com.bradatia.component.manager.VipManager
import com.bradatia.data.preferences.PreferencesHepler
import com.bradatia.framework.AppManager
import com.bradatia.utils.nodoubleclick.AntiShake
import com.bradatia.views.seekbar.BubbleSeekBar

/**
 * Only the nested Builder can construct it, because the constructor is private.
 */
class AutoStartSettingPopup private constructor() : BasePopWindow(), View.OnClickListener {

    private var view: View? = null

    private  var mPopupCustomTime: TextView? = null
    private  var mPopupCountTv: TextView? = null
    private  var mBarSize: BubbleSeekBar? = null
    private  var mPopupToast: TextView? = null
    private  var mBarDuration: BubbleSeekBar? = null
    private  var mBarCount: BubbleSeekBar? = null

    /**
     * Holds an index into mSizeArray; -1 means no segmenting was saved.
     */
    private var mSubSize = -1 //当前录屏分段大小选择
    /**
     * Holds an index into mTimeArray while mSubTimeCustom is false, but a number of seconds once
     * it is true.
     */
    private var mSubTime = -1 //当前录屏分段时长选择
    private  var mSubTimeCustom = false//是否当前分段录屏是自定义时长
    /**
     * Holds an index into mCountArray.
     */
    private  var mSubCount = -1 //当前录屏循环次数选择

    /**
     * The keys 0 to 6 match the indices that customChooseProgress returns, so a stored index reads
     * its label straight from these tables.
     */
    private val mSizeArray = SparseArray<String>()
    private val mTimeArray = SparseArray<String>()
    private val mCountArray = SparseArray<String>()

    /**
     * One listener serves all three bars and tells them apart by view id.
     */
    private val changeListener: BubbleSeekBar.OnProgressChangedListener =
        object : BubbleSeekBar.OnProgressChangedListener {
            // All state changes happen here. The other two callbacks are left empty.
            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean,
            ) {
                when (bubbleSeekBar?.id) {
                    R.id.popup_bar_size -> {
                        mSubSize = customChooseProgress(progress)
                    }
                    R.id.popup_bar_duration -> {
                        // Moving the duration bar drops any custom duration, so the label goes
                        // back to its default text and the index replaces the seconds value.
                        mPopupCustomTime!!.text =
                            mContext!!.getString(R.string.popup_autostart_custom_duration)
                        mSubTime = customChooseProgress(progress)
                        mSubTimeCustom = false
                    }
                    R.id.popup_bar_count -> {
                        mSubCount = customChooseProgress(progress)
                    }
                }
                Log.e(
                    "lzr",
                    "progress=" + progress + ",mSubSize=" + mSubSize + ",mSubTime=" + mSubTime + ",mSubCount=" + mSubCount
                )
                // A custom duration has to be formatted from seconds, because mTimeArray has no
                // entry for it.
                if (mSubTimeCustom) {
                    refreshCustomDuration()
                } else if (AppManager.getInstance().isAndroid14) {
                    mPopupToast!!.text = mContext!!.getString(
                        R.string.popup_autostart_toast2,
                        mSizeArray[mSubSize], mTimeArray[mSubTime],
                    )
                } else {
                    mPopupToast!!.text = mContext!!.getString(
                        R.string.popup_autostart_toast,
                        mSizeArray[mSubSize], mTimeArray[mSubTime], mCountArray[mSubCount],
                    )
                }
            }

            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean,
            ) {
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
            ) {
            }
        }

    /**
     * Inflates the layout, wires the click targets and the bars, and then applies the Android 14
     * rule.
     */
    override fun getContentViewCus(mContext: Activity): View {
        view = mContext.layoutInflater.inflate(R.layout.popu_autostart_setting_layout, null)
        val tv1 = view!!.findViewById<TextView>(R.id.popup_cancel)
        val tv2 = view!!.findViewById<TextView>(R.id.popup_sure)
        mBarSize = view!!.findViewById(R.id.popup_bar_size)
        mBarDuration = view!!.findViewById(R.id.popup_bar_duration)
        mBarCount = view!!.findViewById(R.id.popup_bar_count)
        mPopupToast = view!!.findViewById(R.id.popup_toast)
        mPopupCountTv = view!!.findViewById(R.id.popup_title_count)
        mPopupCustomTime = view!!.findViewById(R.id.popup_custom_time)
        tv1.setOnClickListener(this)
        tv2.setOnClickListener(this)
        mPopupCustomTime!!.setOnClickListener(this)
        // Runs before the Android 14 check, so the loaded settings are already in the fields when
        // that check runs.
        initBubbleSeekBar()
        if (AppManager.getInstance().isAndroid14) {
            mPopupCountTv!!.visibility = View.GONE
            mBarCount!!.visibility = View.GONE
            // Overrides the count that refreshProgress just loaded with index 1, the "2次" entry,
            // while the count bar is hidden.
            mSubCount = 1
        } else {
            mPopupCountTv!!.visibility = View.VISIBLE
            mBarCount!!.visibility = View.VISIBLE
        }
        return view!!
    }

    /**
     * Does nothing unless a custom duration is set. It splits mSubTime seconds into hours, minutes
     * and seconds, drops leading zero units and updates both the duration label and the summary.
     */
    private fun refreshCustomDuration() {
        Log.e("lzr-time", "mSubTimeCustom：$mSubTimeCustom,mSubTime:$mSubTime")
        if (mSubTimeCustom) {
            val totalSeconds = mSubTime
            // For example, 3725 seconds gives hours 1, minutes (3725-3600)/60 = 2 and seconds 5,
            // which shows as "01时02分05秒". 125 seconds gives "02分05秒".
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds - hours * 3600) / 60
            val seconds = totalSeconds - hours * 3600 - minutes * 60
            val formattedHours = if (hours < 10) "0$hours" else hours.toString()
            val formattedMinutes = if (minutes < 10) "0$minutes" else minutes.toString()
            val formattedSeconds = if (seconds < 10) "0$seconds" else seconds.toString()
            // Hours are shown only when nonzero, and minutes only when hours are zero and minutes
            // are nonzero. Seconds are always shown.
            val timeResult = if (hours == 0) if (minutes == 0) {
                "${formattedSeconds}秒"
            } else {
                "${formattedMinutes}分${formattedSeconds}秒"
            } else {
                "${formattedHours}时${formattedMinutes}分${formattedSeconds}秒"
            }
            mPopupCustomTime!!.text = "时长：$timeResult"
            if (AppManager.getInstance().isAndroid14) {
                mPopupToast!!.text = mContext!!.getString(
                    R.string.popup_autostart_toast2,
                    mSizeArray[mSubSize], timeResult
                )
            } else {
                mPopupToast!!.text = mContext!!.getString(
                    R.string.popup_autostart_toast,
                    mSizeArray[mSubSize], timeResult, mCountArray[mSubCount]
                )
            }
        }
    }

    //初始化滚动SeekBar
    private fun initBubbleSeekBar() {
        // The tables are cleared before they are filled, so running this again does not keep stale
        // entries.
        mSizeArray.clear()
        mSizeArray.put(0, "50M")
        mSizeArray.put(1, "100M")
        mSizeArray.put(2, "500M")
        mSizeArray.put(3, "1G")
        mSizeArray.put(4, "1.5G")
        mSizeArray.put(5, "2G")
        mSizeArray.put(6, "3G")
        mBarSize!!.correctOffsetWhenContainerOnScrolling()
        // The bar passes in its own section array. The lambda clears it and returns the shared
        // table, so the bar labels and the summary use the same strings.
        mBarSize!!.setCustomSectionTextArray { sectionCount, array ->
            array.clear()
            mSizeArray
        }
        mBarSize!!.setOnProgressChangedListener(changeListener)
        mTimeArray.clear()
        mTimeArray.put(0, "10分钟")
        mTimeArray.put(1, "30分钟")
        mTimeArray.put(2, "45分钟")
        mTimeArray.put(3, "1小时")
        mTimeArray.put(4, "1.5小时")
        mTimeArray.put(5, "2小时")
        mTimeArray.put(6, "3小时")
        mBarDuration!!.correctOffsetWhenContainerOnScrolling()
        mBarDuration!!.setCustomSectionTextArray { sectionCount, array ->
            array.clear()
            mTimeArray
        }
        mBarDuration!!.setOnProgressChangedListener(changeListener)
        mCountArray.clear()
        mCountArray.put(0, "1次")
        mCountArray.put(1, "2次")
        mCountArray.put(2, "3次")
        mCountArray.put(3, "5次")
        mCountArray.put(4, "8次")
        mCountArray.put(5, "10次")
        mCountArray.put(6, "99次")
        mBarCount!!.correctOffsetWhenContainerOnScrolling()
        mBarCount!!.setCustomSectionTextArray { sectionCount, array ->
            array.clear()
            mCountArray
        }
        mBarCount!!.setOnProgressChangedListener(changeListener)
        refreshProgress()
    }

    /**
     * Loads the saved settings into the fields and moves the bars. An unset (-1) size or duration
     * is shown at position 5 (83) and an unset count at position 0, but the fields themselves stay
     * -1.
     */
    fun refreshProgress() {
        //初始化参数
        val mRecordingSetting = PreferencesHepler.getInstance().recordingSetting
        mSubSize = mRecordingSetting.subsectionSize
        mSubTime = mRecordingSetting.subsectionTime
        mSubCount = mRecordingSetting.subsectionCount
        mSubTimeCustom = mRecordingSetting.isSubCustomTime
        mBarSize!!.setProgress(getBarProgress(if (mSubSize == -1) 5 else mSubSize))
        mBarCount!!.setProgress(getBarProgress(if (mSubCount == -1) 0 else mSubCount))
        // With a custom duration the duration bar is not moved. Only the label and summary are
        // refreshed from the seconds value.
        if (mSubTimeCustom) {
            refreshCustomDuration()
        } else {
            mBarDuration!!.setProgress(getBarProgress(if (mSubTime == -1) 5 else mSubTime))
        }
    }

    //重置配置（清除分段设置并保存）
    private fun resetConfig() {
        // Cancel records the no-segmenting choice and saves every segment field as -1 with the
        // custom flag off, rather than just closing the popup.
        UmengAnalyticsHelper3.onEvent(
            "2022_setting_record_sub", "type",
            "统计用户选择不分段的次数，点击一次，次数+1"
        )
        val mRecordingSetting = PreferencesHepler.getInstance().recordingSetting
        mRecordingSetting.subsectionSize = -1
        mRecordingSetting.subsectionTime = -1
        mRecordingSetting.subsectionCount = -1
        mRecordingSetting.isSubCustomTime = false
        PreferencesHepler.getInstance().saveRecordingSetting(mRecordingSetting)
        this.dismiss()
    }

    //保存分段配置
    private fun saveConfig() {
        // Users without level 3 get the subscription dialog instead, nothing is saved, and the
        // popup stays open.
        if (!VipManager.getInstance().isLevel3) {
            val subDialog = SubVipDialog(mContext!!)
            subDialog.show()
            return
        }
        sendMsgUmeng()
        val mRecordingSetting = PreferencesHepler.getInstance().recordingSetting
        // Stores the values as they are, so a custom duration is saved as seconds together with
        // isSubCustomTime set to true.
        mRecordingSetting.subsectionSize = mSubSize
        mRecordingSetting.subsectionTime = mSubTime
        mRecordingSetting.subsectionCount = mSubCount
        mRecordingSetting.isSubCustomTime = mSubTimeCustom
        PreferencesHepler.getInstance().saveRecordingSetting(mRecordingSetting)
        this.dismiss()
    }

    private fun showTimePickerDialog() {
        // The picker opens at the current custom seconds, or at 0 when the duration is still an
        // index.
        val timePickerDialog = TimePickerDialog(mContext!!, if (mSubTimeCustom) mSubTime else 0)
        timePickerDialog.show()
        timePickerDialog.setOnTimePickerSelectedListener(
            object : TimePickerDialog.OnTimePickerSelectedListener {
                override fun onSelected(str: String, time: Int) {
                    // Setting the flag first matters, because from here on mSubTime is treated as
                    // seconds everywhere, including when the settings are saved.
                    mSubTimeCustom = true
                    mSubTime = time
                    mPopupCustomTime!!.text = "时长：$str"
                    if (AppManager.getInstance().isAndroid14) {
                        mPopupToast!!.text = mContext!!.getString(
                            R.string.popup_autostart_toast2,
                            mSizeArray[mSubSize], str
                        )
                    } else {
                        mPopupToast!!.text = mContext!!.getString(
                            R.string.popup_autostart_toast,
                            mSizeArray[mSubSize], str, mCountArray[mSubCount]
                        )
                    }
                }
            })
    }

    private fun sendMsgUmeng() {
        UmengAnalyticsHelper3.onEvent(
            "2022_setting_record_sub", "type",
            "统计用户选择分段大小" + mSizeArray[mSubSize] + "，点击确定，点击一次，次数+1"
        )
        UmengAnalyticsHelper3.onEvent(
            "2022_setting_record_sub", "type",
            "统计用户选择分段时长" + (if (mSubTimeCustom) "${mSubTime}秒" else mTimeArray[mSubTime]) + "，点击确定，点击一次，次数+1"
        )
        UmengAnalyticsHelper3.onEvent(
            "2022_setting_record_sub", "type",
            "统计用户选择循环次数" + mCountArray[mSubCount] + "，点击确定，点击一次，次数+1"
        )
    }

    override fun onClick(v: View) {
        // A click is ignored when AntiShake.check reports the same id as repeated.
        if (AntiShake.check(v.id)) return
        when (v.id) {
            R.id.popup_cancel -> resetConfig()
            R.id.popup_sure -> saveConfig()
            R.id.popup_custom_time -> showTimePickerDialog()
            else -> {}
        }
    }

    override fun getAnimStyleCus(): Int {
        return R.style.slideBottomAlphaAnim
    }

    override fun getShowAlphaCus(): Float {
        return 0.0f
    }

    //界面滑动条选项转程序录屏配置项
    private fun customChooseProgress(progress: Int): Int {
        // The seven bar marks are 0, 17, 33, 50, 67, 83 and 100. For example, 67 maps to index 4,
        // which is "1.5G" in the size table. Any other value falls back to 0.
        return when (progress) {
            0 -> 0
            17 -> 1
            33 -> 2
            50 -> 3
            67 -> 4
            83 -> 5
            100 -> 6
            else -> 0
        }
    }

    /**
     * Reverses customChooseProgress. For example, index 5 gives 83f, and -1 or any unknown index
     * gives 0f.
     */
    private fun getBarProgress(position: Int): Float {
        return when (position) {
            1 -> 17f
            2 -> 33f
            3 -> 50f
            4 -> 67f
            5 -> 83f
            6 -> 100f
            else -> 0f
        }
    }

    /**
     * Builds the popup eagerly and ties it to the activity only when create is called.
     */
    class Builder(private val mContext: Activity) {
        private val mPopu: AutoStartSettingPopup

        init {
            mPopu = AutoStartSettingPopup()
        }

        fun create(): AutoStartSettingPopup {
            // The base class receives the activity here before the popup is returned.
            mPopu.initPopWindow(mContext)
            return mPopu
        }
    }
}
