/*
 * Singleton facade whose methods pass their arguments unchanged to static VideoEditor methods, so
 * the caller's listener receives the job's events.
 */
package com.pelberix.rxffmpeg.helper;

import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.pelberix.rxffmpeg.utils.VideoEditor;

public class FFmpegHelper {

    private FFmpegHelper() {
    }

    /**
     * Always returns the same instance, which is created when the nested holder class is
     * initialized on the first getInstance call.
     */
    public static FFmpegHelper getInstance() {
        return FFmpegManager.INSTANCE;
    }

    private static class FFmpegManager {
        private static final FFmpegHelper INSTANCE = new FFmpegHelper();
    }

    /**
     * 添加视频水印，参考VideoEditor里面的代码
     *
     * @param inputPath     输入路径
     * @param waterMarkPath 水印路径
     * @param outputPath    输出地址
     * @param listener      监听
     */
    public void addVideoWaterMark(String inputPath, String waterMarkPath,
                                  String outputPath, MyFFmpegListener listener) {
        VideoEditor.addWaterMark(inputPath, waterMarkPath, outputPath, listener);
    }

    /**
     * 转GIF动画，参考VideoEditor里面的代码
     */
    public void mp42Gif(String inputPath, String outputPath, String start, String duration, MyFFmpegListener listener) {
        VideoEditor.mp42Gif(inputPath, outputPath, start, duration, listener);
    }

    /**
     * 裁剪视频
     */
    public void cutVideo(String inputPath, String outputPath, String startTime, String endTime, MyFFmpegListener listener) {
        // Unlike AudioEditor.cutAudio, the bounds here are a start time and an end time, both
        // passed as strings.
        VideoEditor.cutVideo(inputPath, outputPath, startTime, endTime, listener);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Releases through VideoEditor.release; the helper itself holds no state to clear.
        VideoEditor.release();
    }
}
