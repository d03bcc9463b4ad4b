package com.bradatia.component.manager.advertisement.itf;

/**
 * Shared constants: ad position ids as strings, network type codes as ints, and network model
 * names as strings. The type codes are not contiguous: 4 and 6 are unused and 13 sits between 12
 * and 14. Check for a free value before adding one.
 */
public interface IAD {
    String AD_LOCAL_ID_HOME = "140";// 首页入口广告
    String AD_LOCAL_ID_SETTING = "61";// 新设置页广告位
    String AD_LOCAL_ID_SIGN_IN = "58";// 点击签到广告位
    String AD_LOCAL_ID_TABLE_PLAQUE_SIGN_IN = "59";// 签到台牌广告位
    String AD_LOCAL_ID_USER_INFO = "60";// 完善资料活动广告位
    String AD_LOCAL_ID_MINE_COURSE = "57";// 【我的视频页面】课程动态广告
    String AD_LOCAL_ID_MINE = "56";// 【我的页面】头部切换横幅广告
    String AD_LOCAL_ID_DRAFTS = "55";// 【导出草稿版】页面横幅广告
    String AD_LOCAL_ID_VIDEO_MANAGER = "144";// 视频管理
    int NO_AD = 0;
    int FM_AD = 1;//广告联盟
    int GDT_AD = 2;// 腾讯优量汇
    int ONEWAY_AD = 3;
    int GDT_MORE_AD = 5;// 腾讯优量汇 多源
    int BAIDU_AD = 7; // 百度广告
    int JD_AD = 8;// 京东广告
    int XUNFEI_AD = 9;// 讯飞广告
    int GDT_TEMPLATE_AD = 10;// 腾讯优量汇 自渲染
    int CSJ_AD = 11;//穿山甲
    int HUAWEI_AD = 12;//华为广告
    int VIVO_AD = 14;//vivo广告
    int OPPO_AD= 15;// Oppo广告
    int HONOR_AD = 13;//荣耀广告




    /**
     * At 100 it stays clear of the network type codes, which currently top out at 15.
     */
    int FM_SIMPLE_VIDEO_AD = 100;// 易源精简视频

    String FM_MESSAGE_MODEL = "FM";
    String CSJ_MODEL = "CSJ";//穿山甲
    String BEIZI_MODEL = "BEIZI";// 倍孜
    String GDT_MODEL = "GDT";//腾讯优量汇
    String ANZHI_MODEL = "ANZHI";// 安智
    String GDT_MORE_MODEL = "more_GDT";// 腾讯优量汇 多源
    String BAIDU_MODEL = "BAIDU";// 百度
    String GDT_TEMPLATE_MODEL = "TEMPLATE_GDT";// 腾讯优量汇 自渲染
    String XUNFEI_MODEL = "XF";//讯飞
    String HW_MODEL = "HUAWEI";      //华为
    /**
     * Model names are compared as exact strings, and their case differs ("FM" vs "fm_model").
     */
    String VIVO_MODEL = "VIVO";
    String HONOR_MODEL = "HONOR";
    String OPPO_MODEL = "OPPO";
    String FM_MODEL = "fm_model";

    @Deprecated
    String JD_MODEL = "JD";

    // 视频广告位置（下载，剪辑，渲染草稿）
    String CLOUD_VIDEO_LOCAL = "14";//下载
    String NATIVE_VIDEO_LOCAL = "13";//剪辑
    String SCREEND_PICTURE_LOCAL = "15";//渲染    开屏广告
    String PLAY_SQUARE_LOCAL = "23";//闪屏广告     腾讯广告联盟
    String MY_CENTER_LOCAL = "22";//我的开屏
    String MAIN_FLOAT_AD = "24";
    String SPLASH_MAIN_LOCAL = "1";//开屏广告
    String TAG = "IAdvertisement_";
}
