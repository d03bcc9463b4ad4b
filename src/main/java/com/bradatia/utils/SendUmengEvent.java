/*
 * Turns user choices on the home screen and the recording settings screen into analytics events.
 * Each event is passed to UmengAnalyticsHelper3.onEvent as a category, an event id and a Chinese
 * description label. Callers get the one shared object through getInstance, then call a public
 * send method with either a list position or a checked flag. Home-screen methods route the
 * position to a private helper, whose label also depends on the login state and on
 * VipManager.isLevel3, both read fresh on each call. Settings methods pick their label from the
 * position or flag alone, and no state is kept between calls.
 */
package com.bradatia.utils;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.preferences.PreferencesHepler;

/**
 * Has no fields, so every send call is independent and the shared instance carries no data.
 */
public class SendUmengEvent {

    /**
     * Private so that the only instance is the one built by the holder class below.
     */
    private SendUmengEvent() {
    }

    /**
     * Returns the same object on every call. It is built the first time this line runs, because
     * the JVM initializes the holder class lazily and only once, even when several threads race
     * here.
     */
    public static SendUmengEvent getInstance() {
        return SendUmengEventManager.INSTANCE;
    }

    /**
     * Holder-class pattern: initializing this nested class is what creates the instance, so
     * nothing is built until getInstance is first called.
     */
    private static class SendUmengEventManager {
        public static SendUmengEvent INSTANCE = new SendUmengEvent();
    }

    /**
     * 清晰度
     */
    public void sendDefinitionEvent(int position) {
        // Position 0 is the highest definition, 1080P, and 3 the lowest, 360P. Any other value,
        // including a negative one, matches no case and sends nothing.
        switch (position) {
            case 0:
                sendEvent1080();
                break;

            case 1:
                sendEvent720();
                break;

            case 2:
                sendEvent480();
                break;

            case 3:
                sendEvent360();
                break;
        }
    }

    /**
     * 录音
     */
    public void sendVoiceEvent(int position) {
        // Positions 0 to 4 follow the same order as the labels in sendSettingVoice. A value
        // outside 0 to 4 sends no event here, whereas sendSettingVoice would report it as closing
        // the sound.
        switch (position) {
            case 0:
                sendVoiceMic();
                break;

            case 1:
                sendVoiceMicApp();
                break;

            case 2:
                sendVoiceApp();
                break;

            case 3:
                sendVoiceMicTool();
                break;

            case 4:
                sendVoiceClose();
                break;
        }
    }

    /**
     * 方向
     */
    public void sendDirectionEvent(int position) {
        // 0 is auto, 1 landscape and 2 portrait; other values are ignored without sending
        // anything.
        switch (position) {
            case 0:
                sendDirectionAuto();
                break;

            case 1:
                sendDirectionLandscape();
                break;

            case 2:
                sendDirectionPortrait();
                break;
        }
    }

    /**
     * 悬浮框
     */
    public void sendFloatEvent(int position) {
        // Only 0 (open) and 1 (close) send an event; there is no default branch.
        switch (position) {
            case 0:
                sendFloatOpen();
                break;

            case 1:
                sendFloatClose();
                break;
        }
    }

    /**
     * 清晰度 360P
     */
    private void sendEvent360() {
        // The label is chosen in two steps. If isLogin is false, the not-logged-in label is used
        // and VipManager is never consulted, because the ternary skips that branch. If logged in,
        // isLevel3 true picks the SVIP label and false picks the ordinary-user label. For example,
        // isLogin true and isLevel3 false yields the ordinary-user 360P text.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_definition_360",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击清晰度360P，次数+1" : "统计在普通用户状态下点击清晰度360P，次数+1") : "统计在未登录状态下点击清晰度360P，次数+1");
    }

    /**
     * 清晰度 480P
     */
    private void sendEvent480() {
        // Same login-then-level label choice as sendEvent360; only the event id and the resolution
        // named in the labels change.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_definition_480",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击清晰度480P，次数+1" : "统计在普通用户状态下点击清晰度480P，次数+1") : "统计在未登录状态下点击清晰度480P，次数+1");
    }

    /**
     * 清晰度 720P
     */
    private void sendEvent720() {
        // Same category as every home-screen event, so these are told apart only by event id and
        // label.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_definition_720",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击清晰度720P，次数+1" : "统计在普通用户状态下点击清晰度720P，次数+1") : "统计在未登录状态下点击清晰度720P，次数+1");
    }

