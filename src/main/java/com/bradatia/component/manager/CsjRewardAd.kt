/*
 * Loads a rewarded video ad through TTAdSdk for an activity held weakly, shows it once cached, and
 * reports a daily watch task when it closes with a valid reward. The class is its own listener for
 * loading, playback and download callbacks. loadAd starts the chain, and onRewardVideoCached shows
 * the ad and registers this object for the later callbacks. onRewardArrived records the reward
 * flag, and onAdClose reads it to decide whether sendRewardRequest runs. Most of the other
 * callbacks only log.
 */
package com.bradatia.component.manager

import android.os.Bundle
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.lorrorex.util.UmengAnalyticsHelper3
import com.bradatia.component.manager.count.CountManager
import com.bradatia.component.manager.count.ExportFileCount
import com.bradatia.component.toast.ToastHelper
import com.bradatia.data.DataManager
import com.bradatia.data.preferences.PreferencesHepler
import com.bradatia.framework.activity.TBaseActivity

import java.lang.ref.WeakReference

/**
 * The activity is reached only through the WeakReference, so pending ad callbacks do not keep it
 * alive after it is gone.
 */
class CsjRewardAd(private val weakRef: WeakReference<TBaseActivity>) : TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener, TTAppDownloadListener {
    private val tag = "CsjRewardAd"
    /**
     * Starts false and is set only by onRewardArrived, so closing an ad that never reported a
     * reward sends nothing; it is not reset after a close.
     */
    private var isReward = false

    fun loadAd() {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(weakRef.get())
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_CSJ_CODE_ID")
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()
        // Passing this as the load listener routes the result to onError on failure or to the
        // onRewardVideoAdLoad and onRewardVideoCached methods on success.
        mTTAdNative.loadRewardVideoAd(adSlot, this)
    }

    override fun onError(code: Int, msg: String?) {
        Log.i(tag, "onError: code = $code , msg=$msg")
        // The comparison with false fails both when the activity is finishing and when the
        // reference is already cleared (null), so the dialog is only touched on a live activity;
        // the toast below shows in every case.
        if (weakRef.get()?.isFinishing == false) {
            weakRef.get()?.dismissProgressDialog()
        }
        ToastHelper.s("没有拉取到广告!")
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
        Log.i(tag, "=====onRewardVideoAdLoad======")
    }

    override fun onRewardVideoCached() {
        Log.i(tag, "=====onRewardVideoCached======")
    }

    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd?) {
        Log.i(tag, "=====onRewardVideoCached======")
        // 在广告缓存到本地的时候展示广告
        if (weakRef.get()?.isFinishing == false) {
            // The ad is shown as soon as it is cached, and this object is then attached as
            // interaction and download listener, so onAdShow, onRewardArrived, onAdClose and the
            // download callbacks arrive here.
            if (ttRewardVideoAd != null) {
                ttRewardVideoAd.showRewardVideoAd(weakRef.get())
                ttRewardVideoAd.setRewardAdInteractionListener(this)
                ttRewardVideoAd.setDownloadListener(this)
            }
        }
    }

    override fun onAdShow() {
        Log.i(tag, "=====onAdShow======")
        if (weakRef.get()?.isFinishing == false) {
            weakRef.get()?.dismissProgressDialog()
        }
    }

    override fun onAdVideoBarClick() {
        Log.i(tag, "=====onAdVideoBarClick======")
    }

    override fun onAdClose() {
        Log.i(tag, "=====onAdClose======")
        // The reward is sent at close time rather than on arrival, and only if the last
        // onRewardArrived call reported a valid reward.
        if (isReward) {
            sendRewardRequest()
        }
    }

    override fun onVideoComplete() {
        Log.i(tag, "=====onVideoComplete======")
    }

    override fun onVideoError() {
        Log.i(tag, "=====onVideoError======")
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
        Log.i(tag, "=====onRewardVerify======")
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        Log.i(tag, "=====onRewardArrived======isRewardValid:$isRewardValid,rewardType:$rewardType")
        // Each arrival overwrites the flag, so the most recent validity decides what onAdClose
        // does.
        isReward = isRewardValid
    }

    override fun onSkippedVideo() {
        Log.i(tag, "=====onSkippedVideo======")
    }

    override fun onIdle() {
        Log.i(tag, "=====onIdle======")
    }

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        Log.i(tag, "=====onDownloadActive======")
    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        Log.i(tag, "=====onDownloadPaused======")
    }

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        Log.i(tag, "=====onDownloadFailed======")
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
        Log.i(tag, "=====onDownloadFinished======")
    }

    override fun onInstalled(fileName: String?, appName: String?) {
        Log.i(tag, "=====onInstalled======")
    }

    private fun sendRewardRequest() {
        try {
            // A failed cast, or any exception from the field chain below, is caught at the end, so
            // no toast, event or task report happens then.
            val count = CountManager.getInstance().export as ExportFileCount
            val ipcEntity = count.ipcEntity
            val gcEntity = count.gcEntity
            // Compares the progress string with the daily limit turned into text. For example,
            // video_watch "2" against times_limit 3 gives "3", so they differ and the task is
            // reported; once video_watch is "3", nothing is sent.
            if (ipcEntity.data.task_rate.video_watch != "" + gcEntity.data.task_map.watch.times_limit) {
                ToastHelper.s("每日观看视频，有新积分领取！+" + gcEntity.data.task_map.watch.per)
                UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "每日任务观看激励视频+1")
                DataManager.taskDown(PreferencesHepler.getInstance().member_id, "3")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
