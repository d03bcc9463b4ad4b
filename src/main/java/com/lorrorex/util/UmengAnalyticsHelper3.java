/*
 * Holds the string constants and two helpers for sending Umeng analytics events and for finding
 * the app's distribution channel. A report is one call to onEvent with an event ID, an attribute
 * key and an attribute value. These become a one-entry map sent to MobclickAgent under that ID,
 * but only after setEnable(true) has run, because the shared enable flag starts false. The Context
 * used for sending sits in a shared static field, filled by reflection on first use when nobody
 * has set it. getChannel keeps its result in another static field, trying a Walle channel first,
 * then manifest meta-data, then a fixed literal.
 */
package com.lorrorex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Umeng统计工具类
 */
public class UmengAnalyticsHelper3 {
    /**
     * Global switch that every onEvent call reads through enable(String). As a static boolean it
     * starts false, so events are only logged and dropped until setEnable(true) runs. It is
     * neither volatile nor guarded by a lock, so a change made on one thread may not be seen at
     * once by another.
     */
    static boolean enable;
    /**
     * Context handed to MobclickAgent. It is package-visible, so code in com.lorrorex.util may
     * assign it directly. Otherwise onEvent fills it on first use with the Application found by
     * reflection and reuses it for every later event. getChannel takes its own Context parameter,
     * which shadows this field, so it neither reads nor writes it.
     */
    static Context context;


    /**
     * Short lowercase identifiers, used as they stand. Whichever string a caller passes as the ID,
     * key or value goes to onEvent unchanged; nothing here checks which role a constant plays.
     */
    public static final String sr_time_type = "sr_time";

    public static final String sr_operation_type = "sr_operation";

    public static final String c_video_manage = "c_video_manage";

    public static final String l_video_manage_type = "l_video_manage";

    /**
     * Holds the same text as discovery_entry_name, so both give one identical attribute key. Only
     * the event ID sent with them can tell a report from one source apart from a report from the
     * other.
     */
    public static final String user_entry_name = "entry_name";

    public static final String screenshot_manage = "screenshot_manage";

    public static final String recommend = "recommend";

    public static final String share = "share";

    public static final String settings = "settings";

    public static final String personal_center = "personal_center";

    public static final String login_registration = "login_registration";

    public static final String recharge_entry = "recharge_entry";

    public static final String VIP_buy = "VIP_buy";

    /**
     * botton_name, look_main_name and float_botton_name all hold the same text. Any of them used
     * as the key yields the same map key, so callers must tell the three sources apart by the
     * event ID.
     */
    public static final String botton_name = "botton_name";

    public static final String discovery_entry_name = "entry_name";

    public static final String look_main_name = "botton_name";

    public static final String float_botton_name = "botton_name";

    public static final String jifen_name = "jifen_name";


    /**
     * An ID and a fixed value meant to be sent together. For example, onEvent(MAIN_DIAN_TEST_2022,
     * DEFAULT_TYPE_MAIN, MAIN_DIAN_TEST_CONTENT) sends event "2022_main_dian_test" with the map
     * {type=<the content text>}.
     */
    public static final String MAIN_DIAN_TEST_2022 = "2022_main_dian_test";//测试点
    public static final String MAIN_DIAN_TEST_CONTENT = "新版本SDK进入APP首页+1";//测试点


    /**
     * The string passed as the value also becomes the prefix of the enable log line and appears in
     * the onEvent log line. That means short codes like these are what a developer sees in logcat
     * for each report.
     */
    public static final String MAIN_HOME_TYPE_FLOAT_OPEN = "2022_float_open";//开启悬浮窗
    public static final String MAIN_HOME_TYPE_FLOAT_CLOSE = "2022_float_close";//关闭悬浮窗

    public static final String MAIN_HOME_TYPE_VOICE_MIC = "2022_voice_mic";//话筒声
    public static final String MAIN_HOME_TYPE_VOICE_APP = "2022_voice_app";
    public static final String MAIN_HOME_TYPE_VOICE_CLOSE = "2022_voice_close";//关闭声音
    public static final String MAIN_HOME_TYPE_VOICE_MIC_APP = "2022_voice_mic_app";//话筒+内部
    public static final String MAIN_HOME_TYPE_VOICE_MIC_TOOL = "2022_oice_mic_tool";//降噪

    public static final String MAIN_HOME_TYPE_DEFINITION_1080 = "2022_definition_1080";//设置为1080分辨率
    public static final String MAIN_HOME_TYPE_DEFINITION_720 = "2022_definition_720";//设置为720分辨率
    public static final String MAIN_HOME_TYPE_DEFINITION_480 = "2022_definition_480";//设置为480分辨率
    public static final String MAIN_HOME_TYPE_DEFINITION_360 = "2022_definition_360";//设置为360分辨率

    public static final String MAIN_HOME_TYPE_DIRECTION_PORTRAIT = "2022_direction_portrait";//设置为竖屏
    public static final String MAIN_HOME_TYPE_DIRECTION_AUTO = "2022_direction_auto";//设置为自动
    public static final String MAIN_HOME_TYPE_DIRECTION_LANDSCAPE = "2022_direction_landscape";//设置为横屏

    /**
     * Example of a home-page report: onEvent(MAIN_HOME_2022_7, DEFAULT_TYPE_MAIN,
     * MAIN_HOME_TYPE_DEFINITION_720) sends event "2022_main_home" with the map
     * {type=2022_definition_720}.
     */
    public static final String MAIN_HOME_2022_7 = "2022_main_home";//主页点击事件


    /**
     * From here many values are full Chinese sentences describing the counted action. The whole
     * sentence is sent as the map value and printed in both log lines, so editing the text changes
     * the value recorded from then on.
     */
    public static final String CLICK_SCREEN_RECORD = "点击录制视频任务后面的按钮一次+1";//点击录制视频任务后面的按钮一次+1

    public static final String CLICK_EXPORT_VIDEO_BY_VIP_TASK = "导出视频任务按钮点击一次+1";

    public static final String CLICK_VIDEO_AD = "点击观看激励视频任务按钮一次+1";

    public static final String CLICK_INVITE = "每日任务邀请使用录屏大师点击发送+1";

    public static final String INVITE_BY_WECHAT = "使用微信发送邀请+1";
    public static final String INVITE_BY_MOMENT = "使用朋友圈发送邀请+1";
    public static final String INVITE_BY_QQ = "使用QQ发送邀请+1";
    public static final String INVITE_BY_QZON = "使用QQ空间发送邀请+1";
    public static final String INVITE_BY_SINNA = "使微博发送邀请+1";
    public static final String INVITE_SUCCESS = "发送邀请新用户成功+1";


