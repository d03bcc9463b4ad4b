/*
 * Holds the user's recording options as keys and list indices, and turns them into display text
 * and concrete values. getQualityText and getSoudTex look a key up in parallel key/text arrays,
 * getBitrateText and getFpsText index text arrays through inRange, and the getSub...Value methods
 * map an index to bytes, seconds or a count, with -1 meaning no splitting. Text lookups read
 * string resources through the application context, so AppManager must already hold one.
 */
package com.bradatia.data.model.configuration;

import com.bradatia.R;
import com.bradatia.framework.AppManager;
import com.lorrorex.baselib.BaseEntity;

/**
 * 录屏设置（系统设置、参数设置里的编辑结果），以JSON保存在 recordingSetting
 * quality: auto, ultraHigh2, ultraHigh, standard, high, low.
 * soud: audio_external 外置麦, audio_all 麦克风+内录, audio_inner 内录, audio_native 内置麦克风, audio_close 关闭.
 * landscape and recordActivityModel: 1 开, 2 关. customBitrate, customFps: 0 自动, 1-6 列表项.
 * subsectionSize/Time/Count: 分段录制的选项下标, -1 不分段; subCustomTime 时 subsectionTime 为秒数.
 */
public class RecordingSetting extends BaseEntity {

    /**
     * 没有保存过设置时使用
     */
    public static final RecordingSetting DEFAULT = new RecordingSetting();

    /**
     * QUALITY_KEYS and QUALITY_TEXTS pair by index, so both must keep the same length and order;
     * an extra key without a text would throw in getQualityText.
     */
    private static final String[] QUALITY_KEYS = {"auto", "ultraHigh2", "ultraHigh", "standard", "high", "low"};
    private static final String[] QUALITY_TEXTS = {"自动(推荐)", "超清原始尺寸", "1080P", "720P", "480P", "360P"};
    /**
     * SOUD_KEYS pairs by index with the resource ids in SOUD_TEXTS, which are turned into strings
     * only when getSoudTex runs.
     */
    private static final String[] SOUD_KEYS = {"audio_external", "audio_all", "audio_inner", "audio_native", "audio_close"};
    private static final int[] SOUD_TEXTS = {R.string.sound_state_setting_mic_out, R.string.sound_state_setting_mic_inner,
            R.string.sound_state_setting_inner, R.string.sound_state_setting_inner2, R.string.sound_state_setting_close};
    /**
     * Index 0 is the automatic entry and 1-6 the list items, giving the seven slots customBitrate
     * may index; FPS_TEXTS below follows the same layout.
     */
    private static final int[] BITRATE_TEXTS = {R.string.screen_auto, R.string.screen_bitrate_12, R.string.screen_bitrate_8,
            R.string.screen_bitrate_6, R.string.screen_bitrate_4, R.string.screen_bitrate_2, R.string.screen_bitrate_1};
    private static final int[] FPS_TEXTS = {R.string.screen_auto, R.string.screen_fps_60, R.string.screen_fps_50,
            R.string.screen_fps_40, R.string.screen_fps_30, R.string.screen_fps_25, R.string.screen_fps_20};
    /**
     * MB is a long, so products such as 3072 * MB = 3,221,225,472 are computed in long and do not
     * overflow int.
     */
    private static final long MB = 1024 * 1024;
    /**
     * 分段大小 50M 100M 500M 1G 1.5G 2G 3G, 分段时长（秒）10分钟 30分钟 45分钟 1小时 1.5小时 2小时 3小时, 循环次数
     */
    private static final long[] SUB_SIZES = {50 * MB, 100 * MB, 500 * MB, 1024 * MB, 1536 * MB, 2048 * MB, 3072 * MB};
    /**
     * An index into SUB_TIMES picks seconds, e.g. subsectionTime 3 gives 3600.
     */
    private static final long[] SUB_TIMES = {600, 1800, 2700, 3600, 5400, 7200, 10800};
    /**
     * An index into SUB_COUNTS picks the loop count, e.g. subsectionCount 6 gives 99.
     */
    private static final int[] SUB_COUNTS = {1, 2, 3, 5, 8, 10, 99};

