/*
 * Holds the string keys under which the app saves and reads values in Android SharedPreferences.
 * Callers pass these constants instead of literals, so the code that writes a value and the code
 * that reads it agree on one key. The class has only static fields and no behaviour. Changing a
 * key's string value makes anything already saved under the old string unreachable. Renaming the
 * Java constant leaves stored data intact. Each string must stay distinct from the others, or two
 * settings would overwrite each other.
 */
package com.bradatia.data.preferences;

/**
 * SharePreference键值常量
 */

public class Constants_Preferences {
    /**
     * The launch-image key is paired with a change-time key by name, and the index variants form a
     * second such pair, so each image entry has its own separate timestamp entry.
     */
    public static final String LAUNCH_IMAHE = "launchImage";
    public static final String LAUNCH_IMAHE_CHANGETIME = "launchImageChangeTime";
    public static final String INDEX_LAUNCH_IMAHE = "indexLaunchImage";
    public static final String INDEX_LAUNCH_IMAHE_CHANGETIME = "indexLaunchImageChangeTime";
    /**
     * 登录用户id,选择
     */
    public static final String MEMBER_ID = "memberId";
    /**
     * This stored key differs from the memberId key, so writing one never overwrites the value
     * held under the other.
     */
    public static final String LOGOUT_MEMBER_ID = "logoutmemberId";
    /**
     * 系统设置,参数设置 里的编辑结果
     */
    public static final String RECORDING_SETTING = "recordingSetting";
    public static final String GROUP_IDS = "groupIds";
    public static final String VIDEO_IDS = "videoIds";
    public static final String VIDEO_IDS_TIME = "videoIdsTime";

    public static final String HISTORY_SEARCH = "historySearch";
    public static final String INITIALIZATION_SETTING = "initializationSetting";
    public static final String MANUFACTURER = "manufacturer";
    /**
     * The constant name and the stored string are spelled differently; only the string is
     * persisted, so keep it exactly as written.
     */
    public static final String FLOAT_WINDOW_VISIABLE = "float_window_visible";
    /**
     * The stored key reads "main_menu_visible", not the constant's own wording; readers and
     * writers must both go through this constant to match it.
     */
    public static final String MAIN_BOTOM_VISIBLE_IMAGE = "main_menu_visible";
    public static final String MAIN_BOTOM_IMAGE = "main_bottom_image";
    public static final String MAIN_BOTOM_TabCorner_IMAGE = "main_TabCorner";
    public static final String MAIN_AD_FLOAT = "main_ad_float";
    public static final String LAST_TIME = "lastTime";
    public static final String COPY_RECORDING_SETTING = "copyRecordingSetting";

    public static final String NEW_VER_MEDIA_CHECK = "mediaCheck";

    public static final String ASSOCIATE201 = "associate201";

    //圈子
    public static final String DETAIL_NEW = "detailNew";

    public static final String USER_PROFILE_PERSONAL_INFORMATION = "userProfilePersonalInformation";
    public static final String MAIN_TIPS_SHOW = "main_tips";

    public static final String OPENGL_VISIABLITY = "opengl_vis";
    //第一次按home键
    public static final String FIRST_KEEP_RECORD_DISSMISS = "first_click_keep_record";
    // 录屏文件夹重命名
    public static final String RENAME_LUPINGDASHI = "renameLuPingDaShi";
    // 删除多余的文件夹
    public static final String DELETE_UNUSED_FLODER = "deleteUnusedFloder";
    //更多内广告
    public static final String ADVERTISEMENT_AD_LOCATION_204 = "advertisementAdLocation204";

    public static final String FLOAT_WINDOW_TIPS_FIRST_TIME = "floatWindowTipsFirstTime";
    //Vivo机型首次打开APP
    public static final String MAIN_VIVO_FIRST_START = "mainVivoFirstStart";
    //PX值修改
    public static final String CHANGE_DEFUALT_CONFIG_PX_CODE = "change_setting_defualt_px2";
    public static final String AD_EXTERNAL_CONFIGURATION = "adexternalMessageconfiguration";

