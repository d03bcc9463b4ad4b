package com.huawei.hms.videoeditorkit.sdkdemo;

/**
 * Class holding resources.
 *
 */
public final class R {

    /**
     * Class holding resource's id.
     *
     */
    public static final class id {

        /**
         * Resource's ID
         */
        public static int iv = 2131363864;

        /**
         * Resource's ID
         */
        public static int ll_progress = 2131364071;
        /**
         * Resource's ID
         */
        public static int ll_control_menu = 2131364059;

        /**
         * Resource's ID
         */
        public static int seek_total = 2131365022;

        /**
         * Resource's ID
         */
        public static int seek_total_0 = 2131365023;

        /**
         * Resource's ID
         */
        public static int ivCancelExport = 2131363867;

        /**
         * Resource's ID
         */
        public static int ll_play_control = 2131364070;

        /**
         * Resource's ID
         */
        public static int rl_cancel = 2131364853;

        /**
         * Resource's ID
         */
        public static int progress_bar = 2131364711;

        /**
         * Resource's ID
         */
        public static int seek_time = 2131365021;

        /**
         * Resource's ID
         */
        public static int seek_name = 2131365020;

        /**
         * Resource's ID
         */
        public static int play_layout = 2131364628;

        /**
         * Resource's ID
         */
        public static int rl_control = 2131364855;

        /**
         * Resource's ID
         */
        public static int progress_value_text = 2131364717;

        /**
         * Resource's ID
         */
        public static int iv_mosaic = 2131363931;

        /**
         * Resource's ID
         */
        public static int iv_blur = 2131363899;

        /**
         * Resource's ID
         */
        public static int iv_draw = 2131363915;

        /**
         * Resource's ID
         */
        public static int iv_sticker = 2131363947;

        /**
         * Resource's ID
         */
        public static int iv_back_operate = 2131363890;

        /**
         * Resource's ID
         */
        public static int rl_head = 2131364861;

        /**
         * Resource's ID
         */
        public static int tv_count = 2131365578;

        /**
         * Resource's ID
         */
        public static int rv_person = 2131364902;

        /**
         * Resource's ID
         */
        public static int iv_play_control = 2131363940;

        /**
         * Resource's ID
         */
        public static int layout_camera_preview = 2131363987;
        /**
         * Resource's ID
         */
        public static int rl_name_parent = 2131364868;

        /**
         * Resource's ID
         */
        public static int progress = 2131364709;

        /**
         * Resource's ID
         */
        public static int rootview = 2131364883;

        /**
         * Resource's ID
         */
        public static int ll_progressbar = 2131364072;

        /**
         * Resource's ID
         */
        public static int reference_line_view = 2131364798;

        /**
         * Resource's ID
         */
        public static int toast_time = 2131365414;

        /**
         * Resource's ID
         */
        public static int rl_root = 2131364872;

        /**
         * Resource's ID
         */
        public static int tab_layout = 2131365306;

        /**
         * Resource's ID
         */
        public static int name_layout_trans_seekbar = 2131364431;

        /**
         * Resource's ID
         */
        public static int text_layout_trans_seek_bar = 2131365367;

        /**
         * Resource's ID
         */
        public static int link_cv = 2131364030;

        /**
         * Resource's ID
         */
        public static int link_icon = 2131364031;

        /**
         * Resource's ID
         */
        public static int link_layout = 2131364032;

        /**
         * Resource's ID
         */
        public static int link_tv = 2131364033;

        /**
         * Resource's ID
         */
        public static int local_cv = 2131364095;

        /**
         * Resource's ID
         */
        public static int local_play_cv = 2131364101;

        /**
         * Resource's ID
         */
        public static int local_duration_tv = 2131364096;

        /**
         * Resource's ID
         */
        public static int local_icon = 2131364098;

        /**
         * Resource's ID
         */
        public static int local_name_tv = 2131364100;

        /**
         * Resource's ID
         */
        public static int local_tv = 2131364102;

        /**
         * Resource's ID
         */
        public static int local_use_tv = 2131364103;

        /**
         * Resource's ID
         */
        public static int music_bg = 2131364341;

        /**
         * Resource's ID
         */
        public static int music_download_icon = 2131364342;

        /**
         * Resource's ID
         */
        public static int music_icon = 2131364345;

        /**
         * Resource's ID
         */
        public static int music_name_tv = 2131364346;

        /**
         * Resource's ID
         */
        public static int music_singer_tv = 2131364347;

        /**
         * Resource's ID
         */
        public static int music_use_layout = 2131364348;
        /**
         * Resource's ID
         */
        public static int music_download_progress_layout = 2131364343;

        /**
         * Resource's ID
         */
        public static int music_use_tv = 2131364349;

        /**
         * Resource's ID
         */
        public static int music_favorite_icon = 2131364344;

        /**
         * Resource's ID
         */
        public static int left = 2131364009;

        /**
         * Resource's ID
         */
        public static int right = 2131364831;

        /**
         * Resource's ID
         */
        public static int set_type_bottom = 2131365047;

        /**
         * Resource's ID
         */
        public static int set_type_hor_center = 2131365048;