    public static final String INTEGRAL_CLICK = "我的-积分兑换点击一次+1";

    public static final String INTEGRAL_CLICK_VIP_BANNER = "vip_轮播图点击 +1";


    public static final String INTEGRAL_CLICK_EXCHANGE = "积分页_积分兑换点击按钮或图片都+1";


    public static final String INTEGRAL_SUCCED_WORK_EXPORT = "每日导出+1";

    public static final String INTEGRAL_SUCCED_WORK_SCREEN = "每日任务录屏+1";

    public static final String INTEGRAL_SUCCED_WORK_WATCH = "每日任务观看激励视频+1";


    /**
     * Generic attribute key. Any value constant can go under it. For example, onEvent(BOTTOM_ID,
     * DEFAULT_TYPE_MAIN, BOTTOM_MAIN_my) sends event "101_bottom_botton" with {type=<the "my page"
     * sentence>}.
     */
    public static final String DEFAULT_TYPE_MAIN = "type";//默认type

    public static final String BOTTOM_MAIN_recommend = "当进入到推荐一次+1";//底部跳转

    public static final String BOTTOM_MAIN_video = "当进入到视频页面一次+1";//底部跳转

    public static final String BOTTOM_MAIN_look = "当进入到看看页面一次+1";//底部跳转

    public static final String BOTTOM_MAIN_my = "当进入到我的页面一次+1";//底部跳转

    public static final String BOTTOM_MAIN_F = "当启动应用进入到首页一次+1";//首次启动

    public static final String BOTTOM_ID = "101_bottom_botton";//底部按钮

    /**
     * Event ID for the setting toggles. The MAIN_SETTING_TYPE_ codes that follow are short codes,
     * so the map value stays compact, e.g. {type=2022_type_countdown}.
     */
    public static final String MAIN_SETTING_2022 = "2022_main_setting";//设置上面的按钮

    public static final String MAIN_SETTING_TYPE_QUALITY = "2022_type_quality";//清晰度
    public static final String MAIN_SETTING_TYPE_FPS = "2022_type_fps";//fps
    public static final String MAIN_SETTING_TYPE_BITRATE = "2022_type_bitrate";//码率

    public static final String MAIN_SETTING_TYPE_SPLIT_4G = "2022_type_split_4g";//分段录制
    public static final String MAIN_SETTING_TYPE_ANCHOR = "2022_type_anchor";//主播模式
    public static final String MAIN_SETTING_TYPE_SHAKE = "2022_type_shake";//摇晃
    public static final String MAIN_SETTING_TYPE_VOICE = "2022_type_voice";//声音
    public static final String MAIN_SETTING_TYPE_RECORD_DENOISE = "2022_type_record_denoise";//录制降噪
    public static final String MAIN_SETTING_TYPE_FLOATVIEW = "2022_type_floatview";//严格以及窗口隐藏
    public static final String MAIN_SETTING_TYPE_BACKGROUND = "2022_type_background";//后台录制
    public static final String MAIN_SETTING_TYPE_RECORD_CLOSE_FLOAT = "2022_type_record_close_float";//录制开始关闭浮窗
    public static final String MAIN_SETTING_TYPE_PAINT = "2022_type_paint";//录屏时候开启画笔
    public static final String MAIN_SETTING_TYPE_COMPLETED_FLOAT = "2022_type_completed_float";//录制完成后展现浮窗
    public static final String MAIN_SETTING_TYPE_AFTER_EDIT = "2022_type_after_edit";//录制完成直接跳转编辑页面
    public static final String MAIN_SETTING_TYPE_COUNTDOWN = "2022_type_countdown";//3 5 10 倒计时

    /**
     * Payment steps are split across two IDs: the _FIRST ID with values for confirming a plan, and
     * the _SECOND ID with values for a confirmed and successful payment. Each plan length has its
     * own value under each ID.
     */
    public static final String VIP_RECHARGE_FIRST_2022 = "2022_vip_recharge_first";//vip支付页第一步
    public static final String VIP_RECHARGE_FIRST_ACT_OPEN = "统计用户从各个入口点击开通会员跳转到会员充值页面的次数，跳转一次，次数+1";//vip支付页第一步
    public static final String VIP_RECHARGE_FIRST_MONTH_12 = "统计用户选择12个月套餐点击确认支付的次数，点击一次，次数+1";//vip支付页第一步
    public static final String VIP_RECHARGE_FIRST_MONTH_6 = "统计用户选择6个月套餐点击确认支付的次数，点击一次，次数+1";//vip支付页第一步
    public static final String VIP_RECHARGE_FIRST_MONTH_3 = "统计用户选择3个月套餐点击确认支付的次数，点击一次，次数+1";//vip支付页第一步
    public static final String VIP_RECHARGE_FIRST_MONTH_1 = "统计用户选择1个月套餐点击确认支付的次数，点击一次，次数+1";//vip支付页第一步
    public static final String VIP_RECHARGE_FIRST_MONTH_AUTO = "统计用户选择连续包月套餐点击确认协议并支付的次数，点击一次，次数+1";//vip支付页第一步

    public static final String VIP_RECHARGE_SECOND_2022 = "2022_vip_recharge_second";
    public static final String VIP_RECHARGE_SECOND_MONTH_12 = "统计用户选择12个月套餐点击确认支付并支付成功的次数，点击一次，次数+1";
    public static final String VIP_RECHARGE_SECOND_MONTH_6 = "统计用户选择6个月套餐点击确认支付并支付成功的次数，点击一次，次数+1";
    public static final String VIP_RECHARGE_SECOND_MONTH_3 = "统计用户选择3个月套餐点击确认支付并支付成功的次数，点击一次，次数+1";
    public static final String VIP_RECHARGE_SECOND_MONTH_1 = "统计用户选择1个月套餐点击确认支付并支付成功的次数，点击一次，次数+1";
    public static final String VIP_RECHARGE_SECOND_MONTH_AUTO = "统计用户选择连续包月套餐点击确认协议并支付支付成功的次数，点击一次，次数+1";


