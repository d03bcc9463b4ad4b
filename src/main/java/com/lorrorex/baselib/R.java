package com.lorrorex.baselib;

/**
 * 资源ID表
 */
@SuppressWarnings({"ALL", "SpellCheckingInspection"})
public final class R {
    private R() { }
    /**
     * 字符串
     */
    public static final class string {
        private string() { }
        /**
         * 保存名称
         */
        public static int save_video_name_video_editor = 2131888308;
        /**
         * 草稿箱
         */
        public static int videomanager_draft = 2131889201;
        /**
         * 程序名称
         */
        public static int app_name = 2131886502;
        /**
         * 取消编辑音视频
         */
        public static int cancel_video_editor = 2131886605;
        /**
         * 确定添加字幕
         */
        public static int ok_caption_editor = 2131888005;
    }
    /**
     * 图片资源
     */
    public static final class drawable {
        private drawable() { }
        public static int logo_ct = 2131232361;
        public static int logo_cu = 2131232362;
        public static int umcsdk_check_image = 2131233244;
        public static int umcsdk_exception_bg = 2131233246;
        public static int umcsdk_exception_icon = 2131233247;
        public static int umcsdk_get_smscode_btn_bg = 2131233248;
        public static int umcsdk_load_complete_w = 2131233249;
        public static int umcsdk_load_dot_white = 2131233250;
        public static int umcsdk_login_btn_bg = 2131233252;
        public static int umcsdk_login_btn_normal = 2131233253;
        public static int umcsdk_login_btn_press = 2131233254;
        public static int umcsdk_login_btn_unable = 2131233255;
        public static int umcsdk_mobile_logo = 2131233256;
        public static int umcsdk_return_bg = 2131233257;
        public static int umcsdk_shape_input = 2131233258;
        public static int umcsdk_sms_normal = 2131233259;
        public static int umcsdk_sms_press = 2131233260;
        public static int umcsdk_sms_unable = 2131233261;
        public static int umcsdk_toast_bg = 2131233262;
        public static int umcsdk_uncheck_image = 2131233263;
        public static int yidong = 2131233406;
    }
}