        /**
         * Resource's ID
         */
        public static int set_type_left = 2131365049;

        /**
         * Resource's ID
         */
        public static int set_type_right = 2131365050;

        /**
         * Resource's ID
         */
        public static int set_type_top = 2131365051;

        /**
         * Resource's ID
         */
        public static int set_type_ver_center = 2131365052;

        /**
         * Resource's ID
         */
        public static int tl_effect_type = 2131365410;

        /**
         * Resource's ID
         */
        public static int recyclerview = 2131364794;

        /**
         * Resource's ID
         */
        public static int tv_allow = 2131365546;

        /**
         * Resource's ID
         */
        public static int tv_cancel = 2131365563;

        /**
         * Resource's ID
         */
        public static int tv_exit_no = 2131365589;

        /**
         * Resource's ID
         */
        public static int tv_dialog_message = 2131365582;

        /**
         * Resource's ID
         */
        public static int tv_dialog_sub_message = 2131365583;

        /**
         * Resource's ID
         */
        public static int tv_certain = 2131365564;

        /**
         * Resource's ID
         */
        public static int tv_exit_yes = 2131365591;

        /**
         * Resource's ID
         */
        public static int tvExportProgress = 2131365512;

        /**
         * Resource's ID
         */
        public static int tv_export_shortcut = 2131365593;

        /**
         * Resource's ID
         */
        public static int tv_export_success = 2131365594;

        /**
         * Resource's ID
         */
        public static int tv_dialog_title = 2131365584;

        /**
         * Resource's ID
         */
        public static int sb_progress = 2131364919;

        /**
         * Resource's ID
         */
        public static int thumb = 2131365387;

        /**
         * Resource's ID
         */
        public static int mark_view = 2131364226;

        /**
         * Resource's ID
         */
        public static int titlebar_layout = 2131365409;

        /**
         * Resource's ID
         */
        public static int page_video = 2131364492;

        /**
         * Resource's ID
         */
        public static int tab_top_indicator = 2131365307;

        /**
         * Resource's ID
         */
        public static int operate_layout = 2131364475;

        /**
         * Resource's ID
         */
        public static int tag = 2131365309;

        /**
         * Resource's ID
         */
        public static int titleView = 2131365398;

        /**
         * Resource's ID
         */
        public static int surface_view = 2131365280;

        /**
         * Resource's ID
         */
        public static int sound_switch = 2131365179;

        /**
         * Resource's ID
         */
        public static int tvMessage = 2131365526;

        /**
         * Resource's ID
         */
        public static int tvTitle = 2131365539;

        /**
         * Resource's ID
         */
        public static int rl_fragment_canvas = 2131364860;

        /**
         * Resource's ID
         */
        public static int time = 2131365389;

        /**
         * Resource's ID
         */
        public static int linearLayout2 = 2131364029;

        /**
         * Resource's ID
         */
        public static int line_transition = 2131364026;

        /**
         * Resource's ID
         */
        public static int item_popup_pos_mark = 2131363840;

        /**
         * Resource's ID
         */
        public static int item_progress_ai_hair = 2131363842;

        /**
         * Resource's ID
         */
        public static int main = 2131364203;

        /**
         * Resource's ID
         */
        public static int playbtn = 2131364630;

        /**
         * Resource's ID
         */
        public static int seekbar = 2131365024;

        /**
         * Resource's ID
         */
        public static int normal = 2131364460;

        /**
         * Resource's ID
         */
        public static int point_text = 2131364644;

        /**
         * Resource's ID
         */
        public static int pic = 2131364617;

        /**
         * Resource's ID
         */
        public static int materialInfo = 2131364232;

        /**
         * Resource's ID
         */
        public static int object_name = 2131364469;

        /**
         * Resource's ID
         */
        public static int person_tips = 2131364561;

        /**
         * Resource's ID
         */
        public static int pick_bg = 2131364620;

        /**
         * Resource's ID
         */
        public static int proportion = 2131364720;

        /**
         * Resource's ID
         */
        public static int starttime = 2131365257;

        /**
         * Resource's ID
         */
        public static int matrix = 2131364252;

        /**
         * Resource's ID
         */
        public static int recyclerView_face = 2131364786;

        /**
         * Resource's ID
         */
        public static int seekbar_angle = 2131365025;

        /**
         * Resource's ID
         */
        public static int no_cover_layout = 2131364454;

        /**
         * Resource's ID
         */
        public static int progress_center_iv = 2131364712;

        /**
         * Resource's ID
         */
        public static int seek_container = 2131365019;

        /**
         * Resource's ID
         */
        public static int title_layout = 2131365403;

        /**
         * Resource's ID
         */
        public static int no_cover_indicator = 2131364453;

        /**
         * Resource's ID
         */
        public static int picture_indicator = 2131364625;

        /**
         * Resource's ID
         */
        public static int indicator_ai_hair = 2131363787;

        /**
         * Resource's ID
         */
        public static int indicator_community_detail = 2131363788;

        /**
         * Resource's ID
         */
        public static int indicator_loading = 2131363790;