    /**
     * Each SETTING_DEFINITION_ value string is character-for-character equal to its
     * MAIN_DEFINITION_ counterpart further down, e.g. both OPEN_720 constants. A settings-page
     * report and a main-page report therefore differ only in the event ID passed.
     */
    public static final String SETTING_DEFINITION_VIP_FIRST = "2022_setting_definition_vip_first";
    public static final String SETTING_DEFINITION_VIP_FIRST_OPEN_720 = "统计用户点击720P，跳转开通会员次数，点击一次，次数+1";
    public static final String SETTING_DEFINITION_VIP_FIRST_CANCEL_720 = "统计用户点击720P，跳转开通会员次数，点击取消，点击一次，次数+1";
    public static final String SETTING_DEFINITION_VIP_FIRST_OPEN_1080 = "统计用户点击1080P，跳转开通会员次数，点击一次，次数+1";
    public static final String SETTING_DEFINITION_VIP_FIRST_CANCEL_1080 = "统计用户点击1080P，跳转开通会员次数，点击取消，点击一次，次数+1";

    public static final String SETTING_DEFINITION_VIP_SECOND = "2022_setting_definition_vip_second";
    public static final String SETTING_DEFINITION_VIP_SECOND_SUCCESS_720 = "统计用户点击720P，跳转开通会员，并开通成功，开通一次，次数+1";
    public static final String SETTING_DEFINITION_VIP_SECOND_SUCCESS_1080 = "统计用户点击1080P，跳转开通会员，并开通成功，开通一次，次数+1";


    /**
     * Countdown choices. The value chosen (3, 5, 10 seconds or none) picks one of four distinct
     * strings under the single SETTING_COUNT_DOWN ID.
     */
    public static final String SETTING_COUNT_DOWN = "2022_setting_count_down";
    public static final String SETTING_COUNT_DOWN_3 = "统计用户在设置点击录屏倒计时里的3秒，点击一次，次数+1";
    public static final String SETTING_COUNT_DOWN_5 = "统计用户在设置点击录屏倒计时里的5秒，点击一次，次数+1";
    public static final String SETTING_COUNT_DOWN_10 = "统计用户在设置点击录屏倒计时里的10秒，点击一次，次数+1";
    public static final String SETTING_COUNT_DOWN_NULL = "统计用户在设置点击录屏倒计时里的无倒计时，点击一次，次数+1";


    /**
     * Voice-mode purchase steps mirror the definition pattern: _FIRST values count the jump to the
     * VIP page or its cancellation, and _SECOND values count successful activation, for the
     * inside-only and mic-plus-inside options.
     */
    public static final String MAIN_VOICE_VIP_FIRST = "2022_main_voice_vip_first";
    public static final String MAIN_VOICE_VIP_FIRST_OPEN_INSIDE = "统计用户点击内部录制，跳转开通会员次数，点击一次，次数+1";
    public static final String MAIN_VOICE_VIP_FIRST_CANCEL_INSIDE = "统计用户点内部录制，跳转开通会员次数，点击取消，点击一次，次数+1";
    public static final String MAIN_VOICE_VIP_FIRST_OPEN_ALL = "统计用户点击麦克风+内部录制，跳转开通会员次数，点击一次，次数+1";
    public static final String MAIN_VOICE_VIP_FIRST_CANCEL_ALL = "统计用户点击麦克风+内部录制，跳转开通会员次数，点击取消，点击一次，次数+1";

    public static final String MAIN_VOICE_VIP_SECOND = "2022_main_voice_vip_second";
    public static final String MAIN_VOICE_VIP_SECOND_SUCCESS_INSIDE = "统计用户点击内部录制，跳转开通会员，并开通成功，开通一次，次数+1";
    public static final String MAIN_VOICE_VIP_SECOND_SUCCESS_ALL = "统计用户点击麦克风+内部录制，跳转开通会员，并开通成功，开通一次，次数+1";

    /**
     * These strings equal the SETTING_DEFINITION_ ones above, so the event ID is the only
     * separator between the two sources.
     */
    public static final String MAIN_DEFINITION_VIP_FIRST = "2022_main_definition_vip_first";
    public static final String MAIN_DEFINITION_VIP_FIRST_OPEN_720 = "统计用户点击720P，跳转开通会员次数，点击一次，次数+1";
    public static final String MAIN_DEFINITION_VIP_FIRST_CANCEL_720 = "统计用户点击720P，跳转开通会员次数，点击取消，点击一次，次数+1";
    public static final String MAIN_DEFINITION_VIP_FIRST_OPEN_1080 = "统计用户点击1080P，跳转开通会员次数，点击一次，次数+1";
    public static final String MAIN_DEFINITION_VIP_FIRST_CANCEL_1080 = "统计用户点击1080P，跳转开通会员次数，点击取消，点击一次，次数+1";

    public static final String MAIN_DEFINITION_VIP_SECOND = "2022_main_definition_vip_second";
    public static final String MAIN_DEFINITION_VIP_SECOND_SUCCESS_720 = "统计用户点击720P，跳转开通会员，并开通成功，开通一次，次数+1";
    public static final String MAIN_DEFINITION_VIP_SECOND_SUCCESS_1080 = "统计用户点击1080P，跳转开通会员，并开通成功，开通一次，次数+1";

    /**
     * Values for SVIP points exchange: failure, success, dialog confirmation and button click each
     * have separate text.
     */
    public static final String INTEGRAL_ERROR_EXCHANGE_VIP_CLICK = "SVIP兑换失败次数一次+1";

    public static final String INTEGRAL_SUCCED_EXCHANGE_VIP_CLICK = "SVIP兑换成功次数一次+1";

    public static final String INTEGRAL_EXCHANGE_VIP_CLICK = "SVIP兑换点击次数,兑换弹框确认点击一次+1";

    public static final String INTEGRAL_EXCHANGE_VIP_BUTTON_CLICK = "SVIP兑换点击次数,兑换按钮点击一次+1";

    /**
     * Values for the share-time purchase page: one per plan length plus one for the pay button.
     */
    public static final String SHARE_MAIN_share_vip_12_month = "分享时的特权购买页面，点击十二个月一次+1";

    public static final String SHARE_MAIN_share_vip_6_month = "分享时的特权购买页面，点击六个月一次+1";

    public static final String SHARE_MAIN_share_vip_3_month = "分享时的特权购买页面，点击三个月一次+1";

    public static final String SHARE_MAIN_share_vip_buy = "分享时的特权购买页面，点击立即支付一次+1";


    public static final String VIP_RECHARGE = "2022_VIP_RECHARGE";//vip充值弹框

