/*
 * Builds the screen-recorder Configuration from the user's saved recording settings and logs
 * analytics events for the chosen quality, orientation and sound state along the way.
 * getCustomRecordConfig reads the settings once and maps the quality string through createQuality.
 * It then derives the orientation and a sound mode number and feeds all of these into the builder
 * and two setters. A null quality string throws NullPointerException in createQuality before any
 * event is logged.
 */
package com.bradatia.utils;

import android.util.Log;

import com.briretra.screenrecordlib.constant.Configuration;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;

public class RecordUtil {

    public static Configuration getCustomRecordConfig() {
        RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
        Configuration.Quality quality = createQuality(recordingSetting.getQuality());
        if (recordingSetting.getQuality().equals("low")) {
            UmengAnalyticsHelper3.onEvent("101_screen_record", "sr_operation", "用户在设置界面清晰度设置为320，录屏开始启动一次+1");
            UmengAnalyticsHelper.onEvent(AppManager.getInstance().getContext(), "210_record_standard");
        } else if (recordingSetting.getQuality().equals("high")) {
            UmengAnalyticsHelper3.onEvent("101_screen_record", "sr_operation", "用户在设置界面清晰度设置为460，录屏开始启动一次+1");
            UmengAnalyticsHelper.onEvent(AppManager.getInstance().getContext(), "210_record_high");
        } else if (recordingSetting.getQuality().equals("standard") || recordingSetting.getQuality().equals("ultraHigh")) {
            UmengAnalyticsHelper3.onEvent("101_screen_record", "sr_operation", "用户在设置界面清晰度设置为720，录屏开始启动一次+1");
        } else if (recordingSetting.getQuality().equals("auto")) {
            UmengAnalyticsHelper3.onEvent("101_screen_record", "sr_operation", "用户在设置界面清晰度设置为自动，录屏开始启动一次+1");
        }
        boolean isLandscape = false;
        // A partner model always records in landscape and skips both orientation events, whatever
        // the saved landscape value.
        if (AppclicationHelper.checkPartnerModel()) {
            isLandscape = true;
        } else if (recordingSetting.getLandscape() == 1) {
            isLandscape = true;
            UmengAnalyticsHelper2.onEvent("luping", "横屏录制");
            UmengAnalyticsHelper3.onEvent("101_screen_record", "sr_operation", "以横屏模式开始录屏一次+1");
        } else {
            isLandscape = false;
            UmengAnalyticsHelper2.onEvent("luping", "竖屏录制");
            UmengAnalyticsHelper3.onEvent("101_screen_record", "sr_operation", "以竖屏状态开始录屏一次+1");
        }


        // Sound mode is 0 for either microphone setting, 1 for internal recording, and 2 for any
        // other value of getSoud.
        int sound = 2;
        if (recordingSetting.getSoud().equals("audio_external") // 使用外置麦
                || recordingSetting.getSoud().equals("audio_native")) {// 使用内置麦克风 模式
            sound = 0;
        } else if (recordingSetting.getSoud().equals("audio_inner")) // 内录模式、
            sound = 1;

        Configuration config = new Configuration.Builder()
                .audio(recordingSetting.isSoundRecording())
                .sound(sound)
                .landscape(isLandscape)// 横屏 竖屏逻辑
                .quality(quality)
                .customBitrate(recordingSetting.getCustomBitrate())// 码率
                .customFps(recordingSetting.getCustomFps())// 帧率
                .customDenoise(recordingSetting.isDenoise())// 降噪
                .floatViewOpen(PreferencesHepler
                        .getInstance()
                        .getRecordingSetting()
                        .isFloatingWindiws())
                .mediaProjectModel(recordingSetting.getRecordActivityModel())
                .build();
        config.setKeppRecording(recordingSetting.isKeepRecording());
        // The total-recordings event fires on every call, in addition to the per-setting events.
        UmengAnalyticsHelper2.onEvent("luping", "录屏总数");
        if (!recordingSetting.isSoundRecording()) {
            UmengAnalyticsHelper3.onEvent("101_screen_record", "sr_operation", "用户在设置界面关闭了声音，然后开始开始录屏一次+1");
        }
        //自动旋转
        config.setAuto_oritation(recordingSetting.auto_oritation());


        Log.e("lzr", "录屏参数，声音：" + sound + ",方向：" + isLandscape + ",质量：" + quality + ",录屏模式：" + recordingSetting.getRecordActivityModel());

        return config;
    }

    /**
     * "auto" shares STANDARD with "standard", and any string not listed falls back to LOW, so an
     * unknown string such as "medium" yields LOW.
     */
    public static Configuration.Quality createQuality(String quality) {
        switch (quality) {
            case "low":
                return Configuration.Quality.LOW;
            case "standard":
                return Configuration.Quality.STANDARD;
            case "ultraHigh":
                return Configuration.Quality.ULTRAHIGH;
            case "ultraHigh2":
                return Configuration.Quality.ULTRAHIGH_2;
            case "high":
                return Configuration.Quality.HIGH;
            case "auto":
                return Configuration.Quality.STANDARD;

        }
        return Configuration.Quality.LOW;
    }

}