    public static final String MAIN_FIRST_SCREEN_RECORD = "2022_screen_record";

    public static final String MAIN_FIRST_QULITY_RESET = "2022_qulity_reset";

    public static final String MAIN_SCREEN_SHOW_AUTO_FIRST = "2022_screen_show_auto_first";

    public static final String MAIN_SCREEN_DIRECTION_FIRST = "2022_screen_direction_first";

    public static final String MAIN_SCREEN_COUNT_DOWN = "2022_screen_count_down";

    public static final String MAIN = "main";

    /**
     * Unlike the other keys this field is not final, so any code can reassign it at runtime, and
     * every later reader then uses the new key.
     */
    public static String BUILD_TARGET_VERSION = "buildTargetVersion";

    public static final String UPDATE_VERSION = "updateVersion";

    public static final String LOGIN = "login";

    public static final String MAIN_TIP = "mainTip";

    public static final String MAIN_OPPO_TIP = "mainOppoTip";

    public static final String VIP_7_DAY_TIP = "vip_7_day_tip";

    //会员充值数据信息保存
    public static final String NewVIPRechargeInfo = "NewVIPRechargeInfo";

    public static final String PERMISSION = "permission";


    public static final String FMSTART_DEF = "fmstartDef";

    public static final String APPSTART_ACTIVITY_FIRSTSETUP = "appstartActivityFirstsetup";

    public static final String APPSTART_ACTIVITY_FIRSTSETUP_FOR_XIAOMI = "appstartActivityFirstSetupForXiaoMi";

    /**
     * SharedPreferences keys match as exact, case-sensitive strings, so the mix of underscore and
     * camelCase styles here must be kept as is.
     */
    public static final String AUTHORITY_PERMISSION = "power_permission";  //权限提示框
    public static final String DENY_LOCATION = "deny_location";  //拒绝定位权限


    public static final String SWEEP_STAKE = "sweep_stake";

    public static final String ROOT = "root";

    //获取广告信息
    public static final String ADVERTISEMENT_1 = "advertisement_1";
    public static final String ADVERTISEMENT_2 = "advertisement_2";
    public static final String ADVERTISEMENT_3 = "advertisement_3";
    public static final String ADVERTISEMENT_4 = "advertisement_4";
    public static final String ADVERTISEMENT_5 = "advertisement_5";
    public static final String ADVERTISEMENT_6 = "advertisement_6";
    public static final String ADVERTISEMENT_7 = "advertisement_7";
    public static final String ADVERTISEMENT_8 = "advertisement_8";
    public static final String ADVERTISEMENT_9 = "advertisement_9";
    public static final String ADVERTISEMENT_10 = "advertisement_10";

    public static final String SP_USER_AD_RECOMMEND = "ad_recommend";

    //广告位
    public static final String AD_2 = "ad_2";
    public static final String AD_3 = "ad_3";
    public static final String AD_4 = "ad_4";
    public static final String AD_13 = "ad_13";
    public static final String AD_14 = "ad_14";
    public static final String AD_15 = "ad_15";
    public static final String AD_24 = "ad_24";
    public static final String AD_25 = "ad_25";

    /**
     * The stored key is the literal text "AppChannelVerificationEntity", not a class reference, so
     * renaming any class leaves this key unchanged.
     */
    public static final String CHANNEL_VERIFICATION = "AppChannelVerificationEntity"; //渠道校验更新时间

    public static final String AD_27 = "ad_27";

    public static final String AREA_RECORDING = "area_recording";  //区域录制

    /**
     * 会员信息
     */
    public static final String PackageMemuBean = "PackageMemuBean";

    public static final String AREA_RECT = "area_rect";//悬浮窗大小记录

    /**
     * A distinct key from the historySearch key above, so saved video history and search history
     * are stored apart.
     */
    public static final String HISTORY_VIDEO_LIST = "historyVideoList";

    public static final String IS_UPLOAD_VIDEO_DIALOG_SHOW = "isUploadVideoDialogShow";


}