        /**
         * Resource's ID
         */
        public static int indicator_picture = 2131363792;

        /**
         * Resource's ID
         */
        public static int indicator_video = 2131363795;

        /**
         * Resource's ID
         */
        public static int max2_view = 2131364255;

        /**
         * Resource's ID
         */
        public static int max2_progress1 = 2131364253;

        /**
         * Resource's ID
         */
        public static int max2_progress2 = 2131364254;

        /**
         * Resource's ID
         */
        public static int max3_view = 2131364259;

        /**
         * Resource's ID
         */
        public static int max3_progress1 = 2131364256;

        /**
         * Resource's ID
         */
        public static int max3_progress2 = 2131364257;

        /**
         * Resource's ID
         */
        public static int max4_view = 2131364264;

        /**
         * Resource's ID
         */
        public static int max4_progress1 = 2131364260;

        /**
         * Resource's ID
         */
        public static int max4_progress2 = 2131364261;

        /**
         * Resource's ID
         */
        public static int max4_progress3 = 2131364262;

        /**
         * Resource's ID
         */
        public static int max5_view = 2131364270;

        /**
         * Resource's ID
         */
        public static int max5_progress1 = 2131364265;

        /**
         * Resource's ID
         */
        public static int max5_progress2 = 2131364266;

        /**
         * Resource's ID
         */
        public static int max5_progress3 = 2131364267;

        /**
         * Resource's ID
         */
        public static int max5_progress4 = 2131364268;

        /**
         * Resource's ID
         */
        public static int rl_custom = 2131364856;

        /**
         * Resource's ID
         */
        public static int refresh_layout = 2131364799;

        /**
         * Resource's ID
         */
        public static int iv_select = 2131363946;

        /**
         * Resource's ID
         */
        public static int iv_switch = 2131363949;

        /**
         * Resource's ID
         */
        public static int tv_content = 2131365575;

        /**
         * Resource's ID
         */
        public static int nav_host_fragment_home = 2131364440;

        /**
         * Resource's ID
         */
        public static int nav_host_fragment_cover_image = 2131364438;

        /**
         * Resource's ID
         */
        public static int nav_host_fragment_export = 2131364439;

        /**
         * Resource's ID
         */
        public static int nav_host_fragment_module_detail = 2131364441;

        /**
         * Resource's ID
         */
        public static int rg_type = 2131364830;

        /**
         * Resource's ID
         */
        public static int stoke_select = 2131365263;

        /**
         * Resource's ID
         */
        public static int shape_select = 2131365112;

        /**
         * Resource's ID
         */
        public static int mask_container_view = 2131364227;

        /**
         * Resource's ID
         */
        public static int item_image_view_mask_header = 2131363827;

        /**
         * Resource's ID
         */
        public static int item_image_view_mask_effect = 2131363826;

        /**
         * Resource's ID
         */
        public static int item_select_view_mask_effect = 2131363851;

        /**
         * Resource's ID
         */
        public static int mask_view = 2131364228;

        /**
         * Resource's ID
         */
        public static int rv = 2131364898;

        /**
         * Resource's ID
         */
        public static int text_1080P = 2131365339;

        /**
         * Resource's ID
         */
        public static int text_2K = 2131365346;

        /**
         * Resource's ID
         */
        public static int text_720P = 2131365353;

        /**
         * Resource's ID
         */
        public static int text_4K = 2131365350;

        /**
         * Resource's ID
         */
        public static int text_24 = 2131365342;

        /**
         * Resource's ID
         */
        public static int text_25 = 2131365344;

        /**
         * Resource's ID
         */
        public static int text_30 = 2131365348;

        /**
         * Resource's ID
         */
        public static int text_50 = 2131365351;

        /**
         * Resource's ID
         */
        public static int text_60 = 2131365352;

        /**
         * Resource's ID
         */
        public static int pager_recycler_view = 2131364493;

        /**
         * Resource's ID
         */
        public static int tab_top_layout = 2131365308;

        /**
         * Resource's ID
         */
        public static int iv_thumbnail_view = 2131363952;

        /**
         * Resource's ID
         */
        public static int text_main_tab_item = 2131365368;

        /**
         * Resource's ID
         */
        public static int iv_tab_icon = 2131363950;

        /**
         * Resource's ID
         */
        public static int item_beauty_panel = 2131363809;

        /**
         * Resource's ID
         */
        public static int item_beauty_root = 2131363810;

        /**
         * Resource's ID
         */
        public static int item_beauty_name = 2131363808;

        /**
         * Resource's ID
         */
        public static int item_style_default = 2131363854;

        /**
         * Resource's ID
         */
        public static int preview_beauty_list = 2131364686;

        /**
         * Resource's ID
         */
        public static int iv_test_listening = 2131363951;

        /**
         * Resource's ID
         */
        public static int resolution_layout = 2131364810;

        /**
         * Resource's ID
         */
        public static int preview_parent = 2131364687;

        /**
         * Resource's ID
         */
        public static int layout_preview_topbar = 2131364001;

        /**
         * Resource's ID
         */
        public static int layout_head = 2131363994;