    /**
     * Each of the three IDs that follow (video share, scheduled recording, list export) comes with
     * three values: jumping to the VIP page, cancelling, and succeeding. VIP_RECHARGE_SUB_RECORD
     * and VIP_RECHARGE_LIST_EXPORT use the same layout.
     */
    public static final String VIP_RECHARGE_VIDEO_SHARE = "2025_vip_recharge_video_share";//视频分享弹窗

    public static final String VIP_RECHARGE_VIDEO_SHARE_COME = "统计用户点击视频分享，跳转开通会员次数，点击一次，次数+1";
    public static final String VIP_RECHARGE_VIDEO_SHARE_CANCEL = "统计用户点定视频分享，跳转开通会员次数，点击取消，点击一次，次数+1";
    public static final String VIP_RECHARGE_VIDEO_SHARE_SUCCESS = "统计用户点击视频分享，跳转开通会员，并开通成功，开通一次，次数+1";

    public static final String VIP_RECHARGE_SUB_RECORD = "2022_vip_recharge_sub_record";

    public static final String VIP_RECHARGE_SUB_RECORD_COME = "统计用户点击定时自动录制，跳转开通会员次数，点击一次，次数+1";
    public static final String VIP_RECHARGE_SUB_RECORD_CANCEL = "统计用户点定时自动录制，跳转开通会员次数，点击取消，点击一次，次数+1";
    public static final String VIP_RECHARGE_SUB_RECORD_SUCCESS = "统计用户点击定时自动录制，跳转开通会员，并开通成功，开通一次，次数+1";

    public static final String VIP_RECHARGE_LIST_EXPORT = "2022_vip_recharge_list_export";

    public static final String VIP_RECHARGE_EXPORT_COME = "统计用户点击列表导出，跳转开通会员次数，点击一次，次数+1";
    public static final String VIP_RECHARGE_EXPORT_CANCEL = "统计用户点列表导出，跳转开通会员次数，点击取消，点击一次，次数+1";
    public static final String VIP_RECHARGE_EXPORT_SUCCESS = "统计用户点击列表导出，跳转开通会员，并开通成功，开通一次，次数+1";


    /**
     * Recharge group. The values run through RECHARGE_MAIN_svip_immediately_buy, with the VIP and
     * SVIP plans in matching steps of 1, 3, 6 and 12 months, each with a click value and a success
     * value.
     */
    public static final String RECHARGE_ID = "101_recharge";                                  //充值

    public static final String RECHARGE_MAIN_my_center_1 = "在首页点击VIP进入我的钱包或者个人中心点击VIP进入我的钱包一次+1";                      //充值

    public static final String RECHARGE_MAIN_mycenter_vip_click = "在个人页面，点击VIP按钮一次+1";                      //充值
    public static final String RECHARGE_MAIN_videomanager_vip_click = "在视频页面（包括本地，云端，截图），点击VIP按钮一次+1";                      //充值
    public static final String RECHARGE_MAIN_show_recharge = "VIP购买页面展示一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_buy = "VIP购买页面点击确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_1_month_buy = "VIP购买页面选择一个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_1_month_buy_succeed = "成功购买了VIP一个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_3_month_buy = "VIP购买页面选择三个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_3_month_buy_succeed = "成功购买了VIP三个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_6_month_buy = "VIP购买页面选择六个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_6_month_buy_succeed = "成功购买了VIP六个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_12_month_buy = "VIP购买页面选择十二个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_12_month_buy_succeed = "成功购买了VIP十二个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_vip_immediately_buy = "VIP选择支付渠道页面点击立即支付一次+1";                      //充值
    public static final String RECHARGE_MAIN_recharge_vip_svip = "VIP购买页面点击一下VIP或者VIP特权一次+1";                      //充值
    public static final String RECHARGE_MAIN_main_click_vip = "在首页点击VIP按钮一次+1";                      //充值
    public static final String RECHARGE_MAIN_ON_BACK = "支付页面 返回 次数+1";                      //充值


    public static final String RECHARGE_MAIN_svip_buy = "SVIP购买页面点击确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_1_month_buy = "SVIP购买页面选择一个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_1_month_buy_succeed = "成功购买了SVIP一个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_3_month_buy = "SVIP购买页面选择三个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_3_month_buy_succeed = "成功购买了SVIP三个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_6_month_buy = "SVIP购买页面选择六个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_6_month_buy_succeed = "成功购买了SVIP六个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_12_month_buy = "SVIP购买页面选择十二个月的情况下，点击了确定一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_12_month_buy_succeed = "成功购买了SVIP十二个月一次+1";                      //充值
    public static final String RECHARGE_MAIN_svip_immediately_buy = "SVIP选择支付渠道页面点击立即支付一次+1";                      //充值

    /**
     * Feedback, recommend, setting, login, personal-center and discovery groups that follow share
     * one layout: an ID constant ending in _ID or _MAIN, then the sentences reported under it.
     */
    public static final String USER_FEEDBACK_ID = "101_user_feedback";                                  //用户反馈
    public static final String USER_FEEDBACK_MAIN_feedback_click = "客服弹窗，点击留言反馈一次+1";
    public static final String USER_FEEDBACK_MAIN_online_servce_click = "客服弹窗，点击在线客服一次+1";
    public static final String USER_FEEDBACK_MAIN_service_click = "在首页点击客服按钮一次+1";

    public static final String RECOMMEND_ID = "101_recommend";                                  //推荐板块
    public static final String RECOMMEND_MAIN_recommend_click = "当进入到推荐页面次数+1";
    public static final String RECOMMEND_MAIN_like = "推荐页面，点击一下心形按钮一次+1";
    public static final String RECOMMEND_MAIN_comment = "点击评论按钮一次+1";
    public static final String RECOMMEND_MAIN_share = "点击分享按钮一次+1";
    public static final String RECOMMEND_MAIN_share_succeed = "将视频分享出去完成之后+1（捕捉到真的分享了一个视频出去的行为）";
    public static final String RECOMMEND_MAIN_pause = "推荐页面，将视频暂停一次+1";
    public static final String RECOMMEND_MAIN_send_comment = "点击评论状态的发送评论按钮一次+1";
    public static final String RECOMMEND_MAIN_change_horizontal = "竖屏状态下，点击一次全屏按钮+1";
    public static final String RECOMMEND_MAIN_more = "点击更多按钮一次+1";
    public static final String RECOMMEND_MAIN_myPsersonal = "推荐页面点击个人按钮一次+1";

