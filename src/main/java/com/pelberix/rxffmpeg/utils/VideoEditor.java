/*
 * Builds ffmpeg argument arrays for a few video edits (GIF, watermark, trim, forced keyframes,
 * crop) and runs them through RxFFmpegInvoke, reporting to a MyFFmpegListener wrapped in a
 * MyFFmpegHandler. Each edit method formats a command string only for logging, then hands an
 * explicitly tokenized array to executeWithRxJava, so a path stays one argument even if it
 * contains spaces. executeWithRxJava keeps one handler in a static field and disposes the previous
 * one before subscribing the next. cutArea reads media info first and clamps the requested
 * rectangle through buildSafeCropFilter; release tears down the handler and the invoker.
 */
package com.pelberix.rxffmpeg.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelberix.rxffmpeg.handler.MyFFmpegHandler;
import com.pelberix.rxffmpeg.listener.MyFFmpegListener;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoEditor {

    /**
     * The handler of the most recent command, shared by every edit method; each new command
     * replaces it, and release clears it.
     */
    private static MyFFmpegHandler mMyFFmpegHandler;

    public static void mp42Gif(String inputPath,String outputPath,String frameRate,String videoResolution,MyFFmpegListener ffmpegListener){
        /*
            ffmpeg -y -i filename.avi -ss 00:00:00 -t 00:00:10 -r 3 -s 400*400 filename.gif
            -r fps，帧率
            -ss 开始时间
            -t 持续时间
         */
        String cmd = String.format("ffmpeg -y -i %s -ss 00:00:00 -t 00:00:10 -r %s -s %s %s", inputPath, frameRate, videoResolution, outputPath);
        Log.e("ffmpeg", "视频转gif，mp42Gif：" + cmd);
        // The array mirrors the logged string token by token; the clip is always the first 10
        // seconds, and only rate and size come from the caller.
        executeWithRxJava(new String[]{"ffmpeg", "-y", "-i", inputPath, "-ss", "00:00:00", "-t", "00:00:10", "-r", frameRate, "-s", videoResolution, outputPath}, ffmpegListener);
    }

    // 添加水印
    public static void addWaterMark(String videoPath,String imgPath,String outputPath, MyFFmpegListener ffmpegListener){
        /*
            [0:v][watermark]overlay=W-w-50:H-h-80，水印的坐标，表示水印距离 右下角 多少距离
            scale=iw*0.7:ih*0.7[watermark]，iw，ih 指输入的宽高，这里把水印图缩放为0.7倍，并命名为[watermark]
            -preset superfast 控制编码速度
         */
        String cmd = String.format("ffmpeg -y -i %s -i %s -filter_complex [1:v]scale=iw*0.7:ih*0.7[watermark];[0:v][watermark]overlay=W-w-50:H-h-80 " +
                "-preset superfast %s", videoPath, imgPath, outputPath);
        Log.e("ffmpeg", "添加水印：" + cmd);
        // The whole filter graph is a single array element, so the semicolon and brackets reach
        // ffmpeg unquoted without being split.
        executeWithRxJava(new String[]{"ffmpeg", "-y", "-i", videoPath, "-i", imgPath, "-filter_complex",
                "[1:v]scale=iw*0.7:ih*0.7[watermark];[0:v][watermark]overlay=W-w-50:H-h-80", "-preset", "superfast", outputPath}, ffmpegListener);

    }

    // 视频裁剪
    public static void cutVideo(String inputPath,String outputPath,String startTime,String duration,MyFFmpegListener ffmpegListener){
        /*
            ffmpeg -i filename.avi -ss 00:00:00 -t 00:00:10 -codec copy cutvideo.avi
            -ss 是起始时间点 HH:mm:ss
            -t 是从起始时间点开始的持续时间, HH:mm:ss
            -codec copy 直接复制音视频流，不重新编码
        */
        String cmd = String.format("ffmpeg -i %s -ss %s -t %s -codec copy %s", inputPath,startTime,duration,outputPath);
        Log.e("ffmpeg", "视频裁剪：" + cmd);
        // startTime and duration are passed through as strings, so both HH:mm:ss and plain seconds
        // reach ffmpeg unchanged.
        executeWithRxJava(new String[]{"ffmpeg", "-i", inputPath, "-ss", startTime, "-t", duration, "-codec", "copy", outputPath}, ffmpegListener);
    }

    // 添加关键帧
    public static void addKeyFrame(String inputPath,String outputPath,MyFFmpegListener ffmpegListener){
            /*
                ffmpeg -i filename.avi -force_key_frames expr:gte(t,n_forced*10) output.avi

                -force_key_frames，强制关键帧
                n_forced，迄今为止的强制关键帧数
                gte(t,n_forced*10)，每 10 秒强制插入一个关键帧
            */
            String cmd = String.format("ffmpeg -i %s -force_key_frames expr:gte(t,n_forced*10) %s", inputPath,outputPath);
            Log.e("ffmpeg", "添加关键帧：" + cmd);
            // The expression is one element; the parentheses and the comma need no escaping
            // because no shell parses the array.
            executeWithRxJava(new String[]{"ffmpeg", "-i", inputPath, "-force_key_frames", "expr:gte(t,n_forced*10)", outputPath}, ffmpegListener);
    }

    /**
     * A null command is reported through onError and returns before the current handler is
     * touched, so a running job keeps its subscriber.
     */
    private static void executeWithRxJava(String[] cmd, MyFFmpegListener ffmpegListener) {
        if(cmd == null){
            if(ffmpegListener != null){
                ffmpegListener.onError("FFmpeg命令异常");
            }
            return;
        }
        // Disposing before replacing means a listener from an earlier call is not left subscribed
        // alongside the new one.
        if(mMyFFmpegHandler != null){
            mMyFFmpegHandler.dispose();
        }
        mMyFFmpegHandler = new MyFFmpegHandler(ffmpegListener);
        // Subscribing is what starts the command; the handler receives its events.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(mMyFFmpegHandler);
    }

    // 裁剪区域
    public static void cutArea(String inputPath, String outputPath, String rect, MyFFmpegListener ffmpegListener) {
        // The media info text is the only source of the video size used to clamp the crop.
        String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(inputPath);
        String cropParams = buildSafeCropFilter(rect, mediaInfo);
        String cmd = String.format("ffmpeg -i %s -vf crop=%s -c:v libx264 -preset superfast -c:a copy -y %s", inputPath, cropParams, outputPath);
        Log.e("ffmpeg", "裁剪视频合成命令：" + cmd);
        executeWithRxJava(new String[]{"ffmpeg", "-i", inputPath, "-vf", "crop=" + cropParams, "-c:v", "libx264", "-preset", "superfast", "-c:a", "copy", "-y", outputPath}, ffmpegListener);
    }

    /**
     * Returns "w:h:x:y" for the crop filter. Returns null when either input is empty, the size
     * can't be read, rect isn't four integer fields, or the clipped area is under 50 px on a side.
     */
    public static String buildSafeCropFilter(String rect, String mediaInfo) {
        if (TextUtils.isEmpty(rect) || TextUtils.isEmpty(mediaInfo)) {
            Log.e("VideoEditor", "rect 或 mediaInfo 为空");
            return null;
        }

        // 提取 videoWidth 和 videoHeight
        int videoWidth = 0, videoHeight = 0;
        try {
            // A key missing from the media info leaves its size at 0, which the check below
            // rejects.
            Pattern widthPattern = Pattern.compile("videostream_codecpar_width=(\\d+)");
            Pattern heightPattern = Pattern.compile("videostream_codecpar_height=(\\d+)");
            Matcher widthMatcher = widthPattern.matcher(mediaInfo);
            Matcher heightMatcher = heightPattern.matcher(mediaInfo);
            if (widthMatcher.find()) videoWidth = Integer.parseInt(widthMatcher.group(1));
            if (heightMatcher.find()) videoHeight = Integer.parseInt(heightMatcher.group(1));
        } catch (Exception e) {
            Log.e("VideoEditor", "解析视频分辨率失败：" + e.getMessage());
            return null;
        }

        if (videoWidth <= 0 || videoHeight <= 0) {
            Log.e("VideoEditor", "获取到的视频宽高无效");
            return null;
        }

        // 解析 rect 字段
        String[] parts = rect.split(":");
        // A rect such as "640:480:10:20" splits into exactly four parts; any other count is
        // rejected.
        if (parts.length != 4) {
            Log.e("VideoEditor", "rect 格式不正确，应为 width:height:x:y");
            return null;
        }

        int rectW, rectH, rectX, rectY;
        try {
            rectW = Integer.parseInt(parts[0]);
            rectH = Integer.parseInt(parts[1]);
            rectX = Integer.parseInt(parts[2]);
            rectY = Integer.parseInt(parts[3]);
        } catch (NumberFormatException e) {
            Log.e("VideoEditor", "rect 格式不正确，应为 width:height:x:y");
            return null;
        }

        // 修正尺寸，避免出界
        int safeW = Math.max(0, Math.min(rectW, videoWidth - rectX));
        int safeH = Math.max(0, Math.min(rectH, videoHeight - rectY));

        // An area clipped below 50 px on either side, including the 0 from an offset outside the
        // frame, is refused rather than producing a tiny crop.
        if (safeW < 50 || safeH < 50) {
            Log.e("VideoEditor", "裁剪区域太小：w=" + safeW + ", h=" + safeH);
            return null;
        }

        // 返回裁剪参数 width:height:x:y
        return String.format("%d:%d:%d:%d", safeW, safeH, rectX, rectY);
    }


    /**
     * Disposes the current handler and clears the field, so the next command starts without one,
     * then calls exit on the shared invoker.
     */
    public static void release(){
        if(mMyFFmpegHandler != null){
            mMyFFmpegHandler.dispose();
            mMyFFmpegHandler = null;
        }
        RxFFmpegInvoke.getInstance().exit();
    }
}
