/*
 * Wraps MobclickAgent from the Umeng analytics library: string constants name the event IDs, and
 * static methods toggle debug mode and crash capture, report errors, forward page pause and
 * resume, and send events. The pause, resume and event calls first ask
 * UmengAnalyticsHelper3.enable, with a key or with none, and return early when it answers false.
 * Channel lookups all delegate to UmengAnalyticsHelper3.getChannel, taking either a caller's
 * Context or the AppManager singleton's context or application. visibleByChannel uses that lookup
 * to show or hide a view per channel.
 */
package com.bradatia.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.framework.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

@Deprecated
public class UmengAnalyticsHelper {
    private static final String TAG = "UmengAnalyticsHelper";

    /**
     * Event IDs for onEvent. MobclickAgent receives the string value, not the constant name, so
     * editing a value changes the reported event while renaming a constant does not.
     */
    public final static String MAIN_LR = "210_main_lr"; //录屏
    public final static String MAIN_PR = "210_main_pr"; // 拍摄
    public final static String MAIN_M = "210_main_m"; // 我的
    public final static String VIDEO_STORAGE = "210_video_storage"; // 存入视频库
    public final static String VIDEO_SELECT = "210_video_select"; // 视频多选
    public final static String VIDEO_EDIT = "210_video_edit"; // 视频编辑
    public final static String VIDEO_DELETE = "210_video_delete"; // 视频删除
    public final static String VIDEO_MOVE = "210_video_move"; // 视频转移
    public final static String VIDEO_IMPORT = "210_video_import"; // 导入视频
    public final static String VIDEO_REMANE = "210_video_remane";// 重命名视频
    public final static String SETTING_OPEN = "210_shezhi";// 设置打开次数


    //---------------------分享+登录-----------------------------//

    public final static String SHARE_WXFRIENDS = "210_share_wxfriends";// 分享_微信好友
    public final static String SHARE_SYSJ = "210_share_sysj";
    public final static String SHARE_WX = "210_share_wx";// 分享_微信
    public final static String SHARE_QQ = "210_share_qq";// 分享_qq
    public final static String SHARE_WB = "210_share_wb";// 分享_微博
    public final static String SHARE_ALL = "210_share_all";// 分享_更多
    public final static String SHARE_GO_LOGIN = "210_go_login";// 去登录
    public final static String SHARE_SUCCES_VIDEO = "210_share_succes_video";// 分享成功的视频数

    //---------------------分享页面中所有分享入口不同类型的统计---------------------------//

    public final static String SHARE_TYPE_QMCS = "210_share_type_qmcs";
    public final static String SHARE_TYPE_CYHX = "210_share_type_cyhx";
    public final static String SHARE_TYPE_LDXY = "210_share_type_ldxy";
    public final static String SHARE_TYPE_TTKP = "210_share_type_ttkp";
    public final static String SHARE_TYPE_WDSJ = "210_share_type_wdsj";
    public final static String SHARE_TYPE_LSCS = "210_share_type_lscs";
    public final static String SHARE_TYPE_ZYZZ = "210_share_type_zyzz";
    public final static String SHARE_TYPE_QT = "210_share_type_qt";// 其他
    public final static String SHARE_TYPE_MSG = "210_share_type_msg";// MSG
    public final static String SHARE_TYPE_WSZZ = "210_share_type_wszz";
    public final static String SHARE_TYPE_QMQZ = "210_share_type_qmqz";
    public final static String SHARE_TYPE_DTCQ = "210_share_type_dtcq";
    public final static String SHARE_TYPE_QJNN = "210_share_type_qjnn";
    public final static String SHARE_TYPE_BLCT = "210_share_type_blct";
    public final static String SHARE_TYPE_WZRR = "210_share_type_wzrr";

    //------------------------------个人-----------------------------------------------//

    public final static String MAIN_PERSONAL = "210_main_personal";//个人
    public final static String MAIN_VIDEO = "210_main_video";    // 视频
    public final static String FM_SERVICE= "210_fm_service";// 客服
    public final static String MAIN_SETTING = "210_main_setting"; // 个人_设置
    public final static String SETTING_FEEKBACK = "210_setting_feekback"; // 反馈
    public final static String SETTING_QQ = "210_setting_qq"; // qq
    public final static String SETTING_HELP = "210_setting_help"; // 帮助
    public final static String SETTING_INVITE_FRIENDS = "210_setting_inviteFriends"; // 邀请好友


    //------------------------------消息-----------------------------------------------//

    public final static String MAIN_MESSAGE = "210_main_message"; // 消息

    // ------------------------------- 录屏/编辑 -------------------------------//
    public final static String RECORD_FLOATING_WINDIWS_CLOSE = "210_record_floatingWindiws_close";//录屏浮窗关闭
    public final static String RECORD_FLOATING_WINDIWS_OPEN = "210_record_floatingWindiws_open";//录屏浮窗开启
    public final static String RECORD_PAUSE = "210_record_pause";//暂停
    public final static String RECORD_SCREEN_CAPTURE = "210_record_screenCapture";//视频录制中截屏
    public final static String RECORD_NOTIFICATION = "210_record_notification";//录屏(通知栏)
    public final static String RECORD_SUCCES = "210_record_succes";//开始录屏成功
    public final static String RECORD_FAILURE = "210_record_failure";//开启录屏失败
    public final static String RECORD_HIGH = "210_record_high";//高清
    public final static String RECORD_ULTRA_HIGH = "210_record_ultraHigh";//超清
    public final static String RECORD_STANDARD = "210_record_standard";// 标清