        /**
         * Resource's ID
         */
        public static int rl_cancel_mask_header = 2131364854;

        /**
         * Resource's ID
         */
        public static int text_mask_header = 2131365369;

        /**
         * Resource's ID
         */
        public static int rv_speed = 2131364904;

        /**
         * Resource's ID
         */
        public static int rl_video_play_button_page = 2131364875;

        /**
         * Resource's ID
         */
        public static int ll_rename = 2131364075;

        /**
         * Resource's ID
         */
        public static int tv_color = 2131365574;

        /**
         * Resource's ID
         */
        public static int seekbar_leading = 2131365028;

        /**
         * Resource's ID
         */
        public static int rl_bottom_test = 2131364852;

        /**
         * Resource's ID
         */
        public static int picture_edit_layout = 2131364624;

        /**
         * Resource's ID
         */
        public static int item_add_image_normal_bg = 2131363805;

        /**
         * Resource's ID
         */
        public static int item_add_image_select_view = 2131363806;

        /**
         * Resource's ID
         */
        public static int item_select_view = 2131363847;

        /**
         * Resource's ID
         */
        public static int item_content = 2131363812;

        /**
         * Resource's ID
         */
        public static int item_image = 2131363820;

        /**
         * Resource's ID
         */
        public static int item_custom_view = 2131363814;

        /**
         * Resource's ID
         */
        public static int rl_layout_canvas_bur = 2131364863;

        /**
         * Resource's ID
         */
        public static int iv_cancel = 2131363903;

        /**
         * Resource's ID
         */
        public static int rl_item_edit_view_curve_speed = 2131364862;

        /**
         * Resource's ID
         */
        public static int seek_bar_in_layout = 2131365014;

        /**
         * Resource's ID
         */
        public static int seek_bar_out_layout = 2131365016;

        /**
         * Resource's ID
         */
        public static int mCurrentTime = 2131364145;

        /**
         * Resource's ID
         */
        public static int mTotalTime = 2131364199;
        /**
         * Resource's ID
         */
        public static int tv_exit_tips = 2131365590;
        /**
         * Resource's ID
         */
        public static int no_more_topic_hint = 2131364457;

        /**
         * Resource's ID
         */
        public static int lyt_all_settings = 2131364127;

        /**
         * Resource's ID
         */
        public static int setting_confirm_layout = 2131365066;

        /**
         * Resource's ID
         */
        public static int lyt_size_and_fps = 2131364128;

        /**
         * Resource's ID
         */
        public static int tv_content_num = 2131365576;
        /**
         * Resource's ID
         */
        public static int style_fragment_container = 2131365269;
        /**
         * Resource's ID
         */
        public static int resolution_layout_low = 2131364811;
        /**
         * Resource's ID
         */
        public static int resolution_layout_nava9 = 2131364812;
        /**
         * Resource's ID
         */
        public static int text_1080P_nava9 = 2131365341;
        /**
         * Resource's ID
         */
        public static int text_720P_nava9 = 2131365355;
        /**
         * Resource's ID
         */
        public static int text_2K_nava9 = 2131365347;
        /**
         * Resource's ID
         */
        public static int text_720P_low = 2131365354;
        /**
         * Resource's ID
         */
        public static int text_1080P_low = 2131365340;
        /**
         * Resource's ID
         */
        public static int text_25_low = 2131365345;
        /**
         * Resource's ID
         */
        public static int text_30_low = 2131365349;
        /**
         * Resource's ID
         */
        public static int text_24_low = 2131365343;

        /**
         * Resource's ID
         */
        public static int style = 2131365267;
        /**
         * Resource's ID
         */
        public static int rotation_full_screen = 2131364889;
        /**
         * Resource's ID
         */
        public static int rotation_portrait_screen = 2131364892;

        /**
         * Resource's ID
         */
        public static int style_recycler_view = 2131365271;

        /**
         * Resource's ID
         */
        public static int rb_speed_slow_river = 2131364742;

        /**
         * Resource's ID
         */
        public static int rg_speed_river = 2131364828;

        /**
         * Resource's ID
         */
        public static int rb_speed_fast_river = 2131364740;

        /**
         * Resource's ID
         */
        public static int rb_speed_standard_river = 2131364744;

        /**
         * Resource's ID
         */
        public static int iv_stop = 2131363948;

        /**
         * Resource's ID
         */
        public static int iv_confirm = 2131363909;

        /**
         * Resource's ID
         */
        public static int replace = 2131364804;

        /**
         * Resource's ID
         */
        public static int seekbar_dis = 2131365027;

        /**
         * Resource's ID
         */
        public static int text_layout_seek_bar_angle = 2131365361;

        /**
         * Resource's ID
         */
        public static int scale_bar_river = 2131364923;

        /**
         * Resource's ID
         */
        public static int preview = 2131364685;

        /**
         * Resource's ID
         */
        public static int recycleview = 2131364796;

        /**
         * Resource's ID
         */
        public static int recyclerview_crop_video = 2131364795;

        /**
         * Resource's ID
         */
        public static int seek_bar = 2131365011;

