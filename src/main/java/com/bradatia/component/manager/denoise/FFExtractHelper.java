package com.bradatia.component.manager.denoise;

import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.pelberix.rxffmpeg.utils.AudioEditor;

/**
 * 从视频中提取音轨
 */
public final class FFExtractHelper {

    private static final FFExtractHelper INSTANCE = new FFExtractHelper();

    private FFExtractHelper() {
    }

    public static FFExtractHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The audio stream is copied as it is, so outAudioPath's extension must fit its codec (aac for
     * recordings).
     */
    public void extractAudioWithVideo(String srcVideoPath, String outAudioPath, MyFFmpegListener listener) {
        AudioEditor.extractAudio(srcVideoPath, outAudioPath, listener);
    }
}