    /**
     * Values for the internal-audio purchase choices, split into buy and select clicks for two
     * variants.
     */
    public static final String RECOMMEND_MAIN_BUY_NATIVE_INTERFACE = "内部录音,接口版购买点击+1";
    public static final String RECOMMEND_MAIN_CLICK_NATIVE_INTERFACE = "内部录音,接口版选择点击+1";
    public static final String RECOMMEND_MAIN_BUY_NATIVE_NO_INTERFACE = "内部录音,无接口版购买点击+1";
    public static final String RECOMMEND_MAIN_CLICK_NO_NATIVE_INTERFACE = "内部录音,无接口版选择点击+1";


    public static final String SETTING_ID = "101_set";                                  //设置

    public static final String SETTING_MAIN_setting_click = "在首页点击设置按钮一次+1";
    public static final String SETTING_MAIN_set_open_camera = "在设置界面打开主播模式一次+1";
    public static final String SETTING_MAIN_set_close_camera = "在设置界面关闭主播模式一次+1";
    public static final String SETTING_MAIN_set_super_hight = "在设置界面将清晰度设置为超高清一次+1";
    public static final String SETTING_MAIN_set_hight = "在设置界面将清晰度设置为高清一次+1";
    public static final String SETTING_MAIN_set_standard = "在设置界面将清晰度设置为标清一次+1";

    public static final String SETTING_MAIN_set_shake_open = "在设置界面将摇晃录屏开启一次+1";
    public static final String SETTING_MAIN_set_shake_close = "在设置界面将摇晃录屏关闭一次+1";

    public static final String SETTING_MAIN_set_open_voice = "在设置界面将声音打开一次+1";
    public static final String SETTING_MAIN_set_close_voice = "在设置界面将声音关闭一次+1";
    public static final String SETTING_MAIN_set_open_native_voice = "在设置界面将内部录制声音打开一次+1";


    public static final String SETTING_MAIN_float_open_change_close = "在首页，把悬浮窗按钮由开启变换为关闭一次+1";
    public static final String SETTING_MAIN_float_close_change_open = "在首页，把悬浮窗按钮由关闭变换为开启一次+1";

    public static final String SETTING_MAIN_screen_succeed_open_edit = "在设置界面将录屏后跳转至编辑页面开启一次+1";
    public static final String SETTING_MAIN_screen_succeed_close_edit = "在设置界面将录屏后跳转至编辑页面关闭一次+1";

    public static final String SETTING_MAIN_invitation_friend = "在设置界面点击邀请好友一次+1";
    public static final String SETTING_MAIN_help_feedback_click = "在设置界面点击教程与反馈一次+1";
    public static final String SETTING_MAIN_open_check_Permission = "在设置界面点击运行权限一次+1";
    public static final String SETTING_MAIN_update_version = "在设置界面点击版本更新一次+1";
    public static final String SETTING_MAIN_set_about_me = "在设置界面点击关于我们一次+1";


    public static final String LOGIN_REGISTER_ID = "101_login_registration";                          //登陆注册

    public static final String LOGIN_REGISTER_MAIN_phone_edit_click = "在登录注册页，点击手机号码输入框一次+1";
    public static final String LOGIN_REGISTER_MAIN_phone_requet_testcode_click = "在登录注册页，点击获取验证码按钮一次+1";
    public static final String LOGIN_REGISTER_MAIN_testcode_edit_click = "在登录注册页，点击验证码输入框一次+1";

    public static final String LOGIN_REGISTER_MAIN_phone_login_succeed = "以手机号方式登录成功一次+1";
    public static final String LOGIN_REGISTER_MAIN_qq_login_succeed = "以QQ登录的方式登录成功一次+1";
    public static final String LOGIN_REGISTER_MAIN_WeChat_login_succeed = "以微信登录的方式登录成功一次+1";
    public static final String LOGIN_REGISTER_MAIN_weibo_login_succeed = "以微博的登录方式登录成功一次+1";


    public static final String PERSONAL_CENTER_MAIN = "101_personal_center";


    public static final String PERSONAL_CENTER_my_center = "点击个人中心按钮一次+1";

    public static final String PERSONAL_CENTER_my_message = "在个人页面，点击消息按钮一次+1";
    public static final String PERSONAL_CENTER_play = "在个人中心页面，点击视频播放一次+1";
    public static final String PERSONAL_CENTER_more = "在个人页面，点击更多按钮（右箭头）一次+1";
    public static final String PERSONAL_CENTER_setting = "在个人页面，点击设置按钮一次+1";

    public static final String DISCOVERY_ID = "101_discovery";

    public static final String DISCOVERY_MAIN_discovery_click = "当进入到发现页面一次+1";
    public static final String DISCOVERY_MAIN_discovery_integral_ganem_click = "在发现页面，点击积分商城一次+1";
    public static final String DISCOVERY_MAIN_discovery_shop = "福利商城页面，滑动选择或者点击 ";
    public static final String DISCOVERY_MAIN_discovery_shop_item = "福利商城页面，滑动选择列表 ";
    public static final String DISCOVERY_MAIN_discovery_luck_store_click = "在发现页面，点击福利商城一次+1";
    public static final String DISCOVERY_MAIN_discovery_game_click = "在发现页面，点击游戏一次+1";
    public static final String DISCOVERY_MAIN_discovery_story_click = "在发现页面，点击小说一次+1";
    public static final String DISCOVERY_MAIN_discovery_cartoon_click = "在发现页面，点击漫画一次+1";
    public static final String DISCOVERY_MAIN_discovery_service_click = "在客户服务页面，点击人工客服一次+1";
    public static final String DISCOVERY_MAIN_discovery_help_click = "在客户服务页面，点击教程一次+1";
    public static final String DISCOVERY_MAIN_discovery_contact_us_click = "在发现页面，点击联系我们一次+1";

    /**
     * Declaration order does not strictly group IDs with their values here. TITLE_RIGHT_CLICK and
     * the SIGN_ values sit between FLOAT_WINDOW_ID and the FLOAT_WINDOW_MAIN_ values.
     */
    public static final String LOOK_ID = "101_look";

    public static final String FLOAT_WINDOW_ID = "101_floating_window";

    public static final String TITLE_RIGHT_CLICK = "主页-看看页面右上角点击";

    public static final String SIGN_SUCCED_CONTINUE = "连续签到，成功连续签到一次+1";
    public static final String SIGN_SUCCED = "签到，成功签到一次+1";