    // ------------------------------- 设置 -------------------------------//
    public final static String SETTING_FRONT_CAMERA_OPEN = "210_setting_frontCamera_open";//前置摄像头开启
    public final static String SETTING_TOUCH_POSITION_OPEN = "210_setting_touchPosition_open";//触摸位置开启
    public final static String SETTING_SOUND_RECORDING_CLOSE = "210_setting_soundRecording_close";//关闭录音
    public final static String SETTING_SHAKE_RECORDING_OPEN = "210_setting_shakeRecording_open";//摇一摇录屏开启
    public final static String SETTING_RECORDED_JUMP_OPEN = "210_setting_recordedJump_open";//录屏完成跳转开启


    // ------------------------------- 视频应用界面 -------------------------------//
    public final static String VIDEO_APPLICATION = "210_videoApplication";
    public final static String VIDEO_APPLICATION_DOWNLOAD = "210_videoApplication_download";//下载

    // ------------------------------- 拍摄视频列表 -------------------------------//
    public final static String VIDEO_MY_CLOUND_VIDEO = "210_video_myCloundVideo";//我的视频
    public final static String VIDEO_MY_SCREEN_SHOT = "210_video_myScreenShot";//我的截图
    public final static String VIDEO_IMPORT_COFIRM = "210_video_import_cofirm";//多选导入确定


    /**
     * Unlike the prefixed IDs above, these values equal their constant names, and each letter
     * prefix has a Request, a Display and a Click variant.
     */
    public final static String G_Request = "G_Request";
    public final static String G_Display = "G_Display";
    public final static String G_Click = "G_Click";

    public final static String X_Request = "X_Request";
    public final static String X_Display = "X_Display";
    public final static String X_Click = "X_Click";


    /**
     * 设置DeBug模式，用于测试。
     */
    public static void setDebugMode(boolean enabled) {
        // Passes the flag straight to MobclickAgent; unlike the event methods, it is not checked
        // against UmengAnalyticsHelper3.enable.
        MobclickAgent.setDebugMode(enabled);
    }

    /**
     * 开启或关闭对App crash信息的捕获。
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        MobclickAgent.setCatchUncaughtExceptions(enabled);
    }

    /**
     * 上报错误信息
     *
     * @param error   错误信息
     */
    public static void reportError(Context context, String error) {
        // Error reports are sent without the enable gate that the event methods use.
        MobclickAgent.reportError(context, error);
    }

    /**
     * 上报错误信息
     *
     * @param e       错误信息
     */
    public static void reportError(Context context, Throwable e) {
        // Same as the String overload, but hands MobclickAgent the Throwable itself.
        MobclickAgent.reportError(context, e);
    }

    /**
     * Compares with String.equals on the looked-up channel, so a null channel argument yields
     * false rather than an exception.
     */
    @Deprecated
    public static boolean getChannel(Context context, String channel) {
        return UmengAnalyticsHelper3.getChannel(context).equals(channel);
    }

    @Deprecated
    public static String getChannel(Context context) {
        return UmengAnalyticsHelper3.getChannel(context);
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        // Takes the context from the AppManager singleton instead of from a caller.
        return UmengAnalyticsHelper3.getChannel(AppManager.getInstance().getContext());
    }


    /**
     * 当前渠道是否为指定渠道
     */
    public static boolean getChannel2(String channel) {
        // Routes through the deprecated two-argument overload, with the AppManager application as
        // the context.
        return getChannel(AppManager.getInstance().getApplication(), channel);
    }

    /**
     * 获取渠道
     */
    public static String getChannel2() {
        return getChannel(AppManager.getInstance().getApplication());
    }


    /**
     * 当前渠道在列表中时设置view的可见性
     */
    public static void visibleByChannel(View view, String[] channels, int visible) {
        // Nothing changes when the view or its context is null, or when the channel list is null
        // or empty.
        if (view != null && view.getContext() != null && channels != null
                && channels.length > 0) {
            // Visibility is set on the first entry equal to the current channel, and the method
            // then returns; with no match the view keeps its visibility. For example, channels {a,
            // b} with current channel b sets it on the second pass. The channel is looked up again
            // on every pass.
            for (String channel : channels) {
                if (channel.equals(getChannel(view.getContext()))) {
                    view.setVisibility(visible);
                    return;
                }
            }
        }
    }

    public static void onPause(Context context) {
        // Asks the gate with the key onPause; a false answer skips MobclickAgent.onPause.
        if (UmengAnalyticsHelper3.enable("onPause") == false) {
            return;
        }

        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        // Same gate as onPause, keyed by onResume.
        if (UmengAnalyticsHelper3.enable("onResume") == false) {
            return;
        }

        MobclickAgent.onResume(context);
    }

    public static void onEvent(Context context, String eventId) {
        // Single-ID events use the gate with no key. The ID is logged at debug level before
        // sending, and any exception from MobclickAgent is caught and printed, so it does not
        // reach the caller.
        if (UmengAnalyticsHelper3.enable() == false) {
            return;
        }

        Log.d(TAG, "onEvent: eventId=" + eventId);
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(Context context, String id, String type) {


        // Here the gate is keyed by the type value, not by the event ID, so whether an event is
        // sent depends on its type argument.
        if (UmengAnalyticsHelper3.enable(type) == false) {
            return;
        }


        try {
            // The type travels as the single attribute named type. For example, onEvent(ctx,
            // MAIN_PR, x) sends 210_main_pr with {type=x}.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", type);
            MobclickAgent.onEvent(context, id, map);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns false for every channel.
     */
    public static boolean isMiguVipShowByChannel() {
        return false;
    }

}
