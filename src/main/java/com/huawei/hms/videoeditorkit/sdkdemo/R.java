package com.huawei.hms.videoeditorkit.sdkdemo;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int cubic = 2130772015;
        public static int dialog_slid_down = 2130772020;
        public static int dialog_slid_up = 2130772021;
        public static int fade_in = 2130772043;
        public static int fade_out = 2130772044;
        public static int quint = 2130772074;
        public static int rotate_anim = 2130772075;
        public static int slide_bottom_in = 2130772087;
        public static int slide_silent = 2130772095;
        public static int top_in = 2130772100;
        public static int top_out = 2130772101;
        public static int z_push_bottom_in = 2130772106;
        public static int z_push_bottom_out = 2130772107;
    }

    public static final class array {
        private array() {}

        public static int preview_beauty = 2130903060;
        public static int rotation_menu = 2130903061;
    }

    public static final class attr {
        private attr() {}

        public static int anim_backColor = 2130968643;
        public static int anim_degreeCount = 2130968644;
        public static int anim_enterColor = 2130968645;
        public static int anim_enterThumb = 2130968646;
        public static int anim_leaveColor = 2130968647;
        public static int anim_leaveThumb = 2130968648;
        public static int anim_lineHeight = 2130968649;
        public static int anim_lineLength = 2130968650;
        public static int anim_textColor = 2130968651;
        public static int anim_textSize = 2130968652;
        public static int anim_thumbRadius = 2130968653;
        public static int audio_type = 2130968665;
        public static int banner_default_image = 2130968691;
        public static int banner_layout = 2130968692;
        public static int buttonCornerRadius = 2130968779;
        public static int buttonNormalColor = 2130968782;
        public static int buttonPressedColor = 2130968784;
        public static int circleBorderColor = 2130968839;
        public static int circleBorderWidth = 2130968840;
        public static int circleOuterRadius = 2130968841;
        public static int civClipCircle = 2130968850;
        public static int civClipPadding = 2130968851;
        public static int civClipRoundCorner = 2130968852;
        public static int civHeight = 2130968853;
        public static int civMaskColor = 2130968854;
        public static int civTipText = 2130968855;
        public static int civTipTextSize = 2130968856;
        public static int civWidth = 2130968857;
        public static int column_height = 2130968903;
        public static int cursor_color = 2130968951;
        public static int cursor_margin = 2130968952;
        public static int cursor_textSize = 2130968953;
        public static int delay_time = 2130968976;
        public static int donut_background_color = 2130968989;
        public static int donut_circle_starting_degree = 2130968990;
        public static int donut_finished_color = 2130968991;
        public static int donut_finished_stroke_width = 2130968992;
        public static int donut_inner_bottom_text = 2130968993;
        public static int donut_inner_bottom_text_color = 2130968994;
        public static int donut_inner_bottom_text_size = 2130968995;
        public static int donut_inner_drawable = 2130968996;
        public static int donut_max = 2130968997;
        public static int donut_prefix_text = 2130968998;
        public static int donut_progress = 2130968999;
        public static int donut_show_text = 2130969000;
        public static int donut_suffix_text = 2130969001;
        public static int donut_text = 2130969002;
        public static int donut_text_color = 2130969003;
        public static int donut_text_size = 2130969004;
        public static int donut_unfinished_color = 2130969005;
        public static int donut_unfinished_stroke_width = 2130969006;
        public static int firstColor = 2130969079;
        public static int hwSeekBarStyle = 2130969246;
        public static int image_scale_type = 2130969263;
        public static int indicatorColor = 2130969268;
        public static int indicator_drawable_selected = 2130969273;
        public static int indicator_drawable_unselected = 2130969274;
        public static int indicator_height = 2130969275;
        public static int indicator_margin = 2130969276;
        public static int indicator_selected_height = 2130969277;
        public static int indicator_selected_width = 2130969278;
        public static int indicator_width = 2130969279;
        public static int innerPieColor = 2130969281;
        public static int innerPieMaxProgress = 2130969282;
        public static int innerPieProgress = 2130969283;
        public static int innerPieStartingAngle = 2130969284;
        public static int inner_circle_bg = 2130969285;
        public static int is_auto_play = 2130969289;
        public static int lineColor = 2130969410;
        public static int line_bg = 2130969413;
        public static int line_width = 2130969414;
        public static int main_bg = 2130969446;
        public static int maxHeight = 2130969480;
        public static int maxInterval = 2130969482;
        public static int maxSelect = 2130969485;
        public static int maxSpeed = 2130969486;
        public static int maxTextSize = 2130969487;
        public static int maxTime = 2130969488;
        public static int maxWidth = 2130969490;
        public static int max_audio_time = 2130969491;
        public static int minHeight = 2130969496;
        public static int minInterval = 2130969498;
        public static int minSpeed = 2130969501;
        public static int minTextSize = 2130969502;
        public static int minWidth = 2130969504;
        public static int min_audio_time = 2130969505;
        public static int min_dbs = 2130969506;
        public static int outer_circle_bg = 2130969551;
        public static int paintColor = 2130969561;
        public static int progress = 2130969599;
        public static int progressBgColor = 2130969603;
        public static int progressColor = 2130969604;
        public static int progress_anchor = 2130969606;
        public static int progress_max = 2130969609;
        public static int progress_min = 2130969611;
        public static int radius = 2130969645;
        public static int roundHeight = 2130969679;
        public static int roundWidth = 2130969682;
        public static int scale_degreeBigColor = 2130969685;
        public static int scale_degreeCount = 2130969686;
        public static int scale_degreeSmallColor = 2130969687;
        public static int scale_degreeWidth = 2130969688;
        public static int scale_length = 2130969689;
        public static int scale_textColor = 2130969690;
        public static int scale_textSize = 2130969691;
        public static int scale_thumb = 2130969692;
        public static int scroll_time = 2130969696;
        public static int secondColor = 2130969705;
        public static int seek_text_color = 2130969707;
        public static int showProgressNum = 2130969725;
        public static int show_text = 2130969735;
        public static int speed_degreeColor = 2130969750;
        public static int speed_degreeCount = 2130969751;
        public static int speed_degreeWidth = 2130969752;
        public static int speed_length = 2130969753;
        public static int speed_show_text = 2130969754;
        public static int speed_textColor = 2130969755;
        public static int speed_textSize = 2130969756;
        public static int speed_thumb = 2130969757;
        public static int speed_thumbRadius = 2130969758;
        public static int step = 2130969786;
        public static int tagGravity = 2130969832;
        public static int textColor = 2130969866;
        public static int text_is_int = 2130969881;
        public static int text_multiple_relative_progress = 2130969882;
        public static int text_size = 2130969883;
        public static int texture_bg_waveColor = 2130969888;
        public static int thumb_radius = 2130969900;
        public static int title_background = 2130969922;
        public static int title_height = 2130969923;
        public static int title_textcolor = 2130969924;
        public static int title_textsize = 2130969925;
        public static int value_bg = 2130969967;
        public static int video_regulator_type = 2130969974;
        public static int waveColor = 2130969983;
        public static int wave_Count = 2130969990;
        public static int wave_Offset = 2130969991;
    }

    public static final class color {
        private color() {}

        public static int ab_background_black = 2131099649;
        public static int ab_background_white = 2131099656;
        public static int about_background = 2131099684;
        public static int about_button = 2131099685;
        public static int about_confirm = 2131099686;
        public static int about_dialog = 2131099687;
        public static int about_dialog_button = 2131099688;
        public static int about_line = 2131099689;
        public static int about_prompt = 2131099690;
        public static int about_title = 2131099691;
        public static int about_title_background = 2131099692;
        public static int adjust_color_1 = 2131099701;
        public static int adjust_color_2 = 2131099702;
        public static int ai_blank_80 = 2131099703;
        public static int animBackColor = 2131099706;
        public static int app_main_color = 2131099707;
        public static int app_navigationBarColor = 2131099708;
        public static int app_statusBarColor = 2131099709;
        public static int auto_music_text_track_color_1 = 2131099712;
        public static int auto_music_text_track_color_2 = 2131099713;
        public static int auto_text_track_color_1 = 2131099714;
        public static int auto_text_track_color_2 = 2131099715;
        public static int black = 2131099722;
        public static int black30 = 2131099723;
        public static int black_20 = 2131099724;
        public static int black_60 = 2131099725;
        public static int black_80 = 2131099726;
        public static int border_no_checked = 2131099727;
        public static int borderline_color = 2131099728;
        public static int bottom_menu_color = 2131099729;
        public static int c_333 = 2131099738;
        public static int c_666 = 2131099739;
        public static int c_999 = 2131099740;
        public static int cancels = 2131099741;
        public static int clip_color_0D000000 = 2131099747;
        public static int clip_color_99000000 = 2131099748;
        public static int clip_color_A8A8A8 = 2131099749;
        public static int clip_color_E6000000 = 2131099750;
        public static int clip_color_E6FFFFFF = 2131099751;
        public static int clip_color_FFFF7500 = 2131099752;
        public static int clr_normal = 2131099753;
        public static int colorAccent = 2131099754;
        public static int colorPrimary = 2131099755;
        public static int colorPrimaryDark = 2131099756;
        public static int color_000_04 = 2131099757;
        public static int color_000_40 = 2131099758;
        public static int color_0A0A0A = 2131099760;
        public static int color_141414 = 2131099762;
        public static int color_20 = 2131099764;
        public static int color_20_70 = 2131099765;
        public static int color_24 = 2131099766;
        public static int color_26 = 2131099767;
        public static int color_333 = 2131099770;
        public static int color_40 = 2131099772;
        public static int color_40A7FF = 2131099773;
        public static int color_4d4d4d = 2131099776;
        public static int color_666 = 2131099777;
        public static int color_70 = 2131099779;
        public static int color_7f000000 = 2131099782;
        public static int color_90 = 2131099784;
        public static int color_999 = 2131099785;
        public static int color_99999999 = 2131099787;
        public static int color_A27418 = 2131099789;
        public static int color_FFF53F3F = 2131099809;
        public static int color_ccc_20 = 2131099814;
        public static int color_ccc_70 = 2131099815;
        public static int color_cccccc = 2131099816;
        public static int color_d1 = 2131099817;
        public static int color_dialog_background = 2131099821;
        public static int color_dialog_line_background = 2131099822;
        public static int color_dialog_pressed = 2131099823;
        public static int color_e2e2e2 = 2131099824;
        public static int color_ff0a59f7 = 2131099826;
        public static int color_ffd8d8d8 = 2131099827;
        public static int color_fff_10 = 2131099828;
        public static int color_fff_20 = 2131099829;
        public static int color_fff_40 = 2131099830;
        public static int color_fff_60 = 2131099831;
        public static int color_fff_86 = 2131099832;
        public static int color_fff_90 = 2131099833;
        public static int color_focus = 2131099834;
        public static int color_green_50 = 2131099847;
        public static int color_grey_29 = 2131099848;
        public static int color_music_hint_line_bg = 2131099852;
        public static int color_press_background = 2131099854;
        public static int color_red = 2131099857;
        public static int color_red_50 = 2131099858;
        public static int color_text_first_level = 2131099860;
        public static int color_text_focus = 2131099861;
        public static int color_text_fourth_level = 2131099862;
        public static int color_text_second_level = 2131099863;
        public static int color_text_selected = 2131099864;
        public static int color_text_third_level = 2131099865;
        public static int color_text_unselected = 2131099866;
        public static int color_text_unselected_white_focus = 2131099867;
        public static int common_line_color = 2131099870;
        public static int crop_shadow_color = 2131099871;
        public static int crop_shadow_wp_color = 2131099872;
        public static int crop_wp_markers = 2131099873;
        public static int db_color = 2131099876;
        public static int default_blue = 2131099877;
        public static int edit_background = 2131099922;
        public static int edit_menu_bg = 2131099923;
        public static int edit_music_divider = 2131099924;
        public static int edit_music_soundtrack_bg = 2131099925;
        public static int edit_text_gray = 2131099926;
        public static int emui_clickeffic_default_color = 2131099927;
        public static int emui_color_bg_translucent = 2131099928;
        public static int emui_color_fg = 2131099929;
        public static int emui_mask_thin = 2131099933;
        public static int entaerAnimColor = 2131099934;
        public static int export_bg = 2131099947;
        public static int filter_category_greenish_dummy = 2131099948;
        public static int filter_category_greenish_normal = 2131099949;
        public static int filter_color_1 = 2131099950;
        public static int filter_color_2 = 2131099951;
        public static int filter_rename_text_color = 2131099952;
        public static int filterdialog = 2131099953;
        public static int font_bg = 2131099964;
        public static int graffiti_color_1 = 2131099967;
        public static int graffiti_color_2 = 2131099968;
        public static int grey_text = 2131099970;
        public static int grid_listview_item_backgroup = 2131099971;
        public static int guide_tip_bubble_color = 2131099993;
        public static int guide_tip_mask_color = 2131099994;
        public static int home_color_FF181818 = 2131100093;
        public static int item_duration_txcolor = 2131100229;
        public static int kxblue = 2131100230;
        public static int launch_hint_dialog_affirm_color = 2131100231;
        public static int launch_hint_dialog_bg_color = 2131100232;
        public static int launch_hint_dialog_cancel_color = 2131100233;
        public static int launch_hint_title_color = 2131100234;
        public static int launch_name_color = 2131100235;
        public static int launcher_color = 2131100236;
        public static int leaveAnimColor = 2131100237;
        public static int loading_ai_dialog_bg = 2131100246;
        public static int local_music_normal_color = 2131100247;
        public static int main_bg = 2131100249;
        public static int main_black_color = 2131100250;
        public static int main_purple = 2131100251;
        public static int main_purple_deep = 2131100252;
        public static int main_theme_color = 2131100253;
        public static int main_theme_divider = 2131100254;
        public static int media_crop_background = 2131100289;
        public static int message_text_hint = 2131100307;
        public static int mini_movie_dialog_bg = 2131100311;
        public static int mini_movie_dialog_button_color = 2131100312;
        public static int mini_movie_dialog_button_down_color = 2131100313;
        public static int mini_movie_dialog_button_text_color = 2131100314;
        public static int mini_movie_dialog_line = 2131100315;
        public static int mini_movie_dialog_msg_text_color = 2131100316;
        public static int normal_text_track_color_1 = 2131100368;
        public static int normal_text_track_color_2 = 2131100369;
        public static int not_found_text_color = 2131100370;
        public static int pick_add_select_color = 2131100434;
        public static int pick_line_color = 2131100435;
        public static int popup_window_bg = 2131100436;
        public static int preview_fragment_bg = 2131100437;
        public static int progress_between = 2131100447;
        public static int progress_n = 2131100449;
        public static int progress_progress = 2131100450;
        public static int public_background_color = 2131100451;
        public static int public_title_text_color_1 = 2131100452;
        public static int public_title_text_color_d = 2131100453;
        public static int pure_black = 2131100454;
        public static int purple_50 = 2131100455;
        public static int purple_deep = 2131100456;
        public static int ruler_background_color = 2131100462;
        public static int ruler_text_color = 2131100463;
        public static int scroll_color_border = 2131100465;
        public static int search_banner_bg = 2131100466;
        public static int search_hint_color = 2131100467;
        public static int search_placeholder = 2131100468;
        public static int second_menu_background = 2131100469;
        public static int second_theme_color = 2131100470;
        public static int shape_red_point_color = 2131100476;
        public static int special_color_1 = 2131100484;
        public static int special_color_2 = 2131100485;
        public static int special_color_3 = 2131100486;
        public static int speedBarTextColor = 2131100487;
        public static int speed_line_button_back_color = 2131100488;
        public static int splice_text_color = 2131100489;
        public static int sticker_color_1 = 2131100490;
        public static int sticker_color_2 = 2131100491;
        public static int sticker_color_3 = 2131100492;
        public static int stop_service_dialog = 2131100493;
        public static int sub_menu_bgcolor = 2131100494;
        public static int sub_menu_bgcolor_transparent = 2131100495;
        public static int subtitle_edit_bg = 2131100496;
        public static int subtitle_edit_hint = 2131100497;
        public static int synth_progress = 2131100504;
        public static int synth_progress_bg = 2131100505;
        public static int tab_text_default_color = 2131100506;
        public static int tab_text_tint_color = 2131100507;
        public static int tack_view_bg = 2131100508;
        public static int text_color_selector = 2131100512;
        public static int theme_color = 2131100514;
        public static int theme_color_4d = 2131100515;
        public static int theme_color_80 = 2131100516;
        public static int title_tv = 2131100517;
        public static int translucent_black_05 = 2131100520;
        public static int translucent_black_45 = 2131100528;
        public static int translucent_black_60 = 2131100531;
        public static int translucent_white_00 = 2131100538;
        public static int translucent_white_05 = 2131100539;
        public static int translucent_white_09 = 2131100540;
        public static int translucent_white_10 = 2131100541;
        public static int translucent_white_100 = 2131100542;
        public static int translucent_white_14 = 2131100543;
        public static int translucent_white_20 = 2131100545;
        public static int translucent_white_40 = 2131100549;
        public static int translucent_white_60 = 2131100553;
        public static int translucent_white_80 = 2131100557;
        public static int translucent_white_90 = 2131100558;
        public static int translucent_white_95 = 2131100559;
        public static int transparent = 2131100560;
        public static int transparent_black10 = 2131100562;
        public static int transparent_black20 = 2131100563;
        public static int transparent_black30 = 2131100564;
        public static int transparent_black40 = 2131100565;
        public static int transparent_black50 = 2131100566;
        public static int transparent_black60 = 2131100567;
        public static int transparent_black70 = 2131100568;
        public static int transparent_black80 = 2131100569;
        public static int transparent_black95 = 2131100570;
        public static int transparent_purple = 2131100571;
        public static int transparent_purple_30 = 2131100572;
        public static int transparent_purple_40 = 2131100573;
        public static int transparent_purple_80 = 2131100574;
        public static int transparent_white = 2131100575;
        public static int trash_border_color = 2131100576;
        public static int trim_point_color = 2131100577;
        public static int type_text_normal = 2131100652;
        public static int video_clips_color = 2131100653;
        public static int video_edit_main_bg_color = 2131100654;
        public static int video_edit_photo = 2131100655;
        public static int video_photo_color = 2131100656;
        public static int video_template_edit_main_bg_color = 2131100657;
        public static int wave_color_1 = 2131100668;
        public static int wave_color_2 = 2131100669;
        public static int wave_color_3 = 2131100670;
        public static int wave_color_4 = 2131100671;
        public static int wave_color_5 = 2131100672;
        public static int wave_color_6 = 2131100673;
        public static int white = 2131100674;
        public static int window_background_color = 2131100676;
    }
    public static final class drawable {
        public static int color_ccc_70_0_bg=0x7f08014b;
        public static int color_edit=0x7f08014c;
        public static int contincoin=0x7f080150;
        public static int copy=0x7f080152;
        public static int cover_reset=0x7f080154;
        public static int cover_stick=0x7f080155;
        public static int crop_16_9=0x7f080157;
        public static int crop_16_9selete=0x7f080158;
        public static int crop_1_1=0x7f080159;
        public static int crop_1_1selete=0x7f08015a;
        public static int crop_21_9=0x7f08015b;
        public static int crop_21_9selete=0x7f08015c;
        public static int crop_2_35_1=0x7f08015d;
        public static int crop_2_35_1selete=0x7f08015e;
        public static int crop_3_4=0x7f08015f;
        public static int crop_3_4selete=0x7f080160;
        public static int crop_4_3=0x7f080161;
        public static int crop_4_3selete=0x7f080162;
        public static int crop_9_16=0x7f080163;
        public static int crop_9_16selete=0x7f080164;
        public static int crop_9_21=0x7f080165;
        public static int crop_9_21selete=0x7f080166;
        public static int crop_free=0x7f080167;
        public static int crop_free_selete=0x7f080168;
        public static int crop_full=0x7f080169;
        public static int crop_full_selete=0x7f08016a;
        public static int dialog_btn_pressed_bg=0x7f080179;
        public static int dialog_button_pressed_selector_bg=0x7f08017a;
        public static int dialog_common_bg=0x7f08017b;
        public static int dialog_common_click_false_bg=0x7f08017c;
        public static int dialog_common_click_true_bg=0x7f08017d;
        public static int dialog_common_click_utils_bg=0x7f08017e;
        public static int dialog_common_select_false_bg=0x7f08017f;
        public static int dialog_common_select_true_bg=0x7f080180;
        public static int dialog_common_utils_bg=0x7f080181;
        public static int dialog_confirm_bg=0x7f080182;
        public static int dialog_delete_divider=0x7f080184;
        public static int dialog_export_close_bg=0x7f080185;
        public static int dialog_invitation_et_bg=0x7f080186;
        public static int dialog_music_hint_bg=0x7f080188;
        public static int dialog_trans=0x7f08018c;
        public static int dialogbg=0x7f08018d;
        public static int edit=0x7f0801cc;
        public static int edit_menu_act_on=0x7f0801cd;
        public static int edit_menu_add_pip=0x7f0801ce;
        public static int edit_menu_add_special=0x7f0801cf;
        public static int edit_menu_add_sticker=0x7f0801d0;
        public static int edit_menu_adjust=0x7f0801d1;
        public static int edit_menu_ai_hair=0x7f0801d2;
        public static int edit_menu_alpha=0x7f0801d3;
        public static int edit_menu_animation=0x7f0801d4;
        public static int edit_menu_audio_extract=0x7f0801d5;
        public static int edit_menu_beautify=0x7f0801d6;
        public static int edit_menu_block_face=0x7f0801d7;
        public static int edit_menu_body_seg=0x7f0801d8;
        public static int edit_menu_canvas=0x7f0801d9;
        public static int edit_menu_canvas_normal=0x7f0801da;
        public static int edit_menu_change_lane=0x7f0801db;
        public static int edit_menu_change_speed=0x7f0801dc;
        public static int edit_menu_color_cutout=0x7f0801dd;
        public static int edit_menu_copy=0x7f0801de;
        public static int edit_menu_crop=0x7f0801df;
        public static int edit_menu_delete=0x7f0801e0;
        public static int edit_menu_desalt=0x7f0801e1;
        public static int edit_menu_division=0x7f0801e2;
        public static int edit_menu_exclusive=0x7f0801e3;
        public static int edit_menu_filter=0x7f0801e4;
        public static int edit_menu_freeze_frame=0x7f0801e5;
        public static int edit_menu_freeze_fun=0x7f0801e6;
        public static int edit_menu_graffiti=0x7f0801e7;
        public static int edit_menu_human_tracking=0x7f0801e8;
        public static int edit_menu_hw_music=0x7f0801e9;
        public static int edit_menu_mask=0x7f0801ea;
        public static int edit_menu_mirror=0x7f0801eb;
        public static int edit_menu_mixes=0x7f0801ec;
        public static int edit_menu_music=0x7f0801ed;
        public static int edit_menu_portrait_split=0x7f0801ee;
        public static int edit_menu_quick_dubbing=0x7f0801ef;
        public static int edit_menu_ratio_normal=0x7f0801f0;
        public static int edit_menu_ratio_select=0x7f0801f1;
        public static int edit_menu_record=0x7f0801f2;
        public static int edit_menu_replace=0x7f0801f3;
        public static int edit_menu_segmentation=0x7f0801f4;
        public static int edit_menu_single_frame_export=0x7f0801f5;
        public static int edit_menu_sound_effect=0x7f0801f6;
        public static int edit_menu_stomping=0x7f0801f7;
        public static int edit_menu_text=0x7f0801f8;
        public static int edit_menu_text_edit=0x7f0801f9;
        public static int edit_menu_text_module=0x7f0801fa;
        public static int edit_menu_time_lapse=0x7f0801fb;
        public static int edit_menu_upend=0x7f0801fc;
        public static int edit_menu_volume=0x7f0801fd;
        public static int edit_menu_watermark=0x7f0801fe;
        public static int edit_menu_wings=0x7f0801ff;
        public static int edit_pause=0x7f080200;
        public static int edit_play=0x7f080201;
        public static int edit_text_bold_select=0x7f080202;
        public static int edit_text_italic_select=0x7f080203;
        public static int edit_text_settype_bottom=0x7f080204;
        public static int edit_text_settype_bottom_select=0x7f080205;
        public static int edit_text_settype_hor_center=0x7f080206;
        public static int edit_text_settype_hor_center_select=0x7f080207;
        public static int edit_text_settype_left=0x7f080208;
        public static int edit_text_settype_left_select=0x7f080209;
        public static int edit_text_settype_right=0x7f08020a;
        public static int edit_text_settype_right_select=0x7f08020b;
        public static int edit_text_settype_top=0x7f08020c;
        public static int edit_text_settype_top_select=0x7f08020d;
        public static int edit_text_settype_ver_center=0x7f08020e;
        public static int edit_text_settype_ver_center_select=0x7f08020f;
        public static int edit_text_style_select=0x7f080210;
        public static int edit_text_style_shape=0x7f080211;
        public static int edit_text_style_shape_not=0x7f080212;
        public static int edit_text_underline_select=0x7f080213;
        public static int editfragmentdialog=0x7f080214;
        public static int edittext_bold=0x7f080216;
        public static int edittext_bold_unselect=0x7f080217;
        public static int edittext_italics=0x7f080218;
        public static int edittext_italics_unselect=0x7f080219;
        public static int edittext_underline=0x7f08021a;
        public static int edittext_underline_unselect=0x7f08021b;
        public static int edtext_settype_bottom_bg=0x7f08021c;
        public static int edtext_settype_horcen_bg=0x7f08021d;
        public static int edtext_settype_left_bg=0x7f08021e;
        public static int edtext_settype_right_bg=0x7f08021f;
        public static int edtext_settype_top_bg=0x7f080220;
        public static int edtext_settype_vercen_bg=0x7f080221;
        public static int empty_icon_history_suggestion=0x7f080222;
        public static int enterthumb=0x7f080227;
        public static int export_close_icon=0x7f08027a;
        public static int export_done_btn_bg=0x7f08027b;
        public static int export_seekbar_ing=0x7f08027c;
        public static int export_video_time=0x7f08027d;
        public static int exportbtn_bg=0x7f08027e;
        public static int exporting=0x7f08027f;
        public static int face_select_bg=0x7f080280;
        public static int fetch_music_item_index_btn_selected=0x7f080281;
        public static int fetch_music_item_index_btn_selector=0x7f080282;
        public static int filter=0x7f080283;
        public static int filter_add_header_bg=0x7f080284;
        public static int filter_add_header_bg_selector=0x7f080285;
        public static int filter_barrelblur=0x7f080286;
        public static int filter_bg_selector=0x7f080287;
        public static int filter_blackandwhite=0x7f080288;
        public static int filter_cgacolorspace=0x7f080289;
        public static int filter_contrast=0x7f08028a;
        public static int filter_crossprocess=0x7f08028b;
        public static int filter_gamma=0x7f08028c;
        public static int filter_grayscale=0x7f08028d;
        public static int filter_hue=0x7f08028e;
        public static int filter_invert=0x7f08028f;
        public static int filter_normal_bg=0x7f080290;
        public static int filter_overlay=0x7f080291;
        public static int filter_rename_line=0x7f080292;
        public static int filter_rename_line_default_white=0x7f080293;
        public static int filter_rename_line_red=0x7f080294;
        public static int filter_select_bg=0x7f080295;
        public static int filter_sepia=0x7f080296;
        public static int filter_temperature=0x7f080297;
        public static int first_menu_advanced=0x7f080298;
        public static int first_menu_audio_normal=0x7f080299;
        public static int first_menu_audio_select=0x7f08029a;
        public static int first_menu_audio_select_bg=0x7f08029b;
        public static int first_menu_canvas_select=0x7f08029c;
        public static int first_menu_canvas_select_bg=0x7f08029d;
        public static int first_menu_cut_normal=0x7f08029e;
        public static int first_menu_cut_select=0x7f08029f;
        public static int first_menu_cut_select_bg=0x7f0802a0;
        public static int first_menu_filter_normal=0x7f0802a1;
        public static int first_menu_filter_select=0x7f0802a2;
        public static int first_menu_filter_select_bg=0x7f0802a3;
        public static int first_menu_pip_normal=0x7f0802a4;
        public static int first_menu_pip_select=0x7f0802a5;
        public static int first_menu_pip_select_bg=0x7f0802a6;
        public static int first_menu_ratio_select_bg=0x7f0802a7;
        public static int first_menu_special_normal=0x7f0802a8;
        public static int first_menu_special_select=0x7f0802a9;
        public static int first_menu_special_select_bg=0x7f0802aa;
        public static int first_menu_sticker_normal=0x7f0802ab;
        public static int first_menu_sticker_select=0x7f0802ac;
        public static int first_menu_sticker_select_bg=0x7f0802ad;
        public static int first_menu_text_normal=0x7f0802ae;
        public static int first_menu_text_select=0x7f0802af;
        public static int first_menu_text_select_bg=0x7f0802b0;
        public static int footer_line=0x7f0802cb;
        public static int full_screen=0x7f0802cc;
        public static int giffiti_eraser=0x7f0802cf;
        public static int giffiti_fresh=0x7f0802d0;
        public static int giffiti_redo=0x7f0802d1;
        public static int giffiti_undo=0x7f0802d2;
        public static int gra_arrow=0x7f0802e4;
        public static int gra_circle=0x7f0802e5;
        public static int gra_five_star=0x7f0802e6;
        public static int gra_line=0x7f0802e7;
        public static int gra_mutlipe_star=0x7f0802e8;
        public static int gra_rect=0x7f0802e9;
        public static int gra_str_line=0x7f0802ea;
        public static int gra_tra_ang=0x7f0802eb;
        public static int graffiti_background=0x7f0802ec;
        public static int gratifi_color_normal_bg=0x7f0802ed;
        public static int gratifi_color_select_bg=0x7f0802ee;
        public static int has_choice_bg=0x7f080383;
        public static int home_cancel_icon=0x7f0803ca;
        public static int home_clip=0x7f0803cb;
        public static int home_clip_delete_icon=0x7f0803cc;
        public static int home_clip_delete_selected_icon=0x7f0803cd;
        public static int home_clip_icon_copy=0x7f0803ce;
        public static int home_clip_icon_rename=0x7f0803cf;
        public static int home_clip_selected=0x7f0803d0;
        public static int home_clips_color_cursor=0x7f0803d1;
        public static int home_clips_delete_selector=0x7f0803d2;
        public static int home_clips_select_delete_selector=0x7f0803d3;
        public static int home_clips_select_delete_single_selector=0x7f0803d4;
        public static int home_clips_text_color_selector=0x7f0803d5;
        public static int home_draft=0x7f0803d6;
        public static int home_draft_selected=0x7f0803d7;
        public static int home_more_icon=0x7f0803d8;
        public static int home_one_icon=0x7f0803d9;
        public static int home_one_media_bg=0x7f0803da;
        public static int home_rename_bt_bg=0x7f0803db;
        public static int home_rename_bt_bg_selector=0x7f0803dc;
        public static int home_setting_icon=0x7f0803dd;
        public static int home_tab_clip_selector=0x7f0803de;
        public static int home_tab_draft_selector=0x7f0803df;
        public static int home_tab_text_selector=0x7f0803e0;
        public static int hori_progress_dialog_cancel=0x7f080465;
        public static int hori_progress_dialog_cancel_n=0x7f080466;
        public static int hori_progress_dialog_cancel_p=0x7f080467;
        public static int horizontal_progress_bg=0x7f080469;
        public static int hw_theme_background=0x7f08046a;
        public static int ic_add_music=0x7f08046b;
        public static int ic_ai_color=0x7f08046c;
        public static int ic_camera_compare_normal=0x7f080472;
        public static int ic_camera_compare_pressed=0x7f080473;
        public static int ic_camera_effect_light=0x7f080474;
        public static int ic_camera_effect_selected=0x7f080475;
        public static int ic_camera_preview_close=0x7f080476;
        public static int ic_camera_switch_camera_light=0x7f080477;
        public static int ic_cancel=0x7f080478;
        public static int ic_checkbox_selected_enabled=0x7f080479;
        public static int ic_checkbox_selected_index=0x7f08047a;
        public static int ic_delete_exclusive_filter=0x7f080482;
        public static int ic_dialog_color_cursor=0x7f080483;
        public static int ic_dialog_rename_bt_bg=0x7f080484;
        public static int ic_dialog_stop=0x7f080485;
        public static int ic_dialog_stop_press=0x7f080486;
        public static int ic_edit_back=0x7f080488;
        public static int ic_edit_curve_speed=0x7f080489;
        public static int ic_edit_forword=0x7f08048a;
        public static int ic_exclusive_filter_clone=0x7f08048c;
        public static int ic_exclusive_filter_create=0x7f08048d;
        public static int ic_exclusive_filter_imitation=0x7f08048e;
        public static int ic_export_desc=0x7f08048f;
        public static int ic_export_vedio_play=0x7f080490;
        public static int ic_face_smile=0x7f080491;
        public static int ic_full_screen_edit=0x7f080493;
        public static int ic_full_screen_save=0x7f080494;
        public static int ic_icon_audio_recorder=0x7f08049e;
        public static int ic_icon_audio_recording=0x7f08049f;
        public static int ic_icon_circle_pre_crop=0x7f0804a0;
        public static int ic_icon_mask_hua=0x7f0804a1;
        public static int ic_icon_mask_wujiao=0x7f0804a2;
        public static int ic_icon_mask_xin=0x7f0804a3;
        public static int ic_launcher=0x7f0804b0;
        public static int ic_launcher_background=0x7f0804b1;
        public static int ic_launcher_foreground=0x7f0804b2;
        public static int ic_main_bg=0x7f0804b6;
        public static int ic_motion_photo=0x7f0804b8;
        public static int ic_play=0x7f0804c9;
        public static int ic_play_video=0x7f0804ca;
        public static int ic_public_checkbox_unselect=0x7f0804d2;
        public static int ic_public_cut2=0x7f0804d3;
        public static int ic_realsearch=0x7f0804d4;
        public static int ic_recorder_parse=0x7f0804d6;
        public static int ic_recorder_play=0x7f0804d7;
        public static int ic_reload_curve_speed=0x7f0804d8;
        public static int ic_rename_exclusive_filter=0x7f0804d9;
        public static int ic_reset=0x7f0804da;
        public static int ic_time_lapse=0x7f0804e5;
        public static int ic_top_cancel=0x7f0804e6;
        public static int ic_value_item_1=0x7f0804e8;
        public static int ic_value_item_10=0x7f0804e9;
        public static int ic_value_item_10_selected=0x7f0804ea;
        public static int ic_value_item_11=0x7f0804eb;
        public static int ic_value_item_11_selected=0x7f0804ec;
        public static int ic_value_item_12=0x7f0804ed;
        public static int ic_value_item_12_selected=0x7f0804ee;
        public static int ic_value_item_1_selected=0x7f0804ef;
        public static int ic_value_item_2=0x7f0804f0;
        public static int ic_value_item_2_selected=0x7f0804f1;
        public static int ic_value_item_3=0x7f0804f2;
        public static int ic_value_item_3_selected=0x7f0804f3;
        public static int ic_value_item_4=0x7f0804f4;
        public static int ic_value_item_4_selected=0x7f0804f5;
        public static int ic_value_item_5=0x7f0804f6;
        public static int ic_value_item_5_selected=0x7f0804f7;
        public static int ic_value_item_6=0x7f0804f8;
        public static int ic_value_item_6_selected=0x7f0804f9;
        public static int ic_value_item_7=0x7f0804fa;
        public static int ic_value_item_7_selected=0x7f0804fb;
        public static int ic_value_item_8=0x7f0804fc;
        public static int ic_value_item_8_selected=0x7f0804fd;
        public static int ic_value_item_9=0x7f0804fe;
        public static int ic_value_item_9_selected=0x7f0804ff;
        public static int ic_video_pause=0x7f080500;
        public static int ic_video_playback=0x7f080501;
        public static int ic_video_selection=0x7f080502;
        public static int ic_yuandian1=0x7f080504;
        public static int ic_yuandian2=0x7f080505;
        public static int ico_checkbox_non=0x7f080506;
        public static int ico_checkbox_selected=0x7f080507;
        public static int ico_drag_x=0x7f080508;
        public static int ico_drag_y=0x7f080509;
        public static int ico_qiangdu=0x7f08050a;
        public static int ico_qiangdu_select=0x7f08050b;
        public static int ico_quse=0x7f08050c;
        public static int ico_rotate=0x7f08050d;
        public static int ico_roundrect=0x7f08050e;
        public static int ico_t0=0x7f08050f;
        public static int ico_t1=0x7f080510;
        public static int ico_t10=0x7f080511;
        public static int ico_t11=0x7f080512;
        public static int ico_t12=0x7f080513;
        public static int ico_t13=0x7f080514;
        public static int ico_t14=0x7f080515;
        public static int ico_t15=0x7f080516;
        public static int ico_t16=0x7f080517;
        public static int ico_t17=0x7f080518;
        public static int ico_t18=0x7f080519;
        public static int ico_t2=0x7f08051a;
        public static int ico_t3=0x7f08051b;
        public static int ico_t4=0x7f08051c;
        public static int ico_t5=0x7f08051d;
        public static int ico_t6=0x7f08051e;
        public static int ico_t7=0x7f08051f;
        public static int ico_t8=0x7f080520;
        public static int ico_t9=0x7f080521;
        public static int ico_trans=0x7f080522;
        public static int icon_about=0x7f080523;
        public static int icon_add_keyframe=0x7f080524;
        public static int icon_add_mini=0x7f080525;
        public static int icon_add_minifu=0x7f080526;
        public static int icon_add_tail=0x7f080527;
        public static int icon_add_video=0x7f080528;
        public static int icon_adjust=0x7f080529;
        public static int icon_all_selected=0x7f08052a;
        public static int icon_all_unselected=0x7f08052b;
        public static int icon_apply_all_selector=0x7f08052c;
        public static int icon_apply_all_text_selector=0x7f08052d;
        public static int icon_background=0x7f080530;
        public static int icon_beautify=0x7f080531;
        public static int icon_bian=0x7f080532;
        public static int icon_biansu_zidn=0x7f080533;
        public static int icon_blend1=0x7f080534;
        public static int icon_blend10=0x7f080535;
        public static int icon_blend2=0x7f080536;
        public static int icon_blend3=0x7f080537;
        public static int icon_blend4=0x7f080538;
        public static int icon_blend5=0x7f080539;
        public static int icon_blend6=0x7f08053a;
        public static int icon_blend7=0x7f08053b;
        public static int icon_blend8=0x7f08053c;
        public static int icon_blend9=0x7f08053d;
        public static int icon_blend_normall=0x7f08053e;
        public static int icon_camera=0x7f08053f;
        public static int icon_cancel_wu=0x7f080543;
        public static int icon_cancel_wu_gray=0x7f080544;
        public static int icon_checked_home_clip=0x7f080545;
        public static int icon_checked_home_clip_single=0x7f080546;
        public static int icon_clean=0x7f080548;
        public static int icon_close_effect=0x7f080549;
        public static int icon_close_text=0x7f08054a;
        public static int icon_completed_play=0x7f08054b;
        public static int icon_copy_text=0x7f08054c;
        public static int icon_cropvideo=0x7f08054d;
        public static int icon_cursor=0x7f08054e;
        public static int icon_custom=0x7f08054f;
        public static int icon_delete=0x7f080550;
        public static int icon_delete_keyframe=0x7f080551;
        public static int icon_delete_point=0x7f080552;
        public static int icon_edit=0x7f080557;
        public static int icon_edit_main_thumb=0x7f080558;
        public static int icon_expand_item_suggestion_history=0x7f080559;
        public static int icon_fg_shape=0x7f08055e;
        public static int icon_filter=0x7f08055f;
        public static int icon_filter_ai=0x7f080560;
        public static int icon_filter_name_edit=0x7f080561;
        public static int icon_full_screen=0x7f080562;
        public static int icon_full_screen_spinner=0x7f080563;
        public static int icon_help=0x7f080564;
        public static int icon_home_empty=0x7f08056c;
        public static int icon_hot=0x7f08056d;
        public static int icon_inverted=0x7f08056e;
        public static int icon_item_suggestion_history=0x7f08056f;
        public static int icon_landscape_spinner=0x7f080570;
        public static int icon_mini_music=0x7f08057e;
        public static int icon_mini_sound=0x7f08057f;
        public static int icon_mini_sound_effect=0x7f080580;
        public static int icon_moban_part=0x7f080581;
        public static int icon_moban_time=0x7f080582;
        public static int icon_music_play=0x7f080586;
        public static int icon_no=0x7f080589;
        public static int icon_opinion=0x7f08058a;
        public static int icon_option_selector=0x7f08058b;
        public static int icon_photo=0x7f08059b;
        public static int icon_pic_from_gallery=0x7f08059c;
        public static int icon_portrait_screen_spinner=0x7f08059d;
        public static int icon_redact_text=0x7f0805ae;
        public static int icon_renlian_track=0x7f0805af;
        public static int icon_replace=0x7f0805b0;
        public static int icon_reset_left=0x7f0805b1;
        public static int icon_reset_right=0x7f0805b2;
        public static int icon_reverse=0x7f0805b3;
        public static int icon_reverse_unselected=0x7f0805b4;
        public static int icon_right_arrow=0x7f0805b5;
        public static int icon_rotate_text=0x7f0805b6;
        public static int icon_seban=0x7f0805b7;
        public static int icon_selected_pic=0x7f0805b8;
        public static int icon_small_all=0x7f0805c2;
    }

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

    public static final class string {
        public static int motion_photo_fail = 2131887905;
        public static int motion_photo_generated = 2131887906;
        public static int motion_photo_subtitle = 2131887907;
        public static int motion_photo_success = 2131887908;
        public static int music = 2131887944;
        public static int music_hot = 2131887945;
        public static int music_library = 2131887946;
        public static int music_local = 2131887947;
        public static int music_style_afternoon = 2131887948;
        public static int music_style_ballads = 2131887949;
        public static int music_style_modern = 2131887950;
        public static int music_style_piano = 2131887951;
        public static int music_style_sport = 2131887952;
        public static int musiccollection = 2131887953;
        public static int name_can_not_be_empty = 2131887958;
        public static int need_permission = 2131887961;
        public static int next_step_text = 2131887965;
        public static int no = 2131887967;
        public static int no_cover_text = 2131887969;
        public static int no_filter = 2131887971;
        public static int no_network = 2131887977;
        public static int no_person_selected = 2131887978;
        public static int no_person_tracked = 2131887979;
        public static int no_switch = 2131887984;
        public static int no_wifi = 2131887988;
        public static int noadjust = 2131887989;
        public static int noallowed = 2131887990;
        public static int nodivision = 2131887991;
        public static int noeffect = 2131887992;
        public static int nofilter = 2131887993;
        public static int none = 2131887994;
        public static int normal = 2131887995;
        public static int novolume = 2131887997;
        public static int object = 2131888000;
        public static int object_segmentation_subtitle = 2131888001;
        public static int object_segmentation_tip = 2131888002;
        public static int off_switch = 2131888004;
        public static int openmirror = 2131888010;
        public static int overseas_about = 2131888052;
        public static int overseas_about_content = 2131888053;
        public static int overwrite_original_tracking_result = 2131888054;
        public static int paint = 2131888056;
        public static int people_tracking = 2131888082;
        public static int permission_storage = 2131888101;
        public static int pic_save_sucess = 2131888158;
        public static int pick_sticker = 2131888159;
        public static int picture = 2131888160;
        public static int picture_click_replace = 2131888161;
        public static int picture_import = 2131888162;
        public static int picture_video = 2131888163;
        public static int pip_lane_out_of_size = 2131888164;
        public static int pip_second_menu_add_pip = 2131888165;
        public static int pip_track = 2131888166;
        public static int play = 2131888167;
        public static int play_pause = 2131888168;
        public static int play_second = 2131888169;
        public static int press_drag_to_sort = 2131888217;
        public static int prettify_bigEye = 2131888218;
        public static int prettify_brightEye = 2131888219;
        public static int prettify_rind = 2131888220;
        public static int prettify_skinnyFace = 2131888221;
        public static int prettify_whitening = 2131888222;
        public static int preview = 2131888223;
        public static int px_prompt = 2131888236;
        public static int quarter_high_definition = 2131888239;
        public static int re_export = 2131888240;
        public static int recommend_template = 2131888258;
        public static int record = 2131888259;
        public static int recordfailed = 2131888262;
        public static int recording = 2131888263;
        public static int rectangle = 2131888275;
        public static int redo = 2131888276;
        public static int redo_failed = 2131888277;
        public static int redo_key_frame = 2131888278;
        public static int reenact_limit = 2131888279;
        public static int refresh = 2131888280;
        public static int replacefailed = 2131888282;
        public static int request_camera_permission = 2131888283;
        public static int reset = 2131888284;
        public static int reset_add_framekey = 2131888285;
        public static int resources_not_exist = 2131888286;
        public static int restart_record = 2131888287;
        public static int result_empty = 2131888288;
        public static int result_illegal = 2131888289;
        public static int reversal = 2131888290;
        public static int reverse_assset_error_tips = 2131888291;
        public static int reverse_assset_tips = 2131888292;
        public static int reverse_cancel = 2131888293;
        public static int reverse_dialog_tips = 2131888294;
        public static int reverse_fail = 2131888295;
        public static int reverse_success = 2131888296;
        public static int rotationdegree = 2131888301;
        public static int running_time_init = 2131888302;
        public static int sampling_tips = 2131888304;
        public static int save_to_gallery_success = 2131888306;
        public static int save_toast = 2131888307;
        public static int save_wza = 2131888309;
        public static int screen_all = 2131888310;
        public static int seek_angle = 2131888390;
        public static int seek_blur = 2131888391;
        public static int seekbar_distance = 2131888392;
        public static int segmentation_cancel = 2131888393;
        public static int segmentation_select = 2131888394;
        public static int select_image_text = 2131888396;
        public static int select_media_has_select = 2131888397;
        public static int select_media_recent_projects = 2131888398;
        public static int select_media_total_time = 2131888399;
        public static int select_text = 2131888400;
        public static int selected_upper_limit = 2131888401;
        public static int set_cover_fail = 2131888408;
        public static int set_cover_for_gallery = 2131888409;
        public static int set_cover_title = 2131888410;
        public static int set_seeped_fail = 2131888411;
        public static int setting = 2131888412;
        public static int setting_text = 2131888448;
        public static int simple_back_to_photo_library = 2131888505;
        public static int simple_model_advance_tips = 2131888506;
        public static int simple_save_to_video_edit = 2131888507;
        public static int slogan_one = 2131888509;
        public static int slogan_three = 2131888510;
        public static int slogan_two = 2131888511;
        public static int smart_audio = 2131888512;
        public static int special_second_menu_add_special = 2131888692;
        public static int speech_rate = 2131888693;
        public static int speed_edit = 2131888694;
        public static int speed_fast = 2131888695;
        public static int speed_normal = 2131888696;
        public static int speed_slow = 2131888697;
        public static int star = 2131888880;
        public static int start_tv = 2131888882;
        public static int sticker = 2131888884;
        public static int sticker_animation = 2131888885;
        public static int sticker_second_menu_add_scrawl = 2131888886;
        public static int sticker_second_menu_add_sticker = 2131888887;
        public static int stop_record = 2131888889;
        public static int stop_service = 2131888890;
        public static int strength = 2131888892;
        public static int style_bottom_verical = 2131888893;
        public static int style_center = 2131888894;
        public static int style_center_verical = 2131888895;
        public static int style_left = 2131888896;
        public static int style_right = 2131888897;
        public static int style_top_verical = 2131888898;
        public static int swipe_to_select_frame = 2131888904;
        public static int t2a_hint = 2131888907;
        public static int tab_preview_switch = 2131888908;
        public static int tail = 2131888912;
        public static int template_not_support = 2131888913;
        public static int template_resource_generate_error = 2131888914;
        public static int template_video_crop_tip = 2131888915;
        public static int text_second_menu_add_text = 2131888918;
        public static int text_second_menu_text_template = 2131888919;
        public static int thickness = 2131888920;
        public static int time_lapse_cancel = 2131888922;
        public static int time_lapse_complete = 2131888923;
        public static int time_lapse_exception = 2131888924;
        public static int time_lapse_flow_speed = 2131888925;
        public static int time_lapse_process = 2131888926;
        public static int time_lapse_reset_result = 2131888927;
        public static int time_lapse_resource_not_support = 2131888928;
        public static int time_lapse_river = 2131888929;
        public static int time_lapse_sky = 2131888930;
        public static int time_lapse_speed_fast = 2131888931;
        public static int time_lapse_speed_slow = 2131888932;
        public static int time_lapse_speed_standard = 2131888933;
        public static int time_lapse_start = 2131888934;
        public static int time_lapse_subtitle = 2131888935;
        public static int total_time_init = 2131888938;
        public static int track_main = 2131888939;
        public static int track_text = 2131888940;
        public static int track_time = 2131888941;
        public static int tracking_cancel = 2131888943;
        public static int tracking_success = 2131888944;
        public static int trans_time = 2131888945;
        public static int trans_title = 2131888946;
        public static int transpance_seekbar = 2131888951;
        public static int transparency = 2131888952;
        public static int tuya_name = 2131889126;
        public static int tv_back = 2131889127;
        public static int ultra_high_definition = 2131889128;
        public static int underline = 2131889129;
        public static int undo = 2131889130;
        public static int undo_failed = 2131889131;
        public static int use_module = 2131889148;
        public static int use_music_text = 2131889149;
        public static int video = 2131889152;
        public static int video_duration_too_short_text = 2131889153;
        public static int video_edit_export_cancel = 2131889154;
        public static int video_edit_export_msg = 2131889155;
        public static int video_edit_export_stop = 2131889156;
        public static int video_edit_service_msg = 2131889157;
        public static int video_edit_service_sub_msg = 2131889158;
        public static int video_edit_service_title = 2131889159;
        public static int video_editor = 2131889160;
        public static int video_editor_service = 2131889161;
        public static int video_editor_tip = 2131889162;
        public static int video_frame = 2131889165;
        public static int video_run_backward = 2131889169;
        public static int video_selection_subtitle = 2131889170;
        public static int view_file = 2131889234;
        public static int voice_current = 2131889266;
        public static int voice_type = 2131889267;
        public static int voice_type_cute = 2131889268;
        public static int voice_type_female = 2131889269;
        public static int voice_type_man = 2131889270;
        public static int voice_type_swords_man = 2131889271;
        public static int volume = 2131889272;
        public static int welcome_to = 2131889295;
        public static int welcome_to_agree = 2131889296;
        public static int welcome_to_china_notes = 2131889297;
        public static int welcome_to_oversea_disagree = 2131889298;
        public static int welcome_to_oversea_notes = 2131889299;
        public static int word_leading = 2131889303;
        public static int word_spacing = 2131889304;
        public static int wxts = 2131889305;
        public static int xiangpicha = 2131889306;
        public static int you_can_close_permissino = 2131889313;
        public static int zyqx = 2131889318;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131951630;
        public static int AppTheme = 2131951631;
        public static int AppThemeLibs = 2131951633;
        public static int AppTheme_FullScreen = 2131951632;
        public static int BottomDialogAnimation = 2131951867;
        public static int CheckBox = 2131951873;
        public static int CheckboxTheme = 2131951874;
        public static int CustomBottomSheetDialogTheme = 2131951876;
        public static int CustomDialog = 2131951877;
        public static int Dialog = 2131951878;
        public static int DialogProgress = 2131951883;
        public static int DialogTheme = 2131951884;
        public static int LaunchDialog = 2131952000;
        public static int MainTheme = 2131952003;
        public static int PopupAnimation = 2131952030;
        public static int SeekBarStylePreCrop = 2131952051;
        public static int actionBarStyle = 2131952513;
        public static int actionBarTheme = 2131952514;
        public static int dialog = 2131952520;
        public static int dialogNoAnimation = 2131952521;
        public static int iconSolidColorStyle = 2131952537;
        public static int launcher = 2131952541;
        public static int public_title_bar_button = 2131952552;
        public static int roundedCornerStyle = 2131952554;
        public static int textAppearanceListItem = 2131952563;
        public static int textAppearanceListItemTertiaryDark = 2131952564;
        public static int textAppearanceListItemTertiaryInverse = 2131952565;

        private style() {
        }
    }

    public static final class styleable {
        public static int AnimationBar_anim_backColor = 0;
        public static int AnimationBar_anim_degreeCount = 1;
        public static int AnimationBar_anim_enterColor = 2;
        public static int AnimationBar_anim_enterThumb = 3;
        public static int AnimationBar_anim_leaveColor = 4;
        public static int AnimationBar_anim_leaveThumb = 5;
        public static int AnimationBar_anim_lineHeight = 6;
        public static int AnimationBar_anim_lineLength = 7;
        public static int AnimationBar_anim_textColor = 8;
        public static int AnimationBar_anim_textSize = 9;
        public static int AnimationBar_anim_thumbRadius = 10;
        public static int AudioColumnView_column_height = 0;
        public static int AudioWaveView_texture_bg_waveColor = 0;
        public static int AudioWaveView_waveColor = 1;
        public static int AudioWaveView_wave_Count = 2;
        public static int AudioWaveView_wave_Offset = 3;
        public static int Banner_banner_default_image = 0;
        public static int Banner_banner_layout = 1;
        public static int Banner_delay_time = 2;
        public static int Banner_image_scale_type = 3;
        public static int Banner_indicator_drawable_selected = 4;
        public static int Banner_indicator_drawable_unselected = 5;
        public static int Banner_indicator_height = 6;
        public static int Banner_indicator_margin = 7;
        public static int Banner_indicator_selected_height = 8;
        public static int Banner_indicator_selected_width = 9;
        public static int Banner_indicator_width = 10;
        public static int Banner_is_auto_play = 11;
        public static int Banner_scroll_time = 12;
        public static int Banner_title_background = 13;
        public static int Banner_title_height = 14;
        public static int Banner_title_textcolor = 15;
        public static int Banner_title_textsize = 16;
        public static int BarrageView_maxInterval = 0;
        public static int BarrageView_maxSpeed = 1;
        public static int BarrageView_maxTextSize = 2;
        public static int BarrageView_minInterval = 3;
        public static int BarrageView_minSpeed = 4;
        public static int BarrageView_minTextSize = 5;
        public static int ClipImageView_civClipCircle = 0;
        public static int ClipImageView_civClipPadding = 1;
        public static int ClipImageView_civClipRoundCorner = 2;
        public static int ClipImageView_civHeight = 3;
        public static int ClipImageView_civMaskColor = 4;
        public static int ClipImageView_civTipText = 5;
        public static int ClipImageView_civTipTextSize = 6;
        public static int ClipImageView_civWidth = 7;
        public static int DonutProgress_donut_background_color = 0;
        public static int DonutProgress_donut_circle_starting_degree = 1;
        public static int DonutProgress_donut_finished_color = 2;
        public static int DonutProgress_donut_finished_stroke_width = 3;
        public static int DonutProgress_donut_inner_bottom_text = 4;
        public static int DonutProgress_donut_inner_bottom_text_color = 5;
        public static int DonutProgress_donut_inner_bottom_text_size = 6;
        public static int DonutProgress_donut_inner_drawable = 7;
        public static int DonutProgress_donut_max = 8;
        public static int DonutProgress_donut_prefix_text = 9;
        public static int DonutProgress_donut_progress = 10;
        public static int DonutProgress_donut_show_text = 11;
        public static int DonutProgress_donut_suffix_text = 12;
        public static int DonutProgress_donut_text = 13;
        public static int DonutProgress_donut_text_color = 14;
        public static int DonutProgress_donut_text_size = 15;
        public static int DonutProgress_donut_unfinished_color = 16;
        public static int DonutProgress_donut_unfinished_stroke_width = 17;
        public static int ItemVideoRegulatorView_video_regulator_type = 0;
        public static int LoadingIndicatorView_indicatorColor = 0;
        public static int LoadingIndicatorView_maxHeight = 1;
        public static int LoadingIndicatorView_maxWidth = 2;
        public static int LoadingIndicatorView_minHeight = 3;
        public static int LoadingIndicatorView_minWidth = 4;
        public static int MLTimelineView_maxTime = 0;
        public static int MLTimelineView_textColor = 1;
        public static int MySeekBar_inner_circle_bg = 0;
        public static int MySeekBar_line_bg = 1;
        public static int MySeekBar_line_width = 2;
        public static int MySeekBar_main_bg = 3;
        public static int MySeekBar_outer_circle_bg = 4;
        public static int MySeekBar_progress = 5;
        public static int MySeekBar_progress_anchor = 6;
        public static int MySeekBar_progress_max = 7;
        public static int MySeekBar_progress_min = 8;
        public static int MySeekBar_seek_text_color = 9;
        public static int MySeekBar_show_text = 10;
        public static int MySeekBar_step = 11;
        public static int MySeekBar_text_is_int = 12;
        public static int MySeekBar_text_multiple_relative_progress = 13;
        public static int MySeekBar_text_size = 14;
        public static int MySeekBar_thumb_radius = 15;
        public static int MySeekBar_value_bg = 16;
        public static int NormalTrackView_paintColor = 0;
        public static int ProgressCircle_circleBorderColor = 0;
        public static int ProgressCircle_circleBorderWidth = 1;
        public static int ProgressCircle_circleOuterRadius = 2;
        public static int ProgressCircle_innerPieColor = 3;
        public static int ProgressCircle_innerPieMaxProgress = 4;
        public static int ProgressCircle_innerPieProgress = 5;
        public static int ProgressCircle_innerPieStartingAngle = 6;
        public static int ProgressView_firstColor = 0;
        public static int ProgressView_lineColor = 1;
        public static int ProgressView_secondColor = 2;
        public static int RecordAudioView_audio_type = 0;
        public static int RecordAudioView_max_audio_time = 1;
        public static int RecordAudioView_min_audio_time = 2;
        public static int RecordAudioWaveView_min_dbs = 0;
        public static int RoundAngleImageView_roundHeight = 0;
        public static int RoundAngleImageView_roundWidth = 1;
        public static int RoundImage_radius = 0;
        public static int ScaleBar_cursor_color = 0;
        public static int ScaleBar_cursor_margin = 1;
        public static int ScaleBar_cursor_textSize = 2;
        public static int ScaleBar_scale_degreeBigColor = 3;
        public static int ScaleBar_scale_degreeCount = 4;
        public static int ScaleBar_scale_degreeSmallColor = 5;
        public static int ScaleBar_scale_degreeWidth = 6;
        public static int ScaleBar_scale_length = 7;
        public static int ScaleBar_scale_textColor = 8;
        public static int ScaleBar_scale_textSize = 9;
        public static int ScaleBar_scale_thumb = 10;
        public static int SpeedBar_speed_degreeColor = 0;
        public static int SpeedBar_speed_degreeCount = 1;
        public static int SpeedBar_speed_degreeWidth = 2;
        public static int SpeedBar_speed_length = 3;
        public static int SpeedBar_speed_show_text = 4;
        public static int SpeedBar_speed_textColor = 5;
        public static int SpeedBar_speed_textSize = 6;
        public static int SpeedBar_speed_thumb = 7;
        public static int SpeedBar_speed_thumbRadius = 8;
        public static int TagFlowLayout_maxSelect = 0;
        public static int TagFlowLayout_tagGravity = 1;
        public static int progressbutton_buttonCornerRadius = 0;
        public static int progressbutton_buttonNormalColor = 1;
        public static int progressbutton_buttonPressedColor = 2;
        public static int progressbutton_progressBgColor = 3;
        public static int progressbutton_progressColor = 4;
        public static int progressbutton_showProgressNum = 5;
        public static int[] AnimationBar = {2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653};
        public static int[] AudioColumnView = {2130968903};
        public static int[] AudioWaveView = {2130969888, 2130969983, 2130969990, 2130969991};
        public static int[] Banner = {2130968691, 2130968692, 2130968976, 2130969263, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969289, 2130969696, 2130969922, 2130969923, 2130969924, 2130969925};
        public static int[] BarrageView = {2130969482, 2130969486, 2130969487, 2130969498, 2130969501, 2130969502};
        public static int[] ClipImageView = {2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857};
        public static int[] DonutProgress = {2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};
        public static int[] ItemVideoRegulatorView = {2130969974};
        public static int[] LoadingIndicatorView = {2130969268, 2130969480, 2130969490, 2130969496, 2130969504};
        public static int[] MLTimelineView = {2130969488, 2130969866};
        public static int[] MySeekBar = {2130969285, 2130969413, 2130969414, 2130969446, 2130969551, 2130969599, 2130969606, 2130969609, 2130969611, 2130969707, 2130969735, 2130969786, 2130969881, 2130969882, 2130969883, 2130969900, 2130969967};
        public static int[] NormalTrackView = {2130969561};
        public static int[] ProgressCircle = {2130968839, 2130968840, 2130968841, 2130969281, 2130969282, 2130969283, 2130969284};
        public static int[] ProgressView = {2130969079, 2130969410, 2130969705};
        public static int[] RecordAudioView = {2130968665, 2130969491, 2130969505};
        public static int[] RecordAudioWaveView = {2130969506};
        public static int[] RoundAngleImageView = {2130969679, 2130969682};
        public static int[] RoundImage = {2130969645};
        public static int[] ScaleBar = {2130968951, 2130968952, 2130968953, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692};
        public static int[] SpeedBar = {2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758};
        public static int[] TagFlowLayout = {2130969485, 2130969832};
        public static int[] progressbutton = {2130968779, 2130968782, 2130968784, 2130969603, 2130969604, 2130969725};

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082694;

        private xml() {
        }
    }
}