    /**
     * 清晰度 1080P
     */
    private void sendEvent1080() {
        // Reached from position 0 of sendDefinitionEvent.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_definition_1080",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击清晰度1080P，次数+1" : "统计在普通用户状态下点击清晰度1080P，次数+1") : "统计在未登录状态下点击清晰度1080P，次数+1");
    }

    /**
     * 录音 麦克风
     */
    private void sendVoiceMic() {
        // Reached from position 0 of sendVoiceEvent; its labels follow the same three-way choice
        // as the definition helpers.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_voice_mic",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击麦克风，次数+1" : "统计在普通用户状态下点击麦克风，次数+1") : "统计在未登录状态下点击麦克风，次数+1");
    }

    /**
     * 录音 麦克风+内部录制
     */
    private void sendVoiceMicApp() {
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_voice_mic_app",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击麦克风+内部录制，次数+1" : "统计在普通用户状态下点击麦克风+内部录制，次数+1") : "统计在未登录状态下点击麦克风+内部录制，次数+1");
    }

    /**
     * 录音 内部录制
     */
    private void sendVoiceApp() {
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_voice_app",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击内部录制，次数+1" : "统计在普通用户状态下点击内部录制，次数+1") : "统计在未登录状态下点击内部录制，次数+1");
    }

    /**
     * 录音 内部录制 需要内录神器
     */
    private void sendVoiceMicTool() {
        // The label expression spans three lines but makes the same login-then-level choice as the
        // other home-screen helpers.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_oice_mic_tool",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击内部录制_需要内录神器，次数+1"
                                : "统计在普通用户状态下点击内部录制_需要内录神器，次数+1")
                        : "统计在未登录状态下点击内部录制_需要内录神器，次数+1");
    }

    /**
     * 录音 关闭声音
     */
    private void sendVoiceClose() {
        // Reached from position 4 of sendVoiceEvent, the last voice option.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_voice_close",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击关闭声音，次数+1" : "统计在普通用户状态下点击关闭声音，次数+1") : "统计在未登录状态下点击关闭声音，次数+1");
    }

    /**
     * 方向 自动
     */
    private void sendDirectionAuto() {
        // Direction helpers follow the same three-way label choice; login and VIP state are read
        // at the moment of the click.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_direction_auto",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击自动，次数+1" : "统计在普通用户状态下点击自动，次数+1") : "统计在未登录状态下点击自动，次数+1");
    }

    /**
     * 方向 横屏
     */
    private void sendDirectionLandscape() {
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_direction_landscape",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击横屏，次数+1" : "统计在普通用户状态下点击横屏，次数+1") : "统计在未登录状态下点击横屏，次数+1");
    }

    /**
     * 方向 竖屏
     */
    private void sendDirectionPortrait() {
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_direction_portrait",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击竖屏，次数+1" : "统计在普通用户状态下点击竖屏，次数+1") : "统计在未登录状态下点击竖屏，次数+1");
    }

    /**
     * 悬浮框 开启
     */
    private void sendFloatOpen() {
        // Float helpers are reached only from positions 0 and 1 of sendFloatEvent.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_float_open",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击悬浮框开启，次数+1" : "统计在普通用户状态下点击悬浮框开启，次数+1") : "统计在未登录状态下点击悬浮框开启，次数+1");
    }

    /**
     * 悬浮框 关闭
     */
    private void sendFloatClose() {
        UmengAnalyticsHelper3.onEvent(
                "2022_main_home",
                "2022_float_close",
                PreferencesHepler.getInstance().isLogin() ?
                        (VipManager.getInstance().isLevel3() ? "统计在SVIP状态下点击悬浮框关闭，次数+1" : "统计在普通用户状态下点击悬浮框关闭，次数+1") : "统计在未登录状态下点击悬浮框关闭，次数+1");
    }

    /**
     * 录制设置点击 悬浮框
     */
    public void sendSettingFloatView(boolean isChecked) {
        // Both branches use the same event id and only the label tells on from off, so each call
        // sends exactly one event.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_floatview",
                    "统计用户点击悬浮框开启，开启一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_floatview",
                    "统计用户点击悬浮框关闭，关闭一次，次数+1");
        }
    }

    /**
     * 录制设置点击 声音
     */
    public void sendSettingVoice(int position) {
        // The empty initial value is never sent, because the default branch assigns a label to
        // every position not matched above.
        String custom = "";
        switch (position) {
            case 0:
                custom = "统计用户点击麦克风，点击一次，次数+1";
                break;

            case 1:
                custom = "统计用户点击麦克风+内部录制，点击一次，次数+1";
                break;

            case 2:
                custom = "统计用户点击内部录制，点击一次，次数+1";
                break;

            case 3:
                custom = "统计用户点击内部录制（需要内录神器），点击一次，次数+1";
                break;

            // Catches 4 and any out-of-range value, such as 9 or -1, so they are reported as
            // closing the sound.
            default:
                custom = "统计用户点击关闭声音，点击一次，次数+1";
                break;
        }
        // Unlike the home-screen voice events, this label does not vary with login or VIP state.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_setting",
                "2022_type_voice",
                custom);
    }

    /**
     * 录制设置点击 清晰度
     */
    public void sendSettingQuality(int position) {
        // Order matches sendDefinitionEvent: 0 is 1080P and 3 is 360P.
        String custom = "";
        switch (position) {
            case 0:
                custom = "统计用户点击1080P，点击一次，次数+1";
                break;

            case 1:
                custom = "统计用户点击720P，点击一次，次数+1";
                break;

            case 2:
                custom = "统计用户点击480P，点击一次，次数+1";
                break;

            // Position 3 and any unmatched value, whether larger or negative, are counted as 360P.
            default:
                custom = "统计用户点击360P，点击一次，次数+1";
                break;
        }
        UmengAnalyticsHelper3.onEvent(
                "2022_main_setting",
                "2022_type_quality",
                custom);
    }

    /**
     * 录制设置点击 4G自动分段保存
     */
    public void sendSettingSplit4g(boolean isChecked) {
        // One event id covers both states; the label carries the on or off wording.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_split_4g",
                    "统计用户点击4G自动保存开启，开启一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_split_4g",
                    "统计用户点击4G自动保存关闭，关闭一次，次数+1");
        }
    }

    /**
     * 录制设置点击 主播模式
     */
    public void sendSettingAnchor(boolean isChecked) {
        // Same toggle shape as the other boolean settings: one event per call, with the flag
        // choosing the wording.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_anchor",
                    "统计用户点击主播模式开启，开启一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_anchor",
                    "统计用户点击主播模式关闭，关闭一次，次数+1");
        }
    }

    /**
     * 录制设置点击 倒计时
     */
    public void sendSettingCountDown(int position) {
        // 0 is no countdown, 1 is three seconds, 2 is five seconds, and the default is ten
        // seconds.
        String custom = "";
        switch (position) {
            case 0:
                custom = "统计用户点击无倒计时，点击一次，次数+1";
                break;
            case 1:
                custom = "统计用户点击3秒，点击一次，次数+1";
                break;
            case 2:
                custom = "统计用户点击5秒，点击一次，次数+1";
                break;
            // Position 3 and any value outside 0 to 2 are reported as ten seconds.
            default:
                custom = "统计用户点击10秒，点击一次，次数+1";
                break;
        }
        UmengAnalyticsHelper3.onEvent(
                "2022_main_setting",
                "2022_type_countdown",
                custom);
    }

    /**
     * 录制设置点击 录屏后编辑
     */
    public void sendSettingAfterEdit(boolean isChecked){
        // These labels use the click wording in both branches, unlike the open/close wording of
        // the float and 4G toggles.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_after_edit",
                    "统计用户点击录屏后编辑开启，点击一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_after_edit",
                    "统计用户点击录屏后编辑关闭，点击一次，次数+1");
        }
    }

    /**
     * 录制设置点击 录屏时关闭悬浮窗
     */
    public void sendSettingStartCloseFloat(boolean isChecked){
        // Both states share one event id, so only the label separates turning this setting on from
        // turning it off.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_record_close_float",
                    "统计用户点击录屏时关闭悬浮窗开启，点击一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_record_close_float",
                    "统计用户点击录屏时关闭悬浮窗关闭，点击一次，次数+1");
        }
    }

    /**
     * 录制设置点击 关闭录屏结束预览弹窗的次数
     */
    public void sendSettingCompletedFloat(boolean isChecked){
        // Both labels describe closing the end-of-recording preview dialog; the flag decides only
        // whether the on or off wording is sent.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_completed_float",
                    "统计用户关闭录屏结束预览弹窗的次数，开启一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_completed_float",
                    "统计用户关闭录屏结束预览弹窗的次数，关闭一次，次数+1");
        }
    }

    /**
     * 录制时降噪数据统计
     */
    public void sendSettingRecordDenoise(boolean isChecked){
        // The two labels name separate counts for turning denoising on and off, even though the
        // event id is shared.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_record_denoise",
                    "统计用户使用降噪功能次数，降噪功能开启一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_record_denoise",
                    "统计用户关闭降噪功能次数，降噪功能关闭一次，次数+1");
        }
    }


    /**
     * 录制设置点击 摇晃录屏
     */
    public void sendSettingShakeStart(boolean isChecked){
        // A call is needed for each change of the switch; nothing here checks whether the state
        // actually changed.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_shake",
                    "统计用户点击摇晃录屏开启，点击一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_shake",
                    "统计用户点击摇晃录屏关闭，点击一次，次数+1");
        }
    }

    /**
     * 录制设置点击 画笔
     */
    public void sendSettingPaint(boolean isChecked) {
        // Same shape as the other toggles; the flag alone picks the label.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_paint",
                    "统计用户点击画笔开启，点击一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_paint",
                    "统计用户点击画笔关闭，点击一次，次数+1");
        }
    }

    /**
     * 录制设置点击 后台运行
     */
    public void sendSettingBackground(boolean isChecked) {
        // The category is shared with all settings events, and the event id identifies the
        // background-running switch.
        if (isChecked) {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_background",
                    "统计用户点击后台运行开启，点击一次，次数+1");
        } else {
            UmengAnalyticsHelper3.onEvent(
                    "2022_main_setting",
                    "2022_type_background",
                    "统计用户点击后台运行关闭，点击一次，次数+1");
        }
    }

    /**
     * 录制设置点击 码率
     */
    public void sendSettingBitrate(int position) {
        // Positions run from auto at 0 through falling bitrates, from 12Mbps at 1 down to 2Mbps at
        // 5.
        String custom = "";
        switch (position) {
            case 0:
                custom = "统计用户点击自动（推荐），点击一次，次数+1";
                break;

            case 1:
                custom = "统计用户点击12Mbps，点击一次，次数+1";
                break;

            case 2:
                custom = "统计用户点击8Mbps，点击一次，次数+1";
                break;

            case 3:
                custom = "统计用户点击6Mbps，点击一次，次数+1";
                break;

            case 4:
                custom = "统计用户点击4Mbps，点击一次，次数+1";
                break;

            case 5:
                custom = "统计用户点击2Mbps，点击一次，次数+1";
                break;

            // Position 6 and every out-of-range value are counted as 1Mbps.
            default:
                custom = "统计用户点击1Mbps，点击一次，次数+1";
                break;
        }
        UmengAnalyticsHelper3.onEvent(
                "2022_main_setting",
                "2022_type_bitrate",
                custom);
    }

    /**
     * 录制设置点击 FPS
     */
    public void sendSettingFps(int position) {
        // Same layout as sendSettingBitrate: 0 is auto, then 60 down to 25 FPS for positions 1 to
        // 5.
        String custom = "";
        switch (position) {
            case 0:
                custom = "统计用户点击自动（推荐），点击一次，次数+1";
                break;

            case 1:
                custom = "统计用户点击60FPS点击一次，次数+1";
                break;

            case 2:
                custom = "统计用户点击50FPS点击一次，次数+1";
                break;

            case 3:
                custom = "统计用户点击40FPS点击一次，次数+1";
                break;

            case 4:
                custom = "统计用户点击30FPS点击一次，次数+1";
                break;

            case 5:
                custom = "统计用户点击25FPS点击一次，次数+1";
                break;

            // 20FPS takes position 6 and every unmatched value, including negatives.
            default:
                custom = "统计用户点击20FPS点击一次，次数+1";
                break;
        }
        // Exactly one event is sent per call, whatever the position, because the default branch
        // always supplies a label.
        UmengAnalyticsHelper3.onEvent(
                "2022_main_setting",
                "2022_type_fps",
                custom);
    }
}
