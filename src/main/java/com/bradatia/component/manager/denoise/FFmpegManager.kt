/*
 * Wraps single FFmpeg commands run through FmMediaManager. Each method registers the given handler
 * on the shared FmMediaManager, builds an argument array and runs it, so results arrive only
 * through that handler. Every command starts with "-y", which overwrites an existing output file.
 */
package com.bradatia.component.manager.denoise

import android.content.Context
import android.util.Log

import com.briretra.medialib.manager.FmMediaManager

class FFmpegManager private constructor() {
    companion object {
        val instance: FFmpegManager = FFmpegProvider.holder
    }

    private object FFmpegProvider {
        val holder = FFmpegManager()
    }

    fun exportAudioPcmFormVideo(
        context: Context,
        videoPath: String,
        audioPcmPath: String,
        handler: FmMediaManager.ResponseHandlerProxy
    ) {
        val instance = FmMediaManager.getInstance(context)
        instance.addResponseHandler(handler)
        // Drops video (-vn) and writes headerless signed 16-bit little-endian PCM at 8000 Hz
        // stereo. Readers must assume that format, since the file records none of it.
        val cmd = arrayOf("-y", "-i", videoPath, "-vn", "-ar", "8000", "-ac", "2", "-f", "s16le", audioPcmPath)
        instance.runCommand(cmd)
    }


    fun exportVideoWithNoAudio(
        context: Context,
        videoPath: String,
        newPath: String,
        handler: FmMediaManager.ResponseHandlerProxy
    ) {
        Log.e("lzr-denoise","videoPath:${videoPath},newPath:${newPath}")
        val instance = FmMediaManager.getInstance(context)
        instance.addResponseHandler(handler)
        // Copies the video stream without re-encoding and drops all audio (-an).
        val cmd = arrayOf("-y", "-i", videoPath, "-vcodec", "copy", "-an", newPath)
        instance.runCommand(cmd)
    }

    fun joinVideoAndAudio(
        context: Context,
        videoPath: String,
        audioPath: String,
        newPath: String,
        handler: FmMediaManager.ResponseHandlerProxy
    ) {

        val instance = FmMediaManager.getInstance(context)
        instance.addResponseHandler(handler)
        // Both streams are copied as-is with no -map, so FFmpeg's default stream selection decides
        // which tracks reach the output. The copied audio codec must also suit the container of
        // newPath.
        val cmd = arrayOf(
            "-y",
            "-i",
            videoPath,
            "-i",
            audioPath,
            "-vcodec",
            "copy",
            "-acodec",
            "copy",
            newPath
        )
        instance.runCommand(cmd)
    }

    fun joinVideoAndAudio2(
        context: Context,
        videoPath: String,
        audioPath: String,
        newPath: String,
        handler: FmMediaManager.ResponseHandlerProxy
    ) {
        val instance = FmMediaManager.getInstance(context)
        instance.addResponseHandler(handler)

        // Unlike joinVideoAndAudio, this takes exactly the first video stream of input 0 and the
        // first audio stream of input 1. It re-encodes the audio to AAC, so the audio codec of
        // audioPath need not match the output container.
        val cmd = arrayOf(
            "-y",
            "-i", videoPath,  // 输入视频
            "-i", audioPath,  // 输入音频
            "-c:v", "copy",  // 视频编码器
            "-c:a", "aac",   // 音频编码器
            "-strict", "experimental",
            "-map", "0:v:0",   // 从视频提取视频流
            "-map", "1:a:0",   // 从音频文件提取音频流
            newPath  // 输出视频
        )
        instance.runCommand(cmd)
    }

    /**
     * 音频重采样
     * @param context 上下文
     * @param srcPath 源路径
     * @param targetPath 目标路径
     * @param handler 任务回调
     */
    fun resampleAudio2Pcm(
        context: Context,
        srcPath: String,
        targetPath: String,
        handler: FmMediaManager.ResponseHandlerProxy
    ) {
        val instance = FmMediaManager.getInstance(context)
        instance.addResponseHandler(handler)
        // The output is raw s16le PCM, stereo, at 32000 Hz, with no header.
        val cmd = arrayOf("-y" ,"-i", srcPath,"-acodec","pcm_s16le","-f","s16le","-ac","2","-ar","32000",targetPath)
        instance.runCommand(cmd)
    }

    /**
     * 音频重采样
     * @param context 上下文
     * @param wavPath 源路径
     * @param aacPath 目标路径
     * @param handler 任务回调
     */
    fun resampleAudioWav2Aac(
        context: Context,
        wavPath: String,
        aacPath: String,
        handler: FmMediaManager.ResponseHandlerProxy
    ) {
        val instance = FmMediaManager.getInstance(context)
        instance.addResponseHandler(handler)
        // Resamples to 32000 Hz stereo at 128 kbit/s. FFmpeg picks the container and codec from
        // aacPath's extension.
        val cmd = arrayOf("-y" ,"-i", wavPath,"-ar","32000","-ab","128k","-ac","2",aacPath)
        instance.runCommand(cmd)
    }
}