        /**
         * Resource's ID
         */
        public static int time_speed_layout = 2131365391;

        /**
         * Resource's ID
         */
        public static int ll_speech_rate = 2131364077;

        /**
         * Resource's ID
         */
        public static int sb_speech_rate = 2131364920;

        /**
         * Resource's ID
         */
        public static int rl_menu_speech_rate = 2131364865;

        /**
         * Resource's ID
         */
        public static int iv_choose_sticker = 2131363907;

        /**
         * Resource's ID
         */
        public static int line1_clip_popup = 2131364018;

        /**
         * Resource's ID
         */
        public static int line2_clip_popup = 2131364019;

        /**
         * Resource's ID
         */
        public static int line3_clip_popup = 2131364021;

        /**
         * Resource's ID
         */
        public static int seekbar_blur = 2131365026;

        /**
         * Resource's ID
         */
        public static int seekbar_spacing = 2131365029;

        /**
         * Resource's ID
         */
        public static int seekbar_thickness = 2131365030;

        /**
         * Resource's ID
         */
        public static int rb_speed_fast_sky = 2131364741;

        /**
         * Resource's ID
         */
        public static int scale_bar_sky = 2131364924;

        /**
         * Resource's ID
         */
        public static int rb_speed_slow_sky = 2131364743;

        /**
         * Resource's ID
         */
        public static int rb_speed_standard_sky = 2131364745;

        /**
         * Resource's ID
         */
        public static int rg_speed_sky = 2131364829;

        /**
         * Resource's ID
         */
        public static int intensity_ai_hair = 2131363797;

        /**
         * Resource's ID
         */
        public static int seek_bar_ai_hair = 2131365012;

        /**
         * Resource's ID
         */
        public static int layout_reverse = 2131364006;

        /**
         * Resource's ID
         */
        public static int reset_curve_speed = 2131364808;

        /**
         * Resource's ID
         */
        public static int layout_jcmc = 2131363997;

        /**
         * Resource's ID
         */
        public static int keyboard_fragment = 2131363977;

        /**
         * Resource's ID
         */
        public static int item_name = 2131363831;

        /**
         * Resource's ID
         */
        public static int item_select_view_ai_fun = 2131363848;

        /**
         * Resource's ID
         */
        public static int item_download_view = 2131363815;

        /**
         * Resource's ID
         */
        public static int item_progress = 2131363841;

        /**
         * Resource's ID
         */
        public static int recycler_view = 2131364789;

        /**
         * Resource's ID
         */
        public static int item_video_effect = 2131363862;

        /**
         * Resource's ID
         */
        public static int progressbar = 2131364719;

        /**
         * Resource's ID
         */
        public static int recycler_view_color_cut = 2131364792;

        /**
         * Resource's ID
         */
        public static int tv_has_import = 2131365601;

        /**
         * Resource's ID
         */
        public static int item_progress_mask_effect = 2131363844;

        /**
         * Resource's ID
         */
        public static int loading_view = 2131364094;

        /**
         * Resource's ID
         */
        public static int item_name_ai_fun = 2131363832;

        /**
         * Resource's ID
         */
        public static int item_image_delete = 2131363821;

        /**
         * Resource's ID
         */
        public static int item_name_mask_effect = 2131363835;

        /**
         * Resource's ID
         */
        public static int item_image_view_ai_fun = 2131363823;

        /**
         * Resource's ID
         */
        public static int item_image_view_ai_hair = 2131363824;

        /**
         * Resource's ID
         */
        public static int item_select_view_ai_hair = 2131363849;

        /**
         * Resource's ID
         */
        public static int item_name_ai_hair = 2131363833;

        /**
         * Resource's ID
         */
        public static int recycler_view_ai_hair = 2131364791;

        /**
         * Resource's ID
         */
        public static int item_download_view_ai_hair = 2131363816;

        /**
         * Resource's ID
         */
        public static int recycler_view_ai_fun = 2131364790;

        /**
         * Resource's ID
         */
        public static int item_download_view_mask_effect = 2131363818;

        /**
         * Resource's ID
         */
        public static int text_title_view = 2131365373;

        /**
         * Resource's ID
         */
        public static int recycler_exclusive_filter = 2131364788;

        /**
         * Resource's ID
         */
        public static int recycler_view_mask_effect = 2131364793;

        /**
         * Resource's ID
         */
        public static int layout_choice_content = 2131363989;

        /**
         * Resource's ID
         */
        public static int rl_add = 2131364851;

        /**
         * Resource's ID
         */
        public static int layout_choice_quality = 2131363991;

        /**
         * Resource's ID
         */
        public static int layout_certain = 2131363988;

        /**
         * Resource's ID
         */
        public static int iv_close = 2131363908;

        /**
         * Resource's ID
         */
        public static int layout_choice_create = 2131363990;

        /**
         * Resource's ID
         */
        public static int layout_choice_root = 2131363992;

        /**
         * Resource's ID
         */
        public static int tv_choice_quality = 2131365567;

        /**
         * Resource's ID
         */
        public static int iv_choice_quality = 2131363906;

        /**
         * Resource's ID
         */
        public static int tv_create = 2131365579;