    public static final String FLOAT_WINDOW_MAIN_show = "只要浮窗出现一次+1";
    public static final String FLOAT_WINDOW_MAIN_main_click = "浮窗展开情况下，点击主页一次+1";
    public static final String FLOAT_WINDOW_MAIN_shot_screen = "浮窗展开情况下，点击截图一次+1";
    public static final String FLOAT_WINDOW_MAIN_show_camera_recording = "浮窗展开情况下，点击主播模式开启一次+1";
    public static final String FLOAT_WINDOW_MAIN_close_camera_recording = "浮窗展开情况下，点击主播模式关闭一次+1";
    public static final String FLOAT_WINDOW_MAIN_show_start_screen_recording = "浮窗展开情况下，点击录屏一次+1";
    public static final String FLOAT_WINDOW_MAIN_show_pause_screen_recording = "浮窗录屏情况下，点击暂停一次+1";
    public static final String FLOAT_WINDOW_MAIN_show_stop_screen_recording = "浮窗录屏情况下，点击停止一次+1";

    /**
     * Cloud-video ID followed by its per-action values, from playing to the fan-interaction link.
     */
    public static final String CLOUD_VIDEO_ID = "101_cloud_video";

    public static final String CLOUD_VIDEO_play_click = "在云端视频页面，点击播放一个云端视频一次+1";
    public static final String CLOUD_VIDEO_detail_click = "在云端视频页面，点击查看详情一次+1";
    public static final String CLOUD_VIDEO_download_click = "在云端视频页面，点击下载按钮一次+1";
    public static final String CLOUD_VIDEO_download_export = "在云端视频页面，点击导出按钮一次+1";
    public static final String CLOUD_VIDEO_apply_recommend_sysj_click = "在云端视频页面，点击申请手游视界推荐位一次+1";
    public static final String CLOUD_VIDEO_share_click = "在云端视频页面，点击分享按钮一次+1";
    public static final String CLOUD_VIDEO_delete_click = "在云端视频页面，点击删除按钮一次+1";
    public static final String CLOUD_VIDEO_go_fans_interaction = "在云端视频页面，点击“可前往...粉丝互动”一次+1";
    public static final String CLOUD_VIDEO_native_video_click_tab_click = "云端点击tab";

    /**
     * Screen-recording ID followed by values for how a recording was started, paused, continued or
     * ended, and with which settings.
     */
    public static final String LU_PING_ID = "101_screen_record";

    public static final String SCREEND_start = "录屏开始启动一次+1";
    public static final String SCREEND_puase = "录屏过程中暂停一次+1";
    public static final String SCREEND_continue = "录屏暂停时点击继续录屏一次+1";
    public static final String SCREEND_end = "录屏过程中结束一次+1";
    public static final String SCREEND_notifycation_satrt_screen_recording = "在通知栏开始录屏一次+1";
    public static final String SCREEND_float_screen_click = "悬浮窗的录屏按钮点击一次+1";
    public static final String SCREEND_shake_start_screen_recording = "以摇一摇模式开始录屏一次+1";
    public static final String SCREEND_choose_screen_vertical = "以竖屏状态开始录屏一次+1";
    public static final String SCREEND_choose_screen_horizontal = "以横屏模式开始录屏一次+1";
    public static final String SCREEND_no_float_start_screen_recording = "无浮窗模式下，点击一次横屏录制或者竖屏录制+1";
    public static final String SCREEND_setting_recording_auto = "用户在设置界面清晰度设置为自动，录屏开始启动一次+1";
    public static final String SCREEND_setting_recording_low = "用户在设置界面清晰度设置为320，录屏开始启动一次+1";
    public static final String SCREEND_setting_recording_standard = "用户在设置界面清晰度设置为720，录屏开始启动一次+1";
    public static final String SCREEND_setting_recording_hight = "用户在设置界面清晰度设置为460，录屏开始启动一次+1";
    public static final String SCREEND_setting_recording_super_ultraHigh = "用户在设置界面清晰度设置为1080，录屏开始启动一次+1 ";
    public static final String SCREEND_setting_open_camera = "用户在设置界面开启主播模式，然后开始开始录屏一次+1";
    public static final String SCREEND_setting_close_camera = "用户在设置界面关闭主播模式，然后开始开始录屏一次+1";
    public static final String SCREEND_setting_open_but_no_permission = "用户设置中是打开声音录制的，但是由于权限没给到，这种情况下录屏一次+1";
    public static final String SCREEND_setting_close_voice = "用户在设置界面关闭了声音，然后开始开始录屏一次+1";
    public static final String SCREEND_succeed = "录制生成视频时一次+1";

    /**
     * Duration buckets. This class does no bucketing: the caller measures the recording and picks
     * one value. For example, a 90-second file would be reported with the 61s_180s value, and a
     * 1500-second file with the 1200s value.
     */
    public static final String SCREEND_suceed_recorded_file_time_15s = "录屏时长为15秒及以下的+1";
    public static final String SCREEND_suceed_recorded_file_time_15s_60s = "录屏时长为15秒及60以下的+1";
    public static final String SCREEND_suceed_recorded_file_time_61s_180s = "录屏时长为61-180秒的+1";
    public static final String SCREEND_suceed_recorded_file_time_181s_300s = "录屏时长为181-300秒的+1";
    public static final String SCREEND_suceed_recorded_file_time_301s_600s = "录屏时长为301-600秒的+1";
    public static final String SCREEND_suceed_recorded_file_time_601s_1200s = "录屏时长为601-1200秒的+1";
    public static final String SCREEND_suceed_recorded_file_time_1200s = "录屏时长为1200秒以上的+1";

    /**
     * Screenshot ID followed by its values, including tab clicks made from the video pages.
     */
    public static final String SCREEND_SHORT_ID = "101_screenshot";
    public static final String SCREEND_SHORT_look = "在截图页面，点击截图查看大图一次+1";
    public static final String SCREEND_SHORT_rename = "在截图页面，点击重命名一次+1";
    public static final String SCREEND_SHORT_share = "在截图页面，点击分享按钮一次+1";
    public static final String SCREEND_SHORT_tab_click = "在本地视频和云端视频页面，点击截图TAB一次+1";
    public static final String SCREEND_SHORT_draft_click = "视频页面，点击草稿TAB一次+1";


    /**
     * Two local-video IDs exist: LOCAL_VIDEO_2022 goes with the short codes just below, and
     * LOCAL_VIDEO_ID goes with the sentence values after it.
     */
    public static final String LOCAL_VIDEO_2022 = "2022_LOCAL_VIDEO";
    public static final String LOCAL_VIDEO_SHARE = "local_video_share";
    public static final String LOCAL_VIDEO_CHECK_OUT = "local_video_check_out";

