/*
 * Strips the audio from a video, denoises it, then muxes the cleaned audio back onto the original
 * video. denoiseVideo stores the source path, callback and work directory in the shared singleton.
 * Each stage's completion listener then starts the next stage: exportAudioMp3, then denoiseAudio,
 * then mixVideoAndAudio. Each stage rescales its own progress into a band of one overall
 * percentage sent to DenoiseCallBack. Any stage error ends the run with onDenoiseFail, and
 * cancellation is not forwarded.
 */
package com.bradatia.component.manager.denoise

import android.content.Context
import android.util.Log

import com.briretra.baselibrary.utils.DateTimeUtils
import com.pelberix.rxffmpeg.listener.MyFFmpegListener
import com.pelberix.rxffmpeg.utils.AudioEditor
import com.bradatia.data.storage.LPDSStorageUtil
import com.bradatia.data.storage.StorageUtil
import com.bradatia.utils.Arith

import java.io.File

class DenoiseManager private constructor() {

    companion object {
        /**
         * There is one shared instance, and listeners read mCallBack and mSrcVideoPath only when
         * they fire. So a new denoiseVideo call redirects the events of a run still in progress.
         */
        val instance = DenoiseProvider.holder
    }

    private object DenoiseProvider {
        val holder = DenoiseManager()
    }

    private var mCallBack: DenoiseCallBack? = null

    private var mFFmpegCount = 0

    private var mDenoiseDirPath: String = ""

    private var mSrcVideoPath: String? = null

    private var mVideoDuration: Long = 0

    fun denoiseVideo(context: Context, srcVideoPath: String, callback: DenoiseCallBack) {
        mFFmpegCount = 0
        mSrcVideoPath = srcVideoPath
        mCallBack = callback
        mDenoiseDirPath = LPDSStorageUtil.getLpdsDenoise().absolutePath
        exportAudioMp3(context, srcVideoPath)
    }

    private fun exportAudioMp3(
        context: Context, srcVideoPath: String
    ) {
        // The file is created empty if missing, and the extractor writes into it. On finish, the
        // same path is handed to denoiseAudio.
        val newAudioPath = mDenoiseDirPath + File.separator + "no_video_path.aac"
        val file = File(newAudioPath)
        if (!file.exists()) {
            file.createNewFile()
        }
        FFExtractHelper.getInstance()
            .extractAudioWithVideo(srcVideoPath, newAudioPath, object : MyFFmpegListener() {
                override fun onFinish() {
                    super.onFinish()
                    denoiseAudio(context, newAudioPath)
                }

                // extraction covers the first 10% of the overall progress
                override fun onProgress(progress: Int, progressTime: Long) {
                    super.onProgress(progress, progressTime)
                    // Taking Arith.div(1.0, 10.0, 2) as 0.1, extractor progress 60 becomes 6
                    // overall. toInt truncates, so 9 becomes 0.
                    val curProgress: Int = (progress * Arith.div(1.0, 10.0, 2)).toInt()
                    Log.e("lzr", "提取，降噪进度：$curProgress")
                    mCallBack?.onDenoiseProgress(curProgress)
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    mCallBack?.onDenoiseFail()
                }

                override fun onCancel() {
                    super.onCancel()
                }
            })
    }

    private fun denoiseAudio(context: Context, path: String?) {
        // A null or blank path returns without starting denoising or calling mCallBack.
        if (!path.isNullOrBlank()) {
            // Both intermediate files use fixed names in the denoise directory and are created
            // empty if missing. Note that the wav name goes to pcmPath and the pcm name to
            // resampleWavPath.
            val pcmPath = mDenoiseDirPath + File.separator + "denoise_audio.wav"
            val pcmFile = File(pcmPath)
            if (!pcmFile.exists()) {
                pcmFile.createNewFile()
            }
            val resampleWavPath = mDenoiseDirPath + File.separator + "resample_audio.pcm"
            val wavFile = File(resampleWavPath)
            if (!wavFile.exists()) {
                wavFile.createNewFile()
            }

            DenoiseHelper.getInstance()
                .denoiseAudio(path, resampleWavPath, pcmPath, object : DenoiseHelper.DenoiseCallBack {
                    // denoising maps to 20%..50% of the overall progress
                    override fun onDenoiseProgress(progress: Int) {
                        Log.e("lzr", "降噪，降噪进度,原：$progress")
                        // Example: helper progress 40 × 0.3 = 12, plus 20 gives 32.
                        val curProgress: Int = (progress * Arith.div(3.0, 10.0, 2)).toInt() + 20
                        Log.e("lzr", "降噪，降噪进度：$curProgress")
                        mCallBack?.onDenoiseProgress(curProgress)
                    }

                    override fun onDenoiseSuc(denoiseAudioPath: String) {
                        mixVideoAndAudio(denoiseAudioPath)
                    }

                    override fun onDenoiseFail() {
                        mCallBack?.onDenoiseFail()
                    }

                })
        }
    }