    /**
     * A key from QUALITY_KEYS; any other value is shown as-is by getQualityText.
     */
    private String quality;
    private String soud;
    private boolean soundRecording;
    private boolean floatingWindiws;
    private boolean auto_oritation;
    private int landscape;
    /**
     * customBitrate and customFps are indices into BITRATE_TEXTS and FPS_TEXTS; values outside 0-6
     * read as the automatic entry.
     */
    private int customBitrate;
    private int customFps;
    private int recordActivityModel;
    private boolean keepRecording;
    private boolean shakeRecording;
    private boolean gameScan;
    private boolean anchorModel;
    private boolean recordedJump;
    private boolean drawMode;
    private boolean denoise;
    private boolean recordingFloatViewClose;
    private boolean completedFloatOpen;
    private boolean hadScreenAuthorty;
    /**
     * subsectionSize, subsectionTime and subsectionCount are array indices, except that
     * subsectionTime holds seconds while subCustomTime is true.
     */
    private int subsectionSize;
    private int subsectionTime;
    private int subsectionCount;
    private boolean subCustomTime;

    /**
     * Fields not set here keep Java defaults: booleans false, and customBitrate and customFps 0,
     * which is the automatic entry.
     */
    public RecordingSetting() {
        quality = "standard";
        soud = "audio_external";
        soundRecording = true;
        floatingWindiws = true;
        landscape = 2;
        recordActivityModel = 2;
        subsectionSize = -1;
        subsectionTime = -1;
        subsectionCount = -1;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getSoud() {
        return soud;
    }

    public boolean isSoundRecording() {
        return soundRecording;
    }

    public void setSoundRecording(boolean soundRecording) {
        this.soundRecording = soundRecording;
    }

    public boolean isFloatingWindiws() {
        return floatingWindiws;
    }

    public void setFloatingWindiws(boolean floatingWindiws) {
        this.floatingWindiws = floatingWindiws;
    }

    public boolean auto_oritation() {
        return auto_oritation;
    }

    public void setAuto_oritation(boolean auto_oritation) {
        this.auto_oritation = auto_oritation;
    }

    public int getLandscape() {
        return landscape;
    }

    public void setLandscape(int landscape) {
        this.landscape = landscape;
    }

    public int getCustomBitrate() {
        return customBitrate;
    }

    public void setCustomBitrate(int customBitrate) {
        this.customBitrate = customBitrate;
    }

    public int getCustomFps() {
        return customFps;
    }

    public void setCustomFps(int customFps) {
        this.customFps = customFps;
    }

    public int getRecordActivityModel() {
        return recordActivityModel;
    }

    public void setRecordActivityModel(int recordActivityModel) {
        this.recordActivityModel = recordActivityModel;
    }

    public boolean isKeepRecording() {
        return keepRecording;
    }

    public void setKeepRecording(boolean keepRecording) {
        this.keepRecording = keepRecording;
    }

    public boolean isShakeRecording() {
        return shakeRecording;
    }

    public void setShakeRecording(boolean shakeRecording) {
        this.shakeRecording = shakeRecording;
    }

    public boolean isGameScan() {
        return gameScan;
    }

    public void setGameScan(boolean gameScan) {
        this.gameScan = gameScan;
    }

    public void setAnchorModel(boolean anchorModel) {
        this.anchorModel = anchorModel;
    }

    public boolean isRecordedJump() {
        return recordedJump;
    }

    public void setRecordedJump(boolean recordedJump) {
        this.recordedJump = recordedJump;
    }

    public boolean isDrawMode() {
        return drawMode;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public boolean isDenoise() {
        return denoise;
    }

    public void setDenoise(boolean denoise) {
        this.denoise = denoise;
    }

    public boolean isRecordingFloatViewClose() {
        return recordingFloatViewClose;
    }

    public void setRecordingFloatViewClose(boolean recordingFloatViewClose) {
        this.recordingFloatViewClose = recordingFloatViewClose;
    }

    public boolean isCompletedFloatOpen() {
        return completedFloatOpen;
    }

    public void setCompletedFloatOpen(boolean completedFloatOpen) {
        this.completedFloatOpen = completedFloatOpen;
    }

    public boolean isHadScreenAuthorty() {
        return hadScreenAuthorty;
    }

    public int getSubsectionSize() {
        return subsectionSize;
    }

    public void setSubsectionSize(int subsectionSize) {
        this.subsectionSize = subsectionSize;
    }

    public int getSubsectionTime() {
        return subsectionTime;
    }

    public void setSubsectionTime(int subsectionTime) {
        this.subsectionTime = subsectionTime;
    }

    public int getSubsectionCount() {
        return subsectionCount;
    }

    public void setSubsectionCount(int subsectionCount) {
        this.subsectionCount = subsectionCount;
    }

    public boolean isSubCustomTime() {
        return subCustomTime;
    }

    public void setSubCustomTime(boolean subCustomTime) {
        this.subCustomTime = subCustomTime;
    }

    /**
     * Setter for soud under a different name; pass a SOUD_KEYS value, otherwise getSoudTex returns
     * the raw string.
     */
    public void sound(String soud) {
        this.soud = soud;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained.
     */
    public RecordingSetting setHadScreenAuthorty(boolean hadScreenAuthorty) {
        this.hadScreenAuthorty = hadScreenAuthorty;
        return this;
    }

    /**
     * Linear search over QUALITY_KEYS: "high" matches index 4 and yields "480P"; an unknown key is
     * returned unchanged, and a null quality returns null since equals(null) is false.
     */
    public String getQualityText() {
        for (int i = 0; i < QUALITY_KEYS.length; i++) {
            if (QUALITY_KEYS[i].equals(quality)) {
                return QUALITY_TEXTS[i];
            }
        }
        return quality;
    }

    /**
     * Same search as getQualityText, but the matched id is resolved to a localized string; an
     * unmatched soud comes back unchanged.
     */
    public String getSoudTex() {
        for (int i = 0; i < SOUD_KEYS.length; i++) {
            if (SOUD_KEYS[i].equals(soud)) {
                return text(SOUD_TEXTS[i]);
            }
        }
        return soud;
    }

    /**
     * Example: customBitrate 2 reads screen_bitrate_8, while 9 or -1 falls back through inRange to
     * screen_auto.
     */
    public String getBitrateText() {
        return text(BITRATE_TEXTS[inRange(customBitrate, BITRATE_TEXTS.length)]);
    }

    public String getFpsText() {
        return text(FPS_TEXTS[inRange(customFps, FPS_TEXTS.length)]);
    }

    /**
     * Maps any out-of-range index to 0 instead of throwing, so bad stored values show the first
     * entry.
     */
    private static int inRange(int index, int length) {
        return index >= 0 && index < length ? index : 0;
    }

    private static String text(int resId) {
        return AppManager.getInstance().getContext().getString(resId);
    }

    /**
     * 分段大小（字节），-1 不分段
     */
    public long getSubSizeValue() {
        // Example: index 2 gives 500 * MB = 524,288,000 bytes; -1, or 7 and above, give -1.
        return subsectionSize >= 0 && subsectionSize < SUB_SIZES.length ? SUB_SIZES[subsectionSize] : -1;
    }

    /**
     * 分段时长（秒），-1 不分段
     */
    public long getSubTimeValue() {
        // In custom mode the field is already seconds, so 900 gives 900 and 0 or less gives -1;
        // otherwise 900 would be out of range and also give -1.
        if (subCustomTime) {
            return subsectionTime > 0 ? subsectionTime : -1;
        }
        return subsectionTime >= 0 && subsectionTime < SUB_TIMES.length ? SUB_TIMES[subsectionTime] : -1;
    }

    /**
     * 循环次数，-1 不分段
     */
    public int getSubCountValue() {
        // Index 0 gives 1 and index 6 gives 99; anything outside 0-6 gives -1.
        return subsectionCount >= 0 && subsectionCount < SUB_COUNTS.length ? SUB_COUNTS[subsectionCount] : -1;
    }
}