        /**
         * Resource's ID
         */
        public static int tv_desc = 2131365580;

        /**
         * Resource's ID
         */
        public static int tv_audio_extract = 2131365552;

        /**
         * Resource's ID
         */
        public static int iv_effect = 2131363916;

        /**
         * Resource's ID
         */
        public static int tv_effect = 2131365587;

        /**
         * Resource's ID
         */
        public static int tv_blue = 2131365560;

        /**
         * Resource's ID
         */
        public static int iv_delete = 2131363912;

        /**
         * Resource's ID
         */
        public static int tabBottomTag = 2131365304;

        /**
         * Resource's ID
         */
        public static int tv_index = 2131365606;

        /**
         * Resource's ID
         */
        public static int layout_value_item = 2131364007;

        /**
         * Resource's ID
         */
        public static int name_value_item = 2131364432;

        /**
         * Resource's ID
         */
        public static int rotation_group = 2131364890;

        /**
         * Resource's ID
         */
        public static int rotation_select_view = 2131364894;

        /**
         * Resource's ID
         */
        public static int item_image_view = 2131363822;

        /**
         * Resource's ID
         */
        public static int rotation_select = 2131364893;

        /**
         * Resource's ID
         */
        public static int text_rename = 2131365370;

        /**
         * Resource's ID
         */
        public static int rl_exit_window = 2131364859;

        /**
         * Resource's ID
         */
        public static int ll_use_info = 2131364079;

        /**
         * Resource's ID
         */
        public static int tv_immediate_exit = 2131365603;

        /**
         * Resource's ID
         */
        public static int ll_immediate_exit = 2131364064;

        /**
         * Resource's ID
         */
        public static int iv_immediate_exit = 2131363924;

        /**
         * Resource's ID
         */
        public static int top_play_control_view = 2131365436;

        /**
         * Resource's ID
         */
        public static int rotation_landscape = 2131364891;

        /**
         * Resource's ID
         */
        public static int rotation_child_full = 2131364886;

        /**
         * Resource's ID
         */
        public static int rotation_child_portrait = 2131364888;

        /**
         * Resource's ID
         */
        public static int panelContainer = 2131364509;

        /**
         * Resource's ID
         */
        public static int reset_filter_adjust = 2131364809;

        /**
         * Resource's ID
         */
        public static int replace_layout = 2131364805;

        /**
         * Resource's ID
         */
        public static int text_description = 2131365357;

        /**
         * Resource's ID
         */
        public static int seek_bar_layout = 2131365015;

        /**
         * Resource's ID
         */
        public static int rl_pic = 2131364871;

        /**
         * Resource's ID
         */
        public static int iv_image = 2131363923;

        /**
         * Resource's ID
         */
        public static int iv_content = 2131363910;

        /**
         * Resource's ID
         */
        public static int loading_layout = 2131364091;

        /**
         * Resource's ID
         */
        public static int ll_voice_type = 2131364081;

        /**
         * Resource's ID
         */
        public static int rl_type = 2131364874;

        /**
         * Resource's ID
         */
        public static int rb_voice_type_swords_man = 2131364749;

        /**
         * Resource's ID
         */
        public static int rb_voice_type_cute = 2131364746;

        /**
         * Resource's ID
         */
        public static int sb_volume = 2131364921;

        /**
         * Resource's ID
         */
        public static int layout_progress = 2131364002;

        /**
         * Resource's ID
         */
        public static int reset_crop_video = 2131364807;

        /**
         * Resource's ID
         */
        public static int rotate_crop_video = 2131364885;

        /**
         * Resource's ID
         */
        public static int recyclerView_sticker = 2131364787;

        /**
         * Resource's ID
         */
        public static int italics_layout = 2131363804;

        /**
         * Resource's ID
         */
        public static int item_add_view = 2131363807;

        /**
         * Resource's ID
         */
        public static int item_download_view_curve_speed = 2131363817;

        /**
         * Resource's ID
         */
        public static int item_image_view_curve_speed = 2131363825;

        /**
         * Resource's ID
         */
        public static int item_name_curve_speed = 2131363834;

        /**
         * Resource's ID
         */
        public static int item_normal_view = 2131363836;

        /**
         * Resource's ID
         */
        public static int item_progress_curve_speed = 2131363843;

        /**
         * Resource's ID
         */
        public static int item_select_view_curve_speed = 2131363850;

        /**
         * Resource's ID
         */
        public static int iv_back = 2131363889;

        /**
         * Resource's ID
         */
        public static int iv_banner = 2131363891;

        /**
         * Resource's ID
         */
        public static int iv_block_cute = 2131363895;

        /**
         * Resource's ID
         */
        public static int iv_block_female = 2131363896;

        /**
         * Resource's ID
         */
        public static int iv_block_man = 2131363897;

        /**
         * Resource's ID
         */
        public static int iv_block_swords_man = 2131363898;

        /**
         * Resource's ID
         */
        public static int iv_bottom_full_screen = 2131363900;

        /**
         * Resource's ID
         */
        public static int iv_bottom_play_pause = 2131363901;