    public static final String LOCAL_VIDEO_ID = "101_local_video";

    public static final String LOCAL_VIDEO_export_vip3_click = "当用户为SVIP会员时，点击导出按钮+1";
    public static final String LOCAL_VIDEO_export_click = "点击导出按钮一次+1";
    public static final String LOCAL_VIDEO_export_succeed = "点击导出按钮，导出成功后+1";
    public static final String LOCAL_VIDEO_export_succeed_check_click = "导出完成之后，点击立即查看一次+1";
    public static final String LOCAL_VIDEO_native_video_10s_edit_click = "在本地视频页面，10秒及以上的视频点击剪辑一次+1";
    public static final String LOCAL_VIDEO_native_video_rename_click = "在本地视频页面，点击重命名按钮一次+1";
    public static final String LOCAL_VIDEO_native_video_rename_succeed = "在本地视频页面，点击重命名成功保存一次+1";
    public static final String LOCAL_VIDEO_native_video_delete_click = "在本地视频页面，点击删除按钮一次+1";
    public static final String LOCAL_VIDEO_native_video_click_tab_click = "在云端视频和截图页面，点击本地视频TAB一次或者进入到视频页面一次+1";
    public static final String LOCAL_VIDEO_native_video_play_click = "在本地视频页面，点击视频播放一次+1";
    public static final String LOCAL_VIDEO_native_please_click = "在本地视频页面，点击“请点这里”跳转一次+1";
    public static final String LOCAL_VIDEO_edit_change_super_schema = "在视频编辑页面，点击切换到高级编辑模式一次+1";
    public static final String LOCAL_VIDEO_edit_down_load_ediy_lpjj_succeed = "在视频编辑页面，成功下载录屏大师剪辑强化版一次+1";
    public static final String LOCAL_VIDEO_native_save_click = "在视频编辑页面，点击保存一次+1";
    public static final String LOCAL_VIDEO_native_share_click = "在本地视频页面，点击分享按钮一次+1";
    public static final String LOCAL_VIDEO_native_import_video_clicl = "在视频页面，点击导入按钮一次+1";
    public static final String LOCAL_VIDEO_native_copy_click = "在本地视频页面，点击复制按钮一次+1";
    public static final String LOCAL_VIDEO_native_import_list_cancel_click = "在导入选单界面，点击取消一次+1";
    public static final String LOCAL_VIDEO_native_import_list_click = "在导入选单界面，点击导入一次+1";

    /**
     * Canvas events come as code and sentence pairs for three steps: tapping the brush, jumping to
     * VIP, and paying successfully. The SETTING_CANVAS_ constants below mirror the same three
     * steps from the settings page.
     */
    public static final String FLOAT_CANVAS = "2022_FLOAT_CANVAS";//浮窗

    public static final String FLOAT_CANVAS_CLICK = "float_canvas_click";//浮窗

    public static final String FLOAT_CANVAS_CLICK_ADD = "统计用户从悬浮窗，点击画笔功能次数，点击一次，次数+1";//浮窗

    public static final String FLOAT_CANVAS_VIP_CLICK = "float_canvas_vip_click";//浮窗

    public static final String FLOAT_CANVAS_VIP_CLICK_ADD = "统计用户从悬浮窗，点击画笔，再点击跳转开通会员次数，点击一次，次数+1";//浮窗

    public static final String FLOAT_CANVAS_PAY_SUCCESS = "float_canvas_vip_pay_success";//浮窗

    public static final String FLOAT_CANVAS_PAY_SUCCESS_ADD = "统计用户从悬浮窗，点击画笔，再点击跳转开通会员，并成功开通会员，开通一次，次数+1";//浮窗


    public static final String SETTING_CANVAS = "2022_SETTING_CANVAS";//设置页面


    public static final String SETTING_CANVAS_CLICK = "setting_canvas_click";//设置页面

    public static final String SETTING_CANVAS_CLICK_ADD = "统计用户从设置页面，点击画笔功能次数，点击一次，次数+1";//设置页面

    public static final String SETTING_CANVAS_VIP_CLICK = "setting_vip_click";//设置页面
    public static final String SETTING_CANVAS_VIP_CLICK_ADD = "统计用户从设置页面，点击画笔，再点击跳转开通会员次数，点击一次，次数+1";//设置页面
    public static final String SETTING_CANVAS_PAY_SUCCESS = "setting_vip_pay_success";//设置页面

    public static final String SETTING_CANVAS_PAY_SUCCESS_ADD = "统计用户从设置页面，点击画笔，再点击跳转开通会员，并成功开通会员，开通一次，次数+1";//设置页面


    /**
     * Event IDs declared on their own. A caller supplies both the key and the value when sending
     * under them.
     */
    public static final String EVENT_ID_SUB_VIP_FIRST = "2022_sub_vip_first";

    public static final String EVENT_ID_SUB_VIP_SECOND = "2022_sub_vip_second";


    public static final String EVENT_ID_SUB_VOICE_PACKET = "2022_voice_packet";
    public static final String EVENT_ID_SUB_VOICE_PACKET_BUY = "2022_voice_packet_buy";


    public static final String EVENT_ID_MORE_VIDEO_DENOISE = "2022_more_video_denoise";

    public static final String EVENT_ID_RECORD_SUB = "2022_setting_record_sub";

    public static final String EVENT_ID_AUTO_SUB = "2022_auto_sub";


    /**
     * Share ID followed by values per entry point and per target app. SHARE_MAIN_all_share is a
     * separate catch-all value.
     */
    public static final String SHARE_ID = "101_share";

    public static final String SHARE_MAIN_native_video_share_ = "本地视频点击分享按钮次数一次+1";
    public static final String SHARE_MAIN_cloud_video_share = "云端点击分享按钮次数";
    public static final String SHARE_MAIN_video_manager_qq_share = "（本地，云端，截图）分享时，点击QQ渠道一次+1";
    public static final String SHARE_MAIN_video_manager_qq_zone_share = "（本地，云端，截图）分享时，点击QQ空间一次+1";
    public static final String SHARE_MAIN_video_manager_weChat_share = "（本地，云端，截图）分享时，点击微信一次+1";
    public static final String SHARE_MAIN_video_manager_weChat_frineds_share = "（本地，云端，截图）分享时，点击朋友圈一次+1";
    public static final String SHARE_MAIN_video_manager_wb_share = "（本地，云端，截图）分享时，点击微博一次+1";
    public static final String SHARE_MAIN_all_share = "所有地方的分享点击次数都+1";

