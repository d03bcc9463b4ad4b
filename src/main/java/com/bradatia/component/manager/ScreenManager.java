/*
 * Reads the recording quality, sound and countdown choices as list positions for the settings
 * screen. It keeps the membership entry source and the paid flag in one shared instance. It also
 * brings a saved quality back to one that the build, channel or encoder allows. Positions come
 * from matching saved keys against fixed arrays through indexOf. resetQualityFirst posts its work
 * to the given handler, runs the encoder fallback only once, and then runs resetQuality each time.
 */
package com.bradatia.component.manager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.briretra.screenrecordlib.util.MediaCodeUtil;
import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.BaseActivity;
import com.briretra.screenrecordlib.RecordingManager;
import com.bradatia.utils.UmengAnalyticsHelper;

/**
 * 录屏设置的读取（清晰度、声音、倒计时）和开通会员入口的统计来源
 */
public final class ScreenManager {

    private static final ScreenManager INSTANCE = new ScreenManager();

    /** 与设置页清晰度列表的顺序一致 */
    private static final String[] QUALITY_KEYS = {"ultraHigh2", "ultraHigh", "standard", "high", "low"};
    /** 与设置页声音列表的顺序一致 */
    private static final String[] SOUND_KEYS = {"audio_external", "audio_all", "audio_inner", "audio_native", "audio_close"};
    /** 倒计时选项 0 无、1 三秒、2 五秒、3 十秒 */
    private static final int[] COUNT_DOWN_SECONDS = {0, 3, 5, 10};

    /**
     * 跳转开通会员的来源（1–9），0 为没有来源
     */
    private int comeVipType = 0;
    /**
     * Only set and read through its accessors here.
     */
    private boolean isVipPayed = false;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        return INSTANCE;
    }

    public int getComeVipType() {
        return comeVipType;
    }

    public void setComeVipType(int comeVipType) {
        this.comeVipType = comeVipType;
    }

    public boolean isVipPayed() {
        return isVipPayed;
    }

    public void setVipPayed(boolean vipPayed) {
        isVipPayed = vipPayed;
    }

    /**
     * 当前清晰度在设置列表里的位置；"auto" 等不在列表里的取 720P
     */
    public int getQualityType() {
        // Example: "standard" gives 2, and an unknown key also gives the default 2.
        return indexOf(QUALITY_KEYS, PreferencesHepler.getInstance().getRecordingSetting().getQuality(), 2);
    }

    public int getSoundType() {
        // An unknown sound key falls back to 0, the "audio_external" entry.
        return indexOf(SOUND_KEYS, PreferencesHepler.getInstance().getRecordingSetting().getSoud(), 0);
    }

    /**
     * 保存的倒计时选项；没有选过时开启自动方向为 5 秒，否则 3 秒
     */
    public int getCountDownType() {
        int type = NormalPreferences.getInstance().getInt("2022_screen_count_down", -1);
        // Example: a saved 2 is kept and means 5 seconds, while -1 (never saved) or 7 picks the
        // default. The range check keeps getCountDown's array access in bounds.
        if (type < 0 || type >= COUNT_DOWN_SECONDS.length) {
            return PreferencesHepler.getInstance().getRecordingSetting().auto_oritation() ? 2 : 1;
        }
        return type;
    }

    /**
     * 倒计时秒数
     */
    public int getCountDown() {
        // getCountDownType returns only 0 to 3, so this index is always valid.
        return COUNT_DOWN_SECONDS[getCountDownType()];
    }

    /**
     * 最近一次录制的视频路径
     */
    public String getRecordVideoPath() {
        return RecordingManager.getInstance().path();
    }

    /**
     * 预览流程的弹窗关闭后，不再以预览页面作为弹窗的宿主
     */
    public void previewDialogDismiss() {
        AppManager.getInstance().setPreviewContext(null);
    }

    /**
     * Puts back a quality that may not be used: 480P in the partner edition becomes 720P, and on
     * the huawei channel, where 1080P and 720P are VIP, a user who is not level 3 gets 480P.
     * Returns true when the saved quality was changed.
     */
    public boolean resetQuality() {
        String quality = PreferencesHepler.getInstance().getRecordingSetting().getQuality();
        // Returns right away, so in the partner edition the channel rule is not checked in the
        // same call.
        if (AppclicationHelper.checkPartnerModel() && "high".equals(quality)) {
            PreferencesHepler.getInstance().saveRecordingSettingQuality("standard");
            return true;
        }
        if ("huawei".equals(UmengAnalyticsHelper.getChannel())
                && ("ultraHigh".equals(quality) || "standard".equals(quality))
                && !VipManager.getInstance().isLevel3()) {
            PreferencesHepler.getInstance().saveRecordingSettingQuality("high");
            return true;
        }
        return false;
    }

    /**
     * Runs once per install, after the main screen is set up: the original-size quality falls back
     * to 1080P when the video encoder cannot take the screen's real size. Then resetQuality runs.
     */
    public void resetQualityFirst(BaseActivity.UIHandler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the check, so the encoder test never runs again,
                // whatever it finds.
                if (NormalPreferences.getInstance().getBoolean("2022_quality_first_reset", true)) {
                    NormalPreferences.getInstance().putBoolean("2022_quality_first_reset", false);
                    RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
                    if ("ultraHigh2".equals(setting.getQuality()) && !isRealSizeSupported()) {
                        PreferencesHepler.getInstance().saveRecordingSettingQuality("ultraHigh");
                    }
                }
                // Runs every time after the one-time fallback, so a quality just set to
                // "ultraHigh" can still drop to "high" on the huawei channel for a user who is not
                // level 3.
                resetQuality();
            }
        });
    }

    private static boolean isRealSizeSupported() {
        try {
            WindowManager windowManager = (WindowManager) AppManager.getInstance().getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            // Tries both orientations. Example: a 1080 by 2400 screen passes if either 1080x2400
            // or 2400x1080 is supported.
            return MediaCodeUtil.isSizeSupportedV21("video/avc", false, metrics.widthPixels, metrics.heightPixels)
                    || MediaCodeUtil.isSizeSupportedV21("video/avc", false, metrics.heightPixels, metrics.widthPixels);
        } catch (Exception e) {
            // no encoder for video/avc
            return false;
        }
    }

    /**
     * Calls equals on the array entry, so a null key matches nothing and gives defaultIndex.
     */
    private static int indexOf(String[] keys, String key, int defaultIndex) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) {
                return i;
            }
        }
        return defaultIndex;
    }
}