        /**
         * Resource's ID
         */
        public static int iv_bottom_voice = 2131363902;

        /**
         * Resource's ID
         */
        public static int iv_certain = 2131363905;

        /**
         * Resource's ID
         */
        public static int iv_face_compare = 2131363918;

        /**
         * Resource's ID
         */
        public static int iv_flag = 2131363919;

        /**
         * Resource's ID
         */
        public static int iv_full_screen = 2131363920;

        /**
         * Resource's ID
         */
        public static int iv_icon = 2131363922;

        /**
         * Resource's ID
         */
        public static int iv_line = 2131363927;

        /**
         * Resource's ID
         */
        public static int iv_logo = 2131363928;

        /**
         * Resource's ID
         */
        public static int iv_mark_position = 2131363929;

        /**
         * Resource's ID
         */
        public static int iv_media = 2131363930;

        /**
         * Resource's ID
         */
        public static int iv_no_cover = 2131363933;

        /**
         * Resource's ID
         */
        public static int iv_no_path_normal = 2131363934;

        /**
         * Resource's ID
         */
        public static int iv_no_path_select = 2131363935;

        /**
         * Resource's ID
         */
        public static int iv_original_delete = 2131363937;

        /**
         * Resource's ID
         */
        public static int iv_original_num = 2131363938;

        /**
         * Resource's ID
         */
        public static int iv_rendering_delete = 2131363942;

        /**
         * Resource's ID
         */
        public static int iv_rendering_num = 2131363943;

        /**
         * Resource's ID
         */
        public static int iv_save = 2131363945;

        /**
         * Resource's ID
         */
        public static int iv_top_play_pause = 2131363954;

        /**
         * Resource's ID
         */
        public static int iv_trans = 2131363955;

        /**
         * Resource's ID
         */
        public static int iv_vide_guide = 2131363957;

        /**
         * Resource's ID
         */
        public static int iv_video_first_bitmap = 2131363959;

        /**
         * Resource's ID
         */
        public static int iv_volume_fast = 2131363963;

        /**
         * Resource's ID
         */
        public static int iv_volume_slow = 2131363964;

        /**
         * Resource's ID
         */
        public static int layout_back_operate = 2131363986;

        /**
         * Resource's ID
         */
        public static int layout_parent = 2131363999;

        /**
         * Resource's ID
         */
        public static int layout_rename = 2131364004;

        /**
         * Resource's ID
         */
        public static int layout_reset = 2131364005;

        /**
         * Resource's ID
         */
        public static int list_player_view = 2131364037;

        /**
         * Resource's ID
         */
        public static int ll_clone_filter = 2131364055;

        /**
         * Resource's ID
         */
        public static int ll_color_progress = 2131364057;

        /**
         * Resource's ID
         */
        public static int ll_delete = 2131364060;

        /**
         * Resource's ID
         */
        public static int ll_face_tip = 2131364062;

        /**
         * Resource's ID
         */
        public static int ll_imitation_filter = 2131364063;

        /**
         * Resource's ID
         */
        public static int ll_intonation = 2131364065;

        /**
         * Resource's ID
         */
        public static int ll_radio_group_river = 2131364073;

        /**
         * Resource's ID
         */
        public static int ll_radio_group_sky = 2131364074;

        /**
         * Resource's ID
         */
        public static int ll_save = 2131364076;

        /**
         * Resource's ID
         */
        public static int ll_volume = 2131364082;

        /**
         * Resource's ID
         */
        public static int local_layout = 2131364099;

        /**
         * Resource's ID
         */
        public static int mDenoiseBotLayout = 2131364146;

        /**
         * Resource's ID
         */
        public static int mDenoiseRootLayout = 2131364147;

        /**
         * Resource's ID
         */
        public static int mPlayBar = 2131364187;

        /**
         * Resource's ID
         */
        public static int mVideoPlayState = 2131364200;

        /**
         * Resource's ID
         */
        public static int max3_progress3 = 2131364258;

        /**
         * Resource's ID
         */
        public static int max4_progress4 = 2131364263;

        /**
         * Resource's ID
         */
        public static int max5_progress5 = 2131364269;

        /**
         * Resource's ID
         */
        public static int myseekbar = 2131364429;

        /**
         * Resource's ID
         */
        public static int nav_bar_view = 2131364435;

        /**
         * Resource's ID
         */
        public static int numIndicator = 2131364467;

        /**
         * Resource's ID
         */
        public static int numIndicatorInside = 2131364468;

        /**
         * Resource's ID
         */
        public static int operate_menu_recyclerview = 2131364476;

        /**
         * Resource's ID
         */
        public static int play_control_pre_crop = 2131364627;

        /**
         * Resource's ID
         */
        public static int rb_voice_type_female = 2131364747;

        /**
         * Resource's ID
         */
        public static int rb_voice_type_man = 2131364748;

        /**
         * Resource's ID
         */
        public static int recycler = 2131364785;

        /**
         * Resource's ID
         */
        public static int resolution_view = 2131364813;

        /**
         * Resource's ID
         */
        public static int rl_directory = 2131364857;