    private fun mixVideoAndAudio(audioPath: String?) {
        // The output is a fresh createRecName file in the recording directory, and the video
        // stream comes from mSrcVideoPath.
        val targetPath =
            LPDSStorageUtil.getLpdsRec208().path + File.separator + StorageUtil.createRecName()

        AudioEditor.mixVideoAndAudio(
            mSrcVideoPath,
            audioPath,
            targetPath,
            object : MyFFmpegListener() {
                override fun onFinish() {
                    super.onFinish()
                    // Success reports the muxed video's path, which is targetPath, not an audio
                    // file.
                    mCallBack?.onDenoiseAudioSuccess(targetPath)
                }

                // muxing maps to 50%..100% of the overall progress
                override fun onProgress(progress: Int, progressTime: Long) {
                    super.onProgress(progress, progressTime)
                    Log.e("lzr", "合成，降噪进度,原：$progress")
                    // Example: muxer progress 40 × 0.5 = 20, plus 50 gives 70.
                    val curProgress: Int = (progress * Arith.div(5.0, 10.0, 2)).toInt() + 50
                    Log.e("lzr", "合成，降噪进度：$curProgress")
                    mCallBack?.onDenoiseProgress(curProgress)
                }

                override fun onError(message: String?) {
                    super.onError(message)
                    mCallBack?.onDenoiseFail()
                }

                override fun onCancel() {
                    super.onCancel()
                }

            }
        )
    }

    interface DenoiseCallBack {
        fun onDenoiseProgress(progress: Int)
        fun onDenoiseAudioSuccess(audioPath: String?)
        fun onDenoiseFail()
    }

    /**
     * This must be positive, in the unit DateTimeUtils.strTimeForLong returns, or the string
     * overload of updataFFmpegProgress ignores every line.
     */
    fun setAudioDuration(duration: Long) {
        mVideoDuration = duration
    }

    /**
     * Parses the "time=... bitrate" part of an FFmpeg log line into progress.
     */
    fun updataFFmpegProgress(content: String) {
        // The text between "time=" and "bitrate" is trimmed and parsed as elapsed time. The checks
        // require both markers, at least one character between them, and "bitrate" before the end.
        // At half the duration the rate is 0.5, so 0.5 × 100 × 0.1 + 80 = 85.
        if (mVideoDuration > 0) {
            val curStart = content.indexOf("time=")
            val curEnd = content.indexOf("bitrate")
            val _progress = curStart + 5
            if (curStart >= 0 && _progress in 1 until curEnd && _progress < content.length && curEnd < content.length) {
                val curProgress = content.substring(_progress, curEnd)
                val rate = Arith.div(DateTimeUtils.strTimeForLong(curProgress.trim()), mVideoDuration, 2)
                val curProgress2: Int =
                    (rate * 100 * Arith.div(1.0, 10.0, 2)).toInt() + 80

                mCallBack?.onDenoiseProgress(curProgress2)
            }
        }
    }


    fun updataFFmpegProgress(progress: Int) {

        // Maps 0..100 into 10..20: input 70 gives 7 + 10 = 17. Nothing in this class calls it.
        val curProgress: Int = (progress * Arith.div(1.0, 10.0, 2)).toInt() + 10
        Log.e("lzr", "转格式，降噪进度：$curProgress")
        mCallBack?.onDenoiseProgress(curProgress)
    }
}