    public static final String SHARE_MAIN_game_share_more_label = "分享游戏视频界面，点击标签的更多按钮一次+1";
    public static final String SHARE_MAIN_generate_link_uploading = "生成链接，视频上传中就+1";
    public static final String SHARE_MAIN_upload_succeed = "视频上传完成就+1";
    public static final String SHARE_MAIN_type_share_live = "本地分享时，类型选择界面，点击一下生活类一次+1";
    public static final String SHARE_MAIN_type_game_share_label = "分享游戏视频界面，一个视频如果选择了标签不论几个 +1";
    public static final String SHARE_MAIN_share_request_recommend = "分享游戏视频界面，点击申请官方推荐按钮一次+1";
    public static final String SHARE_MAIN_share_native_other_click = "分享本地视频界面，点击任何特权一次+1";


    /**
     * Payment-channel events pair a short code with an _ADD sentence: tapping pay now, succeeding
     * with auto-renew, and selecting auto-renew.
     */
    public static final String VIP_RECHARGE_PAY = "my_vipcenter_recharge_pay_immediately";//支付


    public static final String VIP_RECHARGE_PAY_ADD = "统计用户在支付渠道页面，点击立即支付，点击一次，次数+1";//支付
    public static final String VIP_RECHARGE_PAY_SUCCESS = "my_vipcenter_recharge_pay_immediately_success";//支付
    public static final String VIP_RECHARGE_PAY_SUCCESS_ADD = "统计用户购买会员自动续费次数，成功开通一次，次数+1";//支付


    public static final String VIP_RECHARGE_SELECT = "my_vipcenter_recharge_pay";//支付


    public static final String VIP_RECHARGE_SELECT_ADD = "统计用户在购买页面选择自动续费，点击支付，点击一次，次数+1";//支付


    /**
     * Cached channel. A null or empty value means it has not been resolved yet, so getChannel
     * repeats the lookup on each call until a non-empty string is stored.
     */
    private static String channel;

    /**
     * Only writes the shared flag. Events sent while it was false were dropped rather than queued,
     * so turning it on later does not deliver them.
     */
    public static void setEnable(boolean enable) {
        UmengAnalyticsHelper3.enable = enable;
    }

    /**
     * Same check with an empty tip, so the log line begins directly with the separator.
     */
    public static boolean enable() {
        return enable("");
    }

    /**
     * Logs exactly one line on either branch, with tip as the prefix, then returns the flag.
     * onEvent passes the event value as tip, so every report, sent or dropped, leaves a log line
     * naming its value with 开启 or 关闭.
     */
    public static boolean enable(String tip) {
        if (enable) Log.i("UmengAnaly", tip + " 。 enable: 开启");
        else Log.i("UmengAnaly", tip + " 。 enable: 关闭");
        return enable;
    }

    /**
     * Sends one analytics event. It is gated by the enable flag, fills the shared Context if
     * needed, and wraps key and value in a new map. No argument is checked for null here.
     */
    public static void onEvent(String eventId, String eventTypeKey, String eventTypeValue) {
        if (!enable(eventTypeValue)) return;
        // The key is not logged, only the ID and the value.
        Log.i("UmengAnalyticsHelper3", "onEvent: eventId = " + eventId + "  eventType = " + eventTypeValue);
        // The try covers both the reflection and the send. Any Exception is printed and that
        // single event is lost; the caller gets no sign of failure.
        try {
            // Reflection runs only while the field is null. Once an Application has been stored,
            // later events reuse it directly.
            if (context == null) {
                // Obtain the Application via ActivityThread reflection when no context has been set
                Class<?> activityThreadClass = UmengAnalyticsHelper3.class.getClassLoader().loadClass("android.app.ActivityThread");
                // currentActivityThread is static, so it is invoked with a null receiver.
                // getApplication is an instance method, so it is called on the object that the
                // first call returned.
                Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
                Object activityThread = currentActivityThreadMethod.invoke(null);
                Method getApplicationMethod = activityThreadClass.getDeclaredMethod("getApplication");
                // If getApplication yields null, the field stays null and the next event tries the
                // reflection again.
                context = (Context) getApplicationMethod.invoke(activityThread);
            }
            // A new map per event, holding exactly one entry. For example, key "type" with value
            // "2022_type_fps" gives {type=2022_type_fps}.
            HashMap<String, String> maps = new HashMap<>();
            maps.put(eventTypeKey, eventTypeValue);
            // Uses the MobclickAgent overload that takes a Context, an event ID and a
            // String-to-String attribute map.
            MobclickAgent.onEvent(context, eventId, maps);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resolves the channel in three steps: the Walle channel stored in the APK, then the
     * UMENG_CHANNEL manifest meta-data, then a fixed literal if anything throws. The first
     * non-empty result is cached for the rest of the process, and the lookup is not synchronized,
     * so concurrent first calls may each run it, with the last write kept.
     */
    public static String getChannel(Context context) {
        // "".equals puts the literal first, so it works even when channel is null. Either a null
        // or an empty channel triggers a new lookup.
        if (channel == null || "".equals(channel)) {
            try {
                channel = WalleChannelReader.getChannel(context);
                // TextUtils.isEmpty already covers null. Either way, a missing or empty Walle
                // channel falls through to the manifest.
                if (channel == null || TextUtils.isEmpty(channel)) {
                    // GET_META_DATA is required for appInfo.metaData to be filled; without it the
                    // bundle is not loaded.
                    ApplicationInfo appInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    // If the manifest has no meta-data bundle or no UMENG_CHANNEL entry, metaData
                    // or obj is null. The dereference then throws a NullPointerException, which
                    // the catch turns into the fallback.
                    Object obj = appInfo.metaData.get("UMENG_CHANNEL");
                    // toString is used because Android stores a numeric-looking meta-data value as
                    // a number, not a String.
                    channel = obj.toString();
                }
            } catch (Exception e) {
                // Reached for any Exception in either lookup, including NameNotFoundException from
                // getApplicationInfo.
                e.printStackTrace();
                // The fallback is non-empty, so once stored it is returned on every later call in
                // this process without trying Walle or the manifest again.
                channel = "feimo1";

            }

        }
        // Logs on every call, cached or not. It reads the context parameter outside the try, so
        // callers must pass a non-null Context even when the channel is already cached.
        Log.i("new_method", "getChannel: "+channel+",packageName:"+context.getPackageName());
        return channel;
    }


    public static void initPreUM() {
    }

    public static void initUM() {
    }


    public static void generateCustomLogTest() {
    }
}