        /**
         * Resource's ID
         */
        public static int rl_edit = 2131364858;

        /**
         * Resource's ID
         */
        public static int rl_menu_intonation = 2131364864;

        /**
         * Resource's ID
         */
        public static int rl_menu_voice_type = 2131364866;

        /**
         * Resource's ID
         */
        public static int rl_menu_volume = 2131364867;

        /**
         * Resource's ID
         */
        public static int rootLayout = 2131364879;

        /**
         * Resource's ID
         */
        public static int rotation_child_land = 2131364887;

        /**
         * Resource's ID
         */
        public static int rv_split = 2131364905;

        /**
         * Resource's ID
         */
        public static int rv_watermark = 2131364906;

        /**
         * Resource's ID
         */
        public static int sb_intonation = 2131364914;

        /**
         * Resource's ID
         */
        public static int sb_items = 2131364915;

        /**
         * Resource's ID
         */
        public static int sb_items_detail = 2131364916;

        /**
         * Resource's ID
         */
        public static int sb_items_in = 2131364917;

        /**
         * Resource's ID
         */
        public static int sb_items_out = 2131364918;

        /**
         * Resource's ID
         */
        public static int scroll_layout_export_settings = 2131364984;

        /**
         * Resource's ID
         */
        public static int second_menu_recyclerview = 2131365007;

        /**
         * Resource's ID
         */
        public static int seek_bar_frame_rate = 2131365013;

        /**
         * Resource's ID
         */
        public static int seek_bar_resolution = 2131365017;

        /**
         * Resource's ID
         */
        public static int seek_bar_video = 2131365018;

        /**
         * Resource's ID
         */
        public static int seekprogress = 2131365031;

        /**
         * Resource's ID
         */
        public static int select_src = 2131365033;

        /**
         * Resource's ID
         */
        public static int speedbar = 2131365183;

        /**
         * Resource's ID
         */
        public static int style_fragment = 2131365268;

        /**
         * Resource's ID
         */
        public static int style_indicator = 2131365270;

        /**
         * Resource's ID
         */
        public static int switch_high_video_mode = 2131365298;

        /**
         * Resource's ID
         */
        public static int text_layout_seek_bar_blur = 2131365362;

        /**
         * Resource's ID
         */
        public static int text_layout_seek_bar_distance = 2131365363;

        /**
         * Resource's ID
         */
        public static int text_layout_seek_bar_leading = 2131365364;

        /**
         * Resource's ID
         */
        public static int text_layout_seek_bar_spacing = 2131365365;

        /**
         * Resource's ID
         */
        public static int text_layout_seek_bar_thickness = 2131365366;

        /**
         * Resource's ID
         */
        public static int text_rename_load = 2131365371;

        /**
         * Resource's ID
         */
        public static int text_title = 2131365372;

        /**
         * Resource's ID
         */
        public static int tips = 2131365395;

        /**
         * Resource's ID
         */
        public static int title_gallery = 2131365402;

        /**
         * Resource's ID
         */
        public static int title_material = 2131365405;

        /**
         * Resource's ID
         */
        public static int title_template = 2131365407;

        /**
         * Resource's ID
         */
        public static int title_tv = 2131365408;

        /**
         * Resource's ID
         */
        public static int top_layout = 2131365434;

        /**
         * Resource's ID
         */
        public static int tv = 2131365500;

        /**
         * Resource's ID
         */
        public static int tv_add = 2131365544;

        /**
         * Resource's ID
         */
        public static int tv_audio_recorder_caption = 2131365553;

        /**
         * Resource's ID
         */
        public static int tv_bottom_current_time = 2131365561;

        /**
         * Resource's ID
         */
        public static int tv_bottom_total_time = 2131365562;

        /**
         * Resource's ID
         */
        public static int tv_certain_image = 2131365565;

        /**
         * Resource's ID
         */
        public static int tv_close = 2131365569;

        /**
         * Resource's ID
         */
        public static int tv_content_num_test = 2131365577;

        /**
         * Resource's ID
         */
        public static int tv_duration = 2131365586;

        /**
         * Resource's ID
         */
        public static int tv_export_progress = 2131365592;

        /**
         * Resource's ID
         */
        public static int tv_export_tips = 2131365595;

        /**
         * Resource's ID
         */
        public static int tv_face_num = 2131365596;

        /**
         * Resource's ID
         */
        public static int tv_flag = 2131365597;

        /**
         * Resource's ID
         */
        public static int tv_flag_tips = 2131365598;

        /**
         * Resource's ID
         */
        public static int tv_folder_name = 2131365599;

        /**
         * Resource's ID
         */
        public static int tv_high_mode = 2131365602;

        /**
         * Resource's ID
         */
        public static int tv_in = 2131365605;

        /**
         * Resource's ID
         */
        public static int tv_index_layout = 2131365607;

        /**
         * Resource's ID
         */
        public static int tv_intensity = 2131365608;

        /**
         * Resource's ID
         */
        public static int tv_intonation = 2131365609;

        /**
         * Resource's ID
         */
        public static int tv_intonation_fast = 2131365610;
    }
}
