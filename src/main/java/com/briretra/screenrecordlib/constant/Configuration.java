/*
 * Holds the recording parameters, built through the nested Builder. The chosen Quality preset
 * supplies the width and height. The bitrate and frame rate come from a 1-based custom index into
 * the two lookup tables, or fall back to the preset bitrate and 30 fps. The constructor resolves
 * these once, so the getters return final numbers rather than indexes. Landscape, auto orientation
 * and keep-recording stay changeable through setters after building.
 */
package com.briretra.screenrecordlib.constant;

import java.io.Serializable;

/**
 * 录屏参数。宽高按竖屏给出（宽为短边），横屏录制时由 IMeasureConfig 交换。
 * sound: 0 麦克风, 1 内录, 2 麦克风+内录. mediaProjectModel: 1 每次录制都重新申请录屏权限, 2 复用已获得的权限.
 */
public class Configuration implements Serializable {

    /**
     * 自定义码率（Mbps）和帧率，下标 1-6 对应设置中的列表项，0 为自动
     */
    private static final int[] CUSTOM_BITRATES = {12, 8, 6, 4, 2, 1};
    /**
     * Indexed by the custom choice minus one, so choice 1 picks the first entry, 60 fps, and
     * choice 6 picks 20 fps.
     */
    private static final int[] CUSTOM_FPS = {60, 50, 40, 30, 25, 20};
    private static final int DEFAULT_FPS = 30;

    /**
     * Each preset gives the portrait size with width as the short edge, and a bitrate in bits per
     * second; for example, ULTRAHIGH is 1080x1920 at 8,000,000 bps.
     */
    public enum Quality {
        ULTRAHIGH_2(1440, 2560, 12000000),
        ULTRAHIGH(1080, 1920, 8000000),
        STANDARD(720, 1280, 4000000),
        HIGH(480, 854, 2000000),
        LOW(360, 640, 1000000);

        private final int width;
        private final int height;
        private final int bitrate;

        Quality(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }
    }

    private Quality quality;
    private int width;
    private int height;
    private int bitrate;
    private int fps;
    private boolean audio;
    private int sound;
    private boolean landscape;
    private boolean auto_oritation;
    private boolean denoise;
    private boolean floatViewOpen;
    private int mediaProjectModel;
    private boolean keepRecording;

    /**
     * Resolves custom indexes into real values. For example, customBitrate 3 reads
     * CUSTOM_BITRATES[2] = 6 and gives 6,000,000 bps, while 0, a negative value or 7 keeps the
     * preset bitrate. customFps 4 gives 30 fps, and an out-of-range value gives DEFAULT_FPS.
     */
    private Configuration(Builder builder) {
        quality = builder.quality;
        // Size always comes from the preset; passing a null Quality to the Builder makes this line
        // throw NullPointerException.
        width = quality.width;
        height = quality.height;
        bitrate = builder.customBitrate > 0 && builder.customBitrate <= CUSTOM_BITRATES.length
                ? CUSTOM_BITRATES[builder.customBitrate - 1] * 1000000 : quality.bitrate;
        fps = builder.customFps > 0 && builder.customFps <= CUSTOM_FPS.length
                ? CUSTOM_FPS[builder.customFps - 1] : DEFAULT_FPS;
        audio = builder.audio;
        sound = builder.sound;
        landscape = builder.landscape;
        denoise = builder.denoise;
        floatViewOpen = builder.floatViewOpen;
        mediaProjectModel = builder.mediaProjectModel;
    }

    public Quality getQuality() {
        return quality;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        return fps;
    }

    public boolean isAudio() {
        return audio;
    }

    public int getSound() {
        return sound;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Setters after building let the caller change orientation on an existing configuration
     * without rebuilding it.
     */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean auto_oritation() {
        return auto_oritation;
    }

    public void setAuto_oritation(boolean auto_oritation) {
        this.auto_oritation = auto_oritation;
    }

    public boolean isDenoise() {
        return denoise;
    }

    public boolean isFloatViewOpen() {
        return floatViewOpen;
    }

    public int getMediaProjectModel() {
        return mediaProjectModel;
    }

    public boolean isKeepRecording() {
        return keepRecording;
    }

    public void setKeppRecording(boolean keepRecording) {
        this.keepRecording = keepRecording;
    }

    /**
     * Defaults are the STANDARD preset, audio on, sound 0 (microphone), no custom bitrate or fps
     * (0 means automatic), and mediaProjectModel 2, which reuses a granted permission.
     */
    public static class Builder {
        private Quality quality = Quality.STANDARD;
        private boolean audio = true;
        private int sound;
        private boolean landscape;
        private int customBitrate;
        private int customFps;
        private boolean denoise;
        private boolean floatViewOpen;
        private int mediaProjectModel = 2;

        public Builder audio(boolean audio) {
            this.audio = audio;
            return this;
        }

        public Builder sound(int sound) {
            this.sound = sound;
            return this;
        }

        public Builder landscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public Builder quality(Quality quality) {
            this.quality = quality;
            return this;
        }

        /**
         * Expects a list position from 1 to 6; any other value leaves the preset bitrate in
         * effect.
         */
        public Builder customBitrate(int customBitrate) {
            this.customBitrate = customBitrate;
            return this;
        }

        public Builder customFps(int customFps) {
            this.customFps = customFps;
            return this;
        }

        public Builder customDenoise(boolean denoise) {
            this.denoise = denoise;
            return this;
        }

        public Builder floatViewOpen(boolean floatViewOpen) {
            this.floatViewOpen = floatViewOpen;
            return this;
        }

        public Builder mediaProjectModel(int mediaProjectModel) {
            this.mediaProjectModel = mediaProjectModel;
            return this;
        }

        /**
         * Each call creates a new Configuration from the Builder's current values, so one Builder
         * can produce several configurations.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
