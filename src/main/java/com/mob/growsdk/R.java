package com.mob.growsdk;

public final class R {

	private R() {
	}

	public static final class array {

		private array() {
		}

		public static int growsdk_coin_primary = 0x7f030002;

		public static int growsdk_coin_type = 0x7f030003;

		public static int growsdk_error_index = 0x7f030004;

		public static int growsdk_error_index_ignore = 0x7f030005;

		public static int growsdk_error_text = 0x7f030006;

		public static int growsdk_invitation_tips = 0x7f030007;

		public static int growsdk_mine_drawables = 0x7f030008;

		public static int growsdk_mine_texts = 0x7f030009;

		public static int growsdk_money_primary = 0x7f03000a;

		public static int growsdk_money_type = 0x7f03000b;

		public static int growsdk_takerecorder_primary = 0x7f03000c;

		public static int growsdk_takerecorder_type = 0x7f03000d;

		public static int growsdk_task_signs = 0x7f03000e;

		public static int smssdk_country_group_a = 0x7f030016;

		public static int smssdk_country_group_b = 0x7f030017;

		public static int smssdk_country_group_c = 0x7f030018;

		public static int smssdk_country_group_d = 0x7f030019;

		public static int smssdk_country_group_e = 0x7f03001a;

		public static int smssdk_country_group_f = 0x7f03001b;

		public static int smssdk_country_group_g = 0x7f03001c;

		public static int smssdk_country_group_h = 0x7f03001d;

		public static int smssdk_country_group_i = 0x7f03001e;

		public static int smssdk_country_group_j = 0x7f03001f;

		public static int smssdk_country_group_k = 0x7f030020;

		public static int smssdk_country_group_l = 0x7f030021;

		public static int smssdk_country_group_m = 0x7f030022;

		public static int smssdk_country_group_n = 0x7f030023;

		public static int smssdk_country_group_o = 0x7f030024;

		public static int smssdk_country_group_p = 0x7f030025;

		public static int smssdk_country_group_q = 0x7f030026;

		public static int smssdk_country_group_r = 0x7f030027;

		public static int smssdk_country_group_s = 0x7f030028;

		public static int smssdk_country_group_t = 0x7f030029;

		public static int smssdk_country_group_u = 0x7f03002a;

		public static int smssdk_country_group_v = 0x7f03002b;

		public static int smssdk_country_group_w = 0x7f03002c;

		public static int smssdk_country_group_x = 0x7f03002d;

		public static int smssdk_country_group_y = 0x7f03002e;

		public static int smssdk_country_group_z = 0x7f03002f;

	}

	public static final class color {

		private color() {
		}

		public static int growsdk_actionbar_bg_color = 0x7f060144;

		public static int growsdk_actionbar_bg_color1 = 0x7f060145;

		public static int growsdk_actionbar_subtitle_text_color = 0x7f060146;

		public static int growsdk_actionbar_text_color = 0x7f060147;

		public static int growsdk_actionbar_title_color = 0x7f060148;

		public static int growsdk_activity_background = 0x7f060149;

		public static int growsdk_black = 0x7f06014a;

		public static int growsdk_black_overlay = 0x7f06014b;

		public static int growsdk_divider_line = 0x7f06014c;

		public static int growsdk_g_primary_text = 0x7f06014d;

		public static int growsdk_invitation_status = 0x7f06014e;

		public static int growsdk_mine_statusbar = 0x7f06014f;

		public static int growsdk_overlay = 0x7f060150;

		public static int growsdk_text_color = 0x7f060151;

		public static int growsdk_text_color1 = 0x7f060152;

		public static int growsdk_text_color2 = 0x7f060153;

		public static int growsdk_transparent = 0x7f060154;

		public static int growsdk_wallet_coin_negative = 0x7f060155;

		public static int growsdk_wallet_coin_positive = 0x7f060156;

		public static int growsdk_white = 0x7f060157;

		public static int growsdk_white_overlay = 0x7f060158;

	}

	public static final class dimen {

		private dimen() {
		}

		public static int common_actionbar_drawablepadding = 0x7f070070;

		public static int common_actionbar_left_textsize = 0x7f070071;

		public static int common_actionbar_right_textsize = 0x7f070072;

		public static int common_actionbar_title_textsize = 0x7f070073;

		public static int common_listitem_divider_height = 0x7f070074;

		public static int common_refresh_anim_height = 0x7f070075;

		public static int common_refresh_anim_width = 0x7f070076;

		public static int common_right_arrow_height = 0x7f070077;

		public static int common_section_height = 0x7f070078;

		public static int common_user_photo_circle = 0x7f070079;

		public static int growsdk_invitation_tab_normal = 0x7f0701ce;

		public static int growsdk_invitation_tab_selected = 0x7f0701cf;

	}

	public static final class drawable {

		private drawable() {
		}

		public static int growsdk_actionbar_left1_bitmap = 0x7f0802f1;

		public static int growsdk_actionbar_left1_normal = 0x7f0802f2;

		public static int growsdk_actionbar_left1_selector = 0x7f0802f3;

		public static int growsdk_actionbar_left_bitmap = 0x7f0802f4;

		public static int growsdk_actionbar_left_normal = 0x7f0802f5;

		public static int growsdk_actionbar_left_selector = 0x7f0802f6;

		public static int growsdk_activity_background = 0x7f0802f7;

		public static int growsdk_ads = 0x7f0802f8;

		public static int growsdk_arrow_right = 0x7f0802f9;

		public static int growsdk_back_white = 0x7f0802fa;

		public static int growsdk_black_back = 0x7f0802fb;

		public static int growsdk_box_countdown = 0x7f0802fc;

		public static int growsdk_bule_circle_bg = 0x7f0802fd;

		public static int growsdk_close_dialog = 0x7f0802fe;

		public static int growsdk_comment_back = 0x7f0802ff;

		public static int growsdk_comment_collect = 0x7f080300;

		public static int growsdk_comment_collected = 0x7f080301;

		public static int growsdk_comment_count = 0x7f080302;

		public static int growsdk_comment_empty = 0x7f080303;

		public static int growsdk_comment_share = 0x7f080304;

		public static int growsdk_default_arrow_down = 0x7f080305;

		public static int growsdk_default_arrow_up = 0x7f080306;

		public static int growsdk_default_comment_icon = 0x7f080307;

		public static int growsdk_default_image_default_bg = 0x7f080308;

		public static int growsdk_default_like_normal = 0x7f080309;

		public static int growsdk_default_like_press = 0x7f08030a;

		public static int growsdk_default_news_img_bg = 0x7f08030b;

		public static int growsdk_default_no_data = 0x7f08030c;

		public static int growsdk_default_play_icon = 0x7f08030d;

		public static int growsdk_default_send_comment_suc_bg = 0x7f08030e;

		public static int growsdk_divider_line = 0x7f08030f;

		public static int growsdk_dynamic_delete = 0x7f080310;

		public static int growsdk_empty_img = 0x7f080311;

		public static int growsdk_fx_w = 0x7f080312;

		public static int growsdk_g_arrow_down = 0x7f080313;

		public static int growsdk_g_blue = 0x7f080314;

		public static int growsdk_g_dialog_delete_comment_bg = 0x7f080315;

		public static int growsdk_g_dialog_prompt = 0x7f080316;

		public static int growsdk_g_gray_round_dotted = 0x7f080317;

		public static int growsdk_g_like_selector = 0x7f080318;

		public static int growsdk_g_playtime_bg = 0x7f080319;

		public static int growsdk_g_progressbar = 0x7f08031a;

		public static int growsdk_g_ptr_ptr = 0x7f08031b;

		public static int growsdk_g_red_selector = 0x7f08031c;

		public static int growsdk_g_send_comment_toast_bg = 0x7f08031d;

		public static int growsdk_g_tv_red_bg = 0x7f08031e;

		public static int growsdk_g_vp_bar_fullscr = 0x7f08031f;

		public static int growsdk_g_vp_bar_toview = 0x7f080320;

		public static int growsdk_g_vp_pause = 0x7f080321;

		public static int growsdk_g_white_rect_gray = 0x7f080322;

		public static int growsdk_g_white_rect_none = 0x7f080323;

		public static int growsdk_g_white_round_red = 0x7f080324;

		public static int growsdk_gray_circle_bg = 0x7f080325;

		public static int growsdk_gz_w = 0x7f080326;

		public static int growsdk_image_tab_icon = 0x7f080327;

		public static int growsdk_image_tab_icon_selected = 0x7f080328;

		public static int growsdk_invitation_arrow = 0x7f080329;

		public static int growsdk_invitation_dot = 0x7f08032a;

		public static int growsdk_invitation_header = 0x7f08032b;

		public static int growsdk_invitation_how = 0x7f08032c;

		public static int growsdk_invitation_mark = 0x7f08032d;

		public static int growsdk_invitation_mark2 = 0x7f08032e;

		public static int growsdk_invitation_remind = 0x7f08032f;

		public static int growsdk_invitation_share = 0x7f080330;

		public static int growsdk_invitation_status = 0x7f080331;

		public static int growsdk_invitation_step1 = 0x7f080332;

		public static int growsdk_invitation_step2 = 0x7f080333;

		public static int growsdk_invitation_step3 = 0x7f080334;

		public static int growsdk_invitation_tabindicator = 0x7f080335;

		public static int growsdk_listview_divider = 0x7f080336;

		public static int growsdk_mine_invitation_bg = 0x7f080337;

		public static int growsdk_mine_invitation_text = 0x7f080338;

		public static int growsdk_mine_list_dynamic = 0x7f080339;

		public static int growsdk_mine_list_history = 0x7f08033a;

		public static int growsdk_mine_list_input = 0x7f08033b;

		public static int growsdk_mine_list_invitation = 0x7f08033c;

		public static int growsdk_mine_list_like = 0x7f08033d;

		public static int growsdk_mine_list_takemoney = 0x7f08033e;

		public static int growsdk_mine_tab_icon = 0x7f08033f;

		public static int growsdk_mine_tab_icon_selected = 0x7f080340;

		public static int growsdk_mine_tab_selector = 0x7f080341;

		public static int growsdk_mine_timer_box = 0x7f080342;

		public static int growsdk_mine_timer_dollor = 0x7f080343;

		public static int growsdk_mine_timer_text = 0x7f080344;

		public static int growsdk_mine_top = 0x7f080345;

		public static int growsdk_news_tab_selector = 0x7f080346;

		public static int growsdk_newslist_right = 0x7f080347;

		public static int growsdk_newslist_right_bitmap = 0x7f080348;

		public static int growsdk_newslist_right_selector = 0x7f080349;

		public static int growsdk_no_comment = 0x7f08034a;

		public static int growsdk_open_box = 0x7f08034b;

		public static int growsdk_open_box_dialog_bg = 0x7f08034c;

		public static int growsdk_play = 0x7f08034d;

		public static int growsdk_qrcode_dialog_bg = 0x7f08034e;

		public static int growsdk_qrcode_friend_title = 0x7f08034f;

		public static int growsdk_qrcode_show_title = 0x7f080350;

		public static int growsdk_readreward_bg = 0x7f080351;

		public static int growsdk_readreward_head_bg = 0x7f080352;

		public static int growsdk_red_reward = 0x7f080353;

		public static int growsdk_red_reward_bg = 0x7f080354;

		public static int growsdk_remind_dialog_bg = 0x7f080355;

		public static int growsdk_share_img_bg = 0x7f080356;

		public static int growsdk_tab_sp = 0x7f080357;

		public static int growsdk_tab_text_selector = 0x7f080358;

		public static int growsdk_tabs_add = 0x7f080359;

		public static int growsdk_takemoney_ali = 0x7f08035a;

		public static int growsdk_takemoney_wx = 0x7f08035b;

		public static int growsdk_task_arrow_down = 0x7f08035c;

		public static int growsdk_task_arrow_up = 0x7f08035f;

		public static int growsdk_task_awake = 0x7f080362;

		public static int growsdk_task_comment = 0x7f080363;

		public static int growsdk_task_friend = 0x7f080364;

		public static int growsdk_task_gold = 0x7f080365;

		public static int growsdk_task_open_box_bg = 0x7f080366;

		public static int growsdk_task_open_gold = 0x7f080367;

		public static int growsdk_task_open_treasure = 0x7f080368;

		public static int growsdk_task_open_txt = 0x7f080369;

		public static int growsdk_task_read = 0x7f08036a;

		public static int growsdk_task_redpg = 0x7f08036b;

		public static int growsdk_task_show = 0x7f08036c;

		public static int growsdk_transparent = 0x7f08036d;

		public static int growsdk_treasure_box = 0x7f08036e;

		public static int growsdk_treasure_circle = 0x7f08036f;

		public static int growsdk_treasure_money = 0x7f080370;

		public static int growsdk_treasure_open = 0x7f080371;

		public static int growsdk_treasure_time_bg = 0x7f080372;

		public static int growsdk_video_tab_icon = 0x7f080373;

		public static int growsdk_video_tab_icon_selected = 0x7f080374;

		public static int growsdk_video_tab_selector = 0x7f080375;

		public static int growsdk_wallet_card_bg = 0x7f080376;

		public static int growsdk_wallet_income = 0x7f080377;

		public static int growsdk_wallet_qmark = 0x7f080378;

		public static int growsdk_wallet_tip = 0x7f080379;

		public static int growsdk_white = 0x7f08037a;

		public static int growsdk_white_circle_bg = 0x7f08037b;

		public static int growsdk_white_round_bg = 0x7f08037c;

		public static int growsdk_yellow_circle_bg = 0x7f08037d;

		public static int growsdk_yw_w = 0x7f08037e;

		public static int growssdk_g_vp_play = 0x7f08037f;

		public static int growssdk_g_white_back = 0x7f080380;

		public static int growssdk_wallet_takemoney_bg = 0x7f080381;

		public static int growssdk_wallet_tip_bg = 0x7f080382;

		public static int ssdk_auth_title_back = 0x7f0808a2;

		public static int ssdk_back_arr = 0x7f0808a3;

		public static int ssdk_checkboxed = 0x7f0808a4;

		public static int ssdk_country_back_arrow = 0x7f0808a5;

		public static int ssdk_country_cl_divider = 0x7f0808a6;

		public static int ssdk_country_clear_search = 0x7f0808a7;

		public static int ssdk_country_search_icon = 0x7f0808a8;

		public static int ssdk_country_sharesdk_icon = 0x7f0808a9;

		public static int ssdk_exception_icon = 0x7f0808aa;

		public static int ssdk_identify_icon = 0x7f0808ab;

		public static int ssdk_input_bg_focus = 0x7f0808ac;

		public static int ssdk_left_back = 0x7f0808ad;

		public static int ssdk_load_dot_white = 0x7f0808ae;

		public static int ssdk_loading = 0x7f0808af;

		public static int ssdk_logo = 0x7f0808b0;

		public static int ssdk_mobile_logo = 0x7f0808b1;

		public static int ssdk_oks_classic_accountkit = 0x7f0808b2;

		public static int ssdk_oks_classic_alipay = 0x7f0808b3;

		public static int ssdk_oks_classic_alipaymoments = 0x7f0808b4;

		public static int ssdk_oks_classic_bluetooth = 0x7f0808b5;

		public static int ssdk_oks_classic_check_checked = 0x7f0808b6;

		public static int ssdk_oks_classic_check_default = 0x7f0808b7;

		public static int ssdk_oks_classic_cmcc = 0x7f0808b8;

		public static int ssdk_oks_classic_dingding = 0x7f0808b9;

		public static int ssdk_oks_classic_douban = 0x7f0808ba;

		public static int ssdk_oks_classic_dropbox = 0x7f0808bc;

		public static int ssdk_oks_classic_email = 0x7f0808bd;

		public static int ssdk_oks_classic_evernote = 0x7f0808be;

		public static int ssdk_oks_classic_facebook = 0x7f0808bf;

		public static int ssdk_oks_classic_facebookmessenger = 0x7f0808c0;

		public static int ssdk_oks_classic_flickr = 0x7f0808c1;

		public static int ssdk_oks_classic_foursquare = 0x7f0808c2;

		public static int ssdk_oks_classic_googleplus = 0x7f0808c3;

		public static int ssdk_oks_classic_instagram = 0x7f0808c6;

		public static int ssdk_oks_classic_instapaper = 0x7f0808c7;

		public static int ssdk_oks_classic_kaixin = 0x7f0808c8;

		public static int ssdk_oks_classic_kakaostory = 0x7f0808c9;

		public static int ssdk_oks_classic_kakaotalk = 0x7f0808ca;

		public static int ssdk_oks_classic_laiwang = 0x7f0808cc;

		public static int ssdk_oks_classic_laiwangmoments = 0x7f0808cd;

		public static int ssdk_oks_classic_line = 0x7f0808cf;

		public static int ssdk_oks_classic_linkedin = 0x7f0808d0;

		public static int ssdk_oks_classic_meipai = 0x7f0808d2;

		public static int ssdk_oks_classic_mingdao = 0x7f0808d3;

		public static int ssdk_oks_classic_pinterest = 0x7f0808d5;

		public static int ssdk_oks_classic_platform_cell_back = 0x7f0808d6;

		public static int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0808d7;

		public static int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0808d8;

		public static int ssdk_oks_classic_pocket = 0x7f0808d9;

		public static int ssdk_oks_classic_progressbar = 0x7f0808da;

		public static int ssdk_oks_classic_qq = 0x7f0808db;

		public static int ssdk_oks_classic_qzone = 0x7f0808dc;

		public static int ssdk_oks_classic_reddit = 0x7f0808dd;

		public static int ssdk_oks_classic_renren = 0x7f0808de;

		public static int ssdk_oks_classic_shortmessage = 0x7f0808df;

		public static int ssdk_oks_classic_sinaweibo = 0x7f0808e0;

		public static int ssdk_oks_classic_telecom = 0x7f0808e3;

		public static int ssdk_oks_classic_telegram = 0x7f0808e4;

		public static int ssdk_oks_classic_tencentweibo = 0x7f0808e5;

		public static int ssdk_oks_classic_tumblr = 0x7f0808e8;

		public static int ssdk_oks_classic_twitter = 0x7f0808e9;

		public static int ssdk_oks_classic_vkontakte = 0x7f0808ea;

		public static int ssdk_oks_classic_wechat = 0x7f0808ec;

		public static int ssdk_oks_classic_wechatfavorite = 0x7f0808ed;

		public static int ssdk_oks_classic_wechatmoments = 0x7f0808ee;

		public static int ssdk_oks_classic_whatsapp = 0x7f0808f0;

		public static int ssdk_oks_classic_yixin = 0x7f0808f4;

		public static int ssdk_oks_classic_yixinmoments = 0x7f0808f5;

		public static int ssdk_oks_classic_youdao = 0x7f0808f6;

		public static int ssdk_oks_classic_youtube = 0x7f0808f7;

		public static int ssdk_oks_ptr_ptr = 0x7f0808f8;

		public static int ssdk_title_div = 0x7f0808f9;

		public static int ssdk_weibo_common_shadow_top = 0x7f0808fa;

		public static int ssdk_weibo_empty_failed = 0x7f0808fb;

	}

	public static final class id {

		private id() {
		}

		public static int chartsView = 0x7f0a022d;

		public static int common_actionbar_content_viewstub = 0x7f0a0265;

		public static int common_actionbar_root_viewgroup = 0x7f0a0266;

		public static int common_actionbar_viewstub = 0x7f0a0267;

		public static int etInviteCode = 0x7f0a039e;

		public static int flAdView = 0x7f0a041c;

		public static int flOpen = 0x7f0a041d;

		public static int flOpenAnim = 0x7f0a041e;

		public static int flOpenDots = 0x7f0a041f;

		public static int g_popup_container = 0x7f0a045f;

		public static int grosdk_main_news_rootFl = 0x7f0a0480;

		public static int growsdk_actionbar_divider_view = 0x7f0a0484;

		public static int growsdk_actionbar_left_textview = 0x7f0a0485;

		public static int growsdk_actionbar_right_textview = 0x7f0a0486;

		public static int growsdk_actionbar_title_hsv = 0x7f0a0487;

		public static int growsdk_actionbar_title_hsv_container = 0x7f0a0488;

		public static int growsdk_actionbar_title_textview = 0x7f0a0489;

		public static int growsdk_actionbar_viewgroup = 0x7f0a048a;

		public static int growsdk_et_account = 0x7f0a048b;

		public static int growsdk_et_account1 = 0x7f0a048c;

		public static int growsdk_fl_tab = 0x7f0a048d;

		public static int growsdk_fl_tabcontent = 0x7f0a048e;

		public static int growsdk_good_comm_coin = 0x7f0a048f;

		public static int growsdk_gv = 0x7f0a0490;

		public static int growsdk_invitation_b1 = 0x7f0a0491;

		public static int growsdk_invitation_b2 = 0x7f0a0492;

		public static int growsdk_invitation_b3 = 0x7f0a0493;

		public static int growsdk_invitation_b4 = 0x7f0a0494;

		public static int growsdk_invitation_friend = 0x7f0a0495;

		public static int growsdk_invitation_invitate = 0x7f0a0496;

		public static int growsdk_invite_coin = 0x7f0a0497;

		public static int growsdk_invite_desc = 0x7f0a0498;

		public static int growsdk_iv = 0x7f0a0499;

		public static int growsdk_iv_avatar = 0x7f0a049a;

		public static int growsdk_iv_delete = 0x7f0a049b;

		public static int growsdk_iv_icon = 0x7f0a049c;

		public static int growsdk_iv_left = 0x7f0a049d;

		public static int growsdk_iv_news_photo = 0x7f0a049e;

		public static int growsdk_iv_status = 0x7f0a049f;

		public static int growsdk_iv_takemoney = 0x7f0a04a0;

		public static int growsdk_iv_time = 0x7f0a04a1;

		public static int growsdk_iv_today_coins = 0x7f0a04a2;

		public static int growsdk_ll_friend = 0x7f0a04a3;

		public static int growsdk_ll_invitation = 0x7f0a04a4;

		public static int growsdk_ll_tab = 0x7f0a04a5;

		public static int growsdk_ll_tab_least = 0x7f0a04a6;

		public static int growsdk_ll_tab_money = 0x7f0a04a7;

		public static int growsdk_lv = 0x7f0a04a8;

		public static int growsdk_mineTv = 0x7f0a04a9;

		public static int growsdk_newsTv = 0x7f0a04aa;

		public static int growsdk_openbox_coin = 0x7f0a04ab;

		public static int growsdk_openbox_desc = 0x7f0a04ac;

		public static int growsdk_progressView = 0x7f0a04ad;

		public static int growsdk_rl_ali = 0x7f0a04ae;

		public static int growsdk_rl_wx = 0x7f0a04af;

		public static int growsdk_show_coin = 0x7f0a04b0;

		public static int growsdk_show_desc = 0x7f0a04b1;

		public static int growsdk_tabLl = 0x7f0a04b2;

		public static int growsdk_temp1 = 0x7f0a04b3;

		public static int growsdk_temp2 = 0x7f0a04b4;

		public static int growsdk_temp3 = 0x7f0a04b5;

		public static int growsdk_temp4 = 0x7f0a04b6;

		public static int growsdk_tr_coin = 0x7f0a04b7;

		public static int growsdk_tr_desc = 0x7f0a04b8;

		public static int growsdk_tv = 0x7f0a04b9;

		public static int growsdk_tv_code = 0x7f0a04ba;

		public static int growsdk_tv_coins = 0x7f0a04bb;

		public static int growsdk_tv_comment = 0x7f0a04bc;

		public static int growsdk_tv_count = 0x7f0a04bd;

		public static int growsdk_tv_grade = 0x7f0a04be;

		public static int growsdk_tv_income = 0x7f0a04bf;

		public static int growsdk_tv_invitate = 0x7f0a04c0;

		public static int growsdk_tv_left1 = 0x7f0a04c1;

		public static int growsdk_tv_left2 = 0x7f0a04c2;

		public static int growsdk_tv_money = 0x7f0a04c3;

		public static int growsdk_tv_news_title = 0x7f0a04c4;

		public static int growsdk_tv_nick = 0x7f0a04c5;

		public static int growsdk_tv_plan_income = 0x7f0a04c6;

		public static int growsdk_tv_profit = 0x7f0a04c7;

		public static int growsdk_tv_right1 = 0x7f0a04c8;

		public static int growsdk_tv_right2 = 0x7f0a04c9;

		public static int growsdk_tv_share = 0x7f0a04ca;

		public static int growsdk_tv_show = 0x7f0a04cb;

		public static int growsdk_tv_status = 0x7f0a04cc;

		public static int growsdk_tv_tab1 = 0x7f0a04cd;

		public static int growsdk_tv_tab2 = 0x7f0a04ce;

		public static int growsdk_tv_tab_least = 0x7f0a04cf;

		public static int growsdk_tv_tab_money = 0x7f0a04d0;

		public static int growsdk_tv_takemoney = 0x7f0a04d1;

		public static int growsdk_tv_time = 0x7f0a04d2;

		public static int growsdk_tv_timer = 0x7f0a04d3;

		public static int growsdk_tv_tips = 0x7f0a04d4;

		public static int growsdk_tv_total_coins = 0x7f0a04d5;

		public static int growsdk_v_indicator = 0x7f0a04d6;

		public static int growsdk_vg_temp = 0x7f0a04d7;

		public static int growsdk_vg_wallet = 0x7f0a04d8;

		public static int growsdk_videoTv = 0x7f0a04d9;

		public static int growsdk_webview = 0x7f0a04da;

		public static int growsdk_yilan_container = 0x7f0a04db;

		public static int id_content_layout = 0x7f0a063a;

		public static int ivAdsImg = 0x7f0a0819;

		public static int ivAwakeArrow = 0x7f0a081a;

		public static int ivClose = 0x7f0a081c;

		public static int ivCommentArrow = 0x7f0a081d;

		public static int ivFriend = 0x7f0a081f;

		public static int ivFriendArrow = 0x7f0a0820;

		public static int ivOpenBoxArrow = 0x7f0a0822;

		public static int ivOpenImg = 0x7f0a0823;

		public static int ivOpenTxtImg = 0x7f0a0824;

		public static int ivQRCode = 0x7f0a0825;

		public static int ivReadArrow = 0x7f0a0826;

		public static int ivShowArrow = 0x7f0a0827;

		public static int ivTitle = 0x7f0a0828;

		public static int layout_cp_header = 0x7f0a0899;

		public static int line = 0x7f0a08b0;

		public static int listView = 0x7f0a08c3;

		public static int llAwake = 0x7f0a08ca;

		public static int llComment = 0x7f0a08cc;

		public static int llContent = 0x7f0a08cd;

		public static int llError = 0x7f0a08ce;

		public static int llInvite = 0x7f0a08cf;

		public static int llOpen = 0x7f0a08d0;

		public static int llRead = 0x7f0a08d1;

		public static int llShow = 0x7f0a08d2;

		public static int llTop = 0x7f0a08d3;

		public static int nonVideoLayout = 0x7f0a0a6a;

		public static int pullToRequestView = 0x7f0a0b74;

		public static int rlAwake = 0x7f0a0bea;

		public static int rlComment = 0x7f0a0beb;

		public static int rlFriend = 0x7f0a0bec;

		public static int rlOpen = 0x7f0a0bed;

		public static int rlOpenBox = 0x7f0a0bee;

		public static int rlRead = 0x7f0a0bef;

		public static int rlRoot = 0x7f0a0bf1;

		public static int rlShow = 0x7f0a0bf2;

		public static int scrollView = 0x7f0a0c77;

		public static int ssdk_sina_web_title_id = 0x7f0a0d79;

		public static int ssdk_sms_id_clCountry = 0x7f0a0d7a;

		public static int ssdk_sms_id_et_put_identify = 0x7f0a0d7b;

		public static int ssdk_sms_id_ivSearch = 0x7f0a0d7c;

		public static int ssdk_sms_id_iv_clear = 0x7f0a0d7d;

		public static int ssdk_sms_id_llSearch = 0x7f0a0d7e;

		public static int ssdk_sms_id_llTitle = 0x7f0a0d7f;

		public static int ssdk_sms_id_ll_back = 0x7f0a0d80;

		public static int ssdk_sms_id_tv_title = 0x7f0a0d81;

		public static int tvAdsBrandName = 0x7f0a0e7e;

		public static int tvAdsTitle = 0x7f0a0e7f;

		public static int tvAwake = 0x7f0a0e80;

		public static int tvCoin = 0x7f0a0e81;

		public static int tvComment = 0x7f0a0e82;

		public static int tvConfirm = 0x7f0a0e83;

		public static int tvContent = 0x7f0a0e84;

		public static int tvCopy = 0x7f0a0e85;

		public static int tvDetail = 0x7f0a0e86;

		public static int tvFiveDay = 0x7f0a0e89;

		public static int tvFourDay = 0x7f0a0e8a;

		public static int tvFriend = 0x7f0a0e8b;

		public static int tvHint = 0x7f0a0e8c;

		public static int tvHint1 = 0x7f0a0e8d;

		public static int tvHint2 = 0x7f0a0e8e;

		public static int tvHint3 = 0x7f0a0e8f;

		public static int tvHint4 = 0x7f0a0e90;

		public static int tvHint5 = 0x7f0a0e91;

		public static int tvHint6 = 0x7f0a0e92;

		public static int tvIncoming = 0x7f0a0e93;

		public static int tvInput = 0x7f0a0e94;

		public static int tvLookWallet = 0x7f0a0e95;

		public static int tvMoney = 0x7f0a0e97;

		public static int tvOneDay = 0x7f0a0e98;

		public static int tvOpenBox = 0x7f0a0e99;

		public static int tvOpenTime = 0x7f0a0e9a;

		public static int tvRead = 0x7f0a0e9b;

		public static int tvSave = 0x7f0a0e9d;

		public static int tvSevenDay = 0x7f0a0e9e;

		public static int tvShow = 0x7f0a0e9f;

		public static int tvSixDay = 0x7f0a0ea0;

		public static int tvThreeDay = 0x7f0a0ea1;

		public static int tvTime = 0x7f0a0ea2;

		public static int tvTitle = 0x7f0a0ea3;

		public static int tvTopOpen = 0x7f0a0ea4;

		public static int tvTotalIncome = 0x7f0a0ea5;

		public static int tvTwoDay = 0x7f0a0ea6;

		public static int tvType = 0x7f0a0ea7;

		public static int videoLayout = 0x7f0a0f76;

	}

	public static final class layout {

		private layout() {
		}

		public static int activity_sdkmob_layout = 0x7f0d0082;

		public static int growsdk_actionbar_lt_mhs_rt = 0x7f0d022f;

		public static int growsdk_actionbar_lt_mt_rt = 0x7f0d0230;

		public static int growsdk_actionbar_wrap_layout = 0x7f0d0231;

		public static int growsdk_ads_item1 = 0x7f0d0232;

		public static int growsdk_ads_item2 = 0x7f0d0233;

		public static int growsdk_box_layout = 0x7f0d0234;

		public static int growsdk_dynamic_listitem = 0x7f0d0235;

		public static int growsdk_dynamic_listitem1 = 0x7f0d0236;

		public static int growsdk_dynamic_listitem_comment = 0x7f0d0237;

		public static int growsdk_dynamic_listitem_footer = 0x7f0d0238;

		public static int growsdk_empty_layout = 0x7f0d0239;

		public static int growsdk_gold_no_detail_dialog = 0x7f0d023a;

		public static int growsdk_input_invite_dialog = 0x7f0d023b;

		public static int growsdk_invitation_activity = 0x7f0d023c;

		public static int growsdk_invitation_friend = 0x7f0d023d;

		public static int growsdk_invitation_friend_item = 0x7f0d023e;

		public static int growsdk_invitation_invitate = 0x7f0d023f;

		public static int growsdk_invitation_invitate_friend = 0x7f0d0240;

		public static int growsdk_invitation_invitate_how = 0x7f0d0241;

		public static int growsdk_invitation_invitate_tips_item = 0x7f0d0242;

		public static int growsdk_invitationinput_popup = 0x7f0d0243;

		public static int growsdk_layout_main = 0x7f0d0244;

		public static int growsdk_like_page = 0x7f0d0245;

		public static int growsdk_list_footer_layout = 0x7f0d0246;

		public static int growsdk_mine_activity = 0x7f0d0247;

		public static int growsdk_mine_input = 0x7f0d0248;

		public static int growsdk_mine_listitem = 0x7f0d0249;

		public static int growsdk_news_no_data_view = 0x7f0d024a;

		public static int growsdk_open_treasure_box_dialog = 0x7f0d024b;

		public static int growsdk_qrcode_dialog = 0x7f0d024c;

		public static int growsdk_read_gold_dialog = 0x7f0d024d;

		public static int growsdk_read_reward = 0x7f0d024e;

		public static int growsdk_readreward_activity = 0x7f0d024f;

		public static int growsdk_readreward_header = 0x7f0d0250;

		public static int growsdk_remind_dialog = 0x7f0d0251;

		public static int growsdk_takemonkey_activity = 0x7f0d0252;

		public static int growsdk_takemonkey_griditem = 0x7f0d0253;

		public static int growsdk_takemonkeyali_activity = 0x7f0d0254;

		public static int growsdk_takerecorder_activity = 0x7f0d0255;

		public static int growsdk_takerecorder_listitem = 0x7f0d0256;

		public static int growsdk_task_page = 0x7f0d0257;

		public static int growsdk_today_readreward_item = 0x7f0d0258;

		public static int growsdk_treasure_box_layout = 0x7f0d0259;

		public static int growsdk_video_detail = 0x7f0d025a;

		public static int growsdk_video_loading_view = 0x7f0d025b;

		public static int growsdk_wallet_activity = 0x7f0d025c;

		public static int growsdk_wallet_list_footer = 0x7f0d025d;

		public static int growsdk_wallet_listitem = 0x7f0d025e;

		public static int growsdk_wallet_listitem_divider = 0x7f0d025f;

	}

	public static final class string {

		private string() {
		}

		public static int cmssdk_error_421 = 0x7f120230;

		public static int cmssdk_error_422 = 0x7f120231;

		public static int cmssdk_error_423 = 0x7f120232;

		public static int cmssdk_error_424 = 0x7f120233;

		public static int cmssdk_error_425 = 0x7f120234;

		public static int cmssdk_error_426 = 0x7f120235;

		public static int cmssdk_error_427 = 0x7f120236;

		public static int cmssdk_error_428 = 0x7f120237;

		public static int cmssdk_error_429 = 0x7f120238;

		public static int cmssdk_error_430 = 0x7f120239;

		public static int cmssdk_error_431 = 0x7f12023a;

		public static int cmssdk_error_432 = 0x7f12023b;

		public static int cmssdk_error_433 = 0x7f12023c;

		public static int cmssdk_error_434 = 0x7f12023d;

		public static int cmssdk_error_435 = 0x7f12023e;

		public static int cmssdk_error_436 = 0x7f12023f;

		public static int cmssdk_error_437 = 0x7f120240;

		public static int cmssdk_error_438 = 0x7f120241;

		public static int cmssdk_error_439 = 0x7f120242;

		public static int cmssdk_error_440 = 0x7f120243;

		public static int cmssdk_error_441 = 0x7f120244;

		public static int cmssdk_error_442 = 0x7f120245;

		public static int cmssdk_error_443 = 0x7f120246;

		public static int cmssdk_error_444 = 0x7f120247;

		public static int cmssdk_error_445 = 0x7f120248;

		public static int cmssdk_error_446 = 0x7f120249;

		public static int cmssdk_error_447 = 0x7f12024a;

		public static int cmssdk_noshare_nopermissions = 0x7f12024b;

		public static int growsdk_all_comment = 0x7f120472;

		public static int growsdk_already_add_collected = 0x7f120473;

		public static int growsdk_already_remove_collected = 0x7f120474;

		public static int growsdk_clean = 0x7f120475;

		public static int growsdk_coin_earning = 0x7f120476;

		public static int growsdk_collected_no_data = 0x7f120477;

		public static int growsdk_comment = 0x7f120478;

		public static int growsdk_comment_dialog_default_text = 0x7f120479;

		public static int growsdk_default_date_day = 0x7f12047a;

		public static int growsdk_default_date_hour = 0x7f12047b;

		public static int growsdk_default_date_justnow = 0x7f12047c;

		public static int growsdk_default_date_minute = 0x7f12047d;

		public static int growsdk_default_date_month = 0x7f12047e;

		public static int growsdk_default_date_year = 0x7f12047f;

		public static int growsdk_default_detele = 0x7f120480;

		public static int growsdk_default_error = 0x7f120481;

		public static int growsdk_default_img_count = 0x7f120482;

		public static int growsdk_default_loading_now = 0x7f120483;

		public static int growsdk_default_news_comments = 0x7f120484;

		public static int growsdk_default_no_data = 0x7f120485;

		public static int growsdk_default_pull_to_refresh = 0x7f120486;

		public static int growsdk_default_refreshing = 0x7f120487;

		public static int growsdk_default_release_to_refresh = 0x7f120488;

		public static int growsdk_default_send = 0x7f120489;

		public static int growsdk_default_send_fail = 0x7f12048a;

		public static int growsdk_default_send_success = 0x7f12048b;

		public static int growsdk_default_set_hot = 0x7f12048c;

		public static int growsdk_default_set_top = 0x7f12048d;

		public static int growsdk_default_video_detail = 0x7f12048e;

		public static int growsdk_default_video_play_times = 0x7f12048f;

		public static int growsdk_default_video_update_time = 0x7f120490;

		public static int growsdk_default_visitor = 0x7f120491;

		public static int growsdk_default_write_comments = 0x7f120492;

		public static int growsdk_download = 0x7f120493;

		public static int growsdk_dynamic_empty = 0x7f120494;

		public static int growsdk_dynamic_nick = 0x7f120495;

		public static int growsdk_dynamic_title = 0x7f120496;

		public static int growsdk_error = 0x7f120497;

		public static int growsdk_gold_friend_read_hint = 0x7f120498;

		public static int growsdk_gold_friend_read_title = 0x7f120499;

		public static int growsdk_gold_get_num = 0x7f12049a;

		public static int growsdk_gold_good_comment_hint = 0x7f12049b;

		public static int growsdk_gold_good_comment_title = 0x7f12049c;

		public static int growsdk_gold_invite_hint = 0x7f12049d;

		public static int growsdk_gold_invite_title = 0x7f12049e;

		public static int growsdk_gold_invited_hint = 0x7f12049f;

		public static int growsdk_gold_invited_title = 0x7f1204a0;

		public static int growsdk_gold_new_user_hint = 0x7f1204a1;

		public static int growsdk_gold_new_user_title = 0x7f1204a2;

		public static int growsdk_gold_read_hint = 0x7f1204a3;

		public static int growsdk_gold_read_title = 0x7f1204a4;

		public static int growsdk_gold_show_income_hint = 0x7f1204a5;

		public static int growsdk_gold_show_income_title = 0x7f1204a6;

		public static int growsdk_gold_sign_hint = 0x7f1204a7;

		public static int growsdk_gold_sign_title = 0x7f1204a8;

		public static int growsdk_gold_tatal_read_hint = 0x7f1204a9;

		public static int growsdk_gold_tatal_read_title = 0x7f1204aa;

		public static int growsdk_gold_whole_point_hint = 0x7f1204ab;

		public static int growsdk_gold_whole_point_title = 0x7f1204ac;

		public static int growsdk_incoming_hint = 0x7f1204ad;

		public static int growsdk_incoming_money = 0x7f1204ae;

		public static int growsdk_incoming_title = 0x7f1204af;

		public static int growsdk_invitation_invitate_coins = 0x7f1204b0;

		public static int growsdk_invitation_invitate_count = 0x7f1204b1;

		public static int growsdk_invitation_invitate_high_coins = 0x7f1204b2;

		public static int growsdk_invitation_invitate_status = 0x7f1204b3;

		public static int growsdk_invitation_invitate_status1 = 0x7f1204b4;

		public static int growsdk_invitation_refcode = 0x7f1204b5;

		public static int growsdk_invitation_share_error = 0x7f1204b6;

		public static int growsdk_invitation_takemoney = 0x7f1204b7;

		public static int growsdk_invitation_title = 0x7f1204b8;

		public static int growsdk_invite_code = 0x7f1204b9;

		public static int growsdk_invite_download_hint = 0x7f1204ba;

		public static int growsdk_invite_friend = 0x7f1204bb;

		public static int growsdk_invite_hint = 0x7f1204bc;

		public static int growsdk_invite_title = 0x7f1204bd;

		public static int growsdk_like_title = 0x7f1204be;

		public static int growsdk_listview_footer = 0x7f1204bf;

		public static int growsdk_look = 0x7f1204c0;

		public static int growsdk_mine_coins = 0x7f1204c1;

		public static int growsdk_mine_grade = 0x7f1204c2;

		public static int growsdk_mine_money = 0x7f1204c3;

		public static int growsdk_mine_total_conis = 0x7f1204c4;

		public static int growsdk_network_error = 0x7f1204c5;

		public static int growsdk_news_deleted = 0x7f1204c6;

		public static int growsdk_nhas_like = 0x7f1204c7;

		public static int growsdk_no_allow_comment = 0x7f1204c8;

		public static int growsdk_no_comment_desc = 0x7f1204c9;

		public static int growsdk_no_comment_permission = 0x7f1204ca;

		public static int growsdk_no_grade = 0x7f1204cb;

		public static int growsdk_no_input_invitecode = 0x7f1204cc;

		public static int growsdk_no_more_data = 0x7f1204cd;

		public static int growsdk_no_network = 0x7f1204ce;

		public static int growsdk_none_share = 0x7f1204cf;

		public static int growsdk_ok = 0x7f1204d0;

		public static int growsdk_open_treasure_time = 0x7f1204d1;

		public static int growsdk_openbox = 0x7f1204d2;

		public static int growsdk_read_count_text = 0x7f1204d3;

		public static int growsdk_read_history_empty = 0x7f1204d4;

		public static int growsdk_readhistory_title = 0x7f1204d5;

		public static int growsdk_readreward_hint1 = 0x7f1204d6;

		public static int growsdk_readreward_hint2 = 0x7f1204d7;

		public static int growsdk_readreward_hint3 = 0x7f1204d8;

		public static int growsdk_readreward_hint4 = 0x7f1204d9;

		public static int growsdk_readreward_hint5 = 0x7f1204da;

		public static int growsdk_readreward_hint6 = 0x7f1204db;

		public static int growsdk_readreward_title = 0x7f1204dc;

		public static int growsdk_remind_title = 0x7f1204dd;

		public static int growsdk_show_incoming = 0x7f1204de;

		public static int growsdk_storage_permissions_cancel = 0x7f1204df;

		public static int growsdk_takemoney_money = 0x7f1204e0;

		public static int growsdk_takemoney_support_wx = 0x7f1204e1;

		public static int growsdk_takemoney_tips = 0x7f1204e2;

		public static int growsdk_takemoney_title = 0x7f1204e3;

		public static int growsdk_takemoneyali_account = 0x7f1204e4;

		public static int growsdk_takemoneyali_same = 0x7f1204e5;

		public static int growsdk_takemoneyali_title = 0x7f1204e6;

		public static int growsdk_takerecorder_detail = 0x7f1204e7;

		public static int growsdk_takerecorder_status = 0x7f1204e8;

		public static int growsdk_takerecorder_time = 0x7f1204e9;

		public static int growsdk_takerecorder_title = 0x7f1204ea;

		public static int growsdk_task_hint = 0x7f1204eb;

		public static int growsdk_task_rang_hint = 0x7f1204ec;

		public static int growsdk_task_title = 0x7f1204ed;

		public static int growsdk_today_read = 0x7f1204ee;

		public static int growsdk_voide_empty = 0x7f1204ef;

		public static int growsdk_wallet_balance = 0x7f1204f0;

		public static int growsdk_wallet_daily = 0x7f1204f1;

		public static int growsdk_wallet_daily_cash = 0x7f1204f2;

		public static int growsdk_wallet_listitem_coin = 0x7f1204f3;

		public static int growsdk_wallet_listitem_money = 0x7f1204f4;

		public static int growsdk_wallet_show = 0x7f1204f5;

		public static int growsdk_wallet_takemoney_toomuch = 0x7f1204f6;

		public static int growsdk_wallet_title = 0x7f1204f7;

		public static int jimu_error_401 = 0x7f12062d;

		public static int jimu_error_402 = 0x7f12062e;

		public static int jimu_error_403 = 0x7f12062f;

		public static int jimu_error_404 = 0x7f120630;

		public static int jimu_error_405 = 0x7f120631;

		public static int jimu_error_406 = 0x7f120632;

		public static int jimu_error_407 = 0x7f120633;

		public static int jimu_error_408 = 0x7f120634;

		public static int jimu_error_409 = 0x7f120635;

		public static int jimu_error_410 = 0x7f120636;

		public static int jimu_error_501 = 0x7f120637;

		public static int jimu_error_502 = 0x7f120638;

		public static int jimu_error_503 = 0x7f120639;

		public static int jimu_error_504 = 0x7f12063a;

		public static int jimu_error_505 = 0x7f12063b;

		public static int jimu_error_506 = 0x7f12063c;

		public static int jimu_error_507 = 0x7f12063d;

		public static int jimu_error_n1 = 0x7f12063e;

		public static int jimu_error_n2 = 0x7f12063f;

		public static int ssdk_accountkit = 0x7f120a3a;

		public static int ssdk_alipay = 0x7f120a3b;

		public static int ssdk_alipay_client_inavailable = 0x7f120a3c;

		public static int ssdk_alipaymoments = 0x7f120a3d;

		public static int ssdk_bluetooth = 0x7f120a3e;

		public static int ssdk_cmcc = 0x7f120a3f;

		public static int ssdk_cmcc_auth = 0x7f120a40;

		public static int ssdk_cmcc_exchange_account = 0x7f120a41;

		public static int ssdk_cmcc_get_vercode = 0x7f120a42;

		public static int ssdk_cmcc_loading_text = 0x7f120a43;

		public static int ssdk_cmcc_login_again = 0x7f120a44;

		public static int ssdk_cmcc_login_argree = 0x7f120a45;

		public static int ssdk_cmcc_login_grant = 0x7f120a46;

		public static int ssdk_cmcc_login_one_key = 0x7f120a47;

		public static int ssdk_cmcc_owner_number = 0x7f120a48;

		public static int ssdk_cmcc_phone_number = 0x7f120a49;

		public static int ssdk_cmcc_quick_login = 0x7f120a4a;

		public static int ssdk_cmcc_send_again = 0x7f120a4b;

		public static int ssdk_cmcc_send_sms_bar = 0x7f120a4c;

		public static int ssdk_cmcc_terms_of_service = 0x7f120a4d;

		public static int ssdk_cmcc_title_logon = 0x7f120a4e;

		public static int ssdk_cmcc_ver_code = 0x7f120a4f;

		public static int ssdk_dingding = 0x7f120a50;

		public static int ssdk_dont_keep_activitys_client = 0x7f120a51;

		public static int ssdk_douban = 0x7f120a52;

		public static int ssdk_dropbox = 0x7f120a54;

		public static int ssdk_email = 0x7f120a55;

		public static int ssdk_evernote = 0x7f120a56;

		public static int ssdk_facebook = 0x7f120a57;

		public static int ssdk_facebookmessenger = 0x7f120a58;

		public static int ssdk_facebookmessenger_client_inavailable = 0x7f120a59;

		public static int ssdk_flickr = 0x7f120a5a;

		public static int ssdk_foursquare = 0x7f120a5b;

		public static int ssdk_gender_female = 0x7f120a5c;

		public static int ssdk_gender_male = 0x7f120a5d;

		public static int ssdk_google_plus_client_inavailable = 0x7f120a5e;

		public static int ssdk_googleplus = 0x7f120a5f;

		public static int ssdk_instagram = 0x7f120a62;

		public static int ssdk_instagram_client_inavailable = 0x7f120a63;

		public static int ssdk_instapager_email_or_password_incorrect = 0x7f120a64;

		public static int ssdk_instapager_login_html = 0x7f120a65;

		public static int ssdk_instapaper = 0x7f120a66;

		public static int ssdk_instapaper_email = 0x7f120a67;

		public static int ssdk_instapaper_login = 0x7f120a68;

		public static int ssdk_instapaper_logining = 0x7f120a69;

		public static int ssdk_instapaper_pwd = 0x7f120a6a;

		public static int ssdk_kaixin = 0x7f120a6b;

		public static int ssdk_kakaostory = 0x7f120a6c;

		public static int ssdk_kakaostory_client_inavailable = 0x7f120a6d;

		public static int ssdk_kakaotalk = 0x7f120a6e;

		public static int ssdk_kakaotalk_client_inavailable = 0x7f120a6f;

		public static int ssdk_laiwang = 0x7f120a71;

		public static int ssdk_laiwang_client_inavailable = 0x7f120a72;

		public static int ssdk_laiwangmoments = 0x7f120a73;

		public static int ssdk_line = 0x7f120a75;

		public static int ssdk_line_client_inavailable = 0x7f120a76;

		public static int ssdk_linkedin = 0x7f120a77;

		public static int ssdk_meipai = 0x7f120a79;

		public static int ssdk_mingdao = 0x7f120a7a;

		public static int ssdk_mingdao_share_content = 0x7f120a7b;

		public static int ssdk_neteasemicroblog = 0x7f120a7c;

		public static int ssdk_oks_cancel = 0x7f120a7e;

		public static int ssdk_oks_confirm = 0x7f120a7f;

		public static int ssdk_oks_contacts = 0x7f120a80;

		public static int ssdk_oks_multi_share = 0x7f120a81;

		public static int ssdk_oks_pull_to_refresh = 0x7f120a82;

		public static int ssdk_oks_refreshing = 0x7f120a83;

		public static int ssdk_oks_release_to_refresh = 0x7f120a84;

		public static int ssdk_oks_share = 0x7f120a85;

		public static int ssdk_oks_share_canceled = 0x7f120a86;

		public static int ssdk_oks_share_completed = 0x7f120a87;

		public static int ssdk_oks_share_failed = 0x7f120a88;

		public static int ssdk_oks_sharing = 0x7f120a89;

		public static int ssdk_pinterest = 0x7f120a8a;

		public static int ssdk_pinterest_client_inavailable = 0x7f120a8b;

		public static int ssdk_plurk = 0x7f120a8c;

		public static int ssdk_pocket = 0x7f120a8d;

		public static int ssdk_qq = 0x7f120a8e;

		public static int ssdk_qq_client_inavailable = 0x7f120a8f;

		public static int ssdk_qzone = 0x7f120a90;

		public static int ssdk_reddit = 0x7f120a91;

		public static int ssdk_renren = 0x7f120a92;

		public static int ssdk_share_to_facebook = 0x7f120a93;

		public static int ssdk_share_to_googleplus = 0x7f120a94;

		public static int ssdk_share_to_mingdao = 0x7f120a95;

		public static int ssdk_share_to_qq = 0x7f120a96;

		public static int ssdk_share_to_qzone = 0x7f120a97;

		public static int ssdk_share_to_qzone_default = 0x7f120a98;

		public static int ssdk_share_to_youtube = 0x7f120a99;

		public static int ssdk_shortmessage = 0x7f120a9a;

		public static int ssdk_sina_web_close = 0x7f120a9b;

		public static int ssdk_sina_web_login_title = 0x7f120a9c;

		public static int ssdk_sina_web_net_error = 0x7f120a9d;

		public static int ssdk_sina_web_refresh = 0x7f120a9e;

		public static int ssdk_sina_web_title = 0x7f120a9f;

		public static int ssdk_sinaweibo = 0x7f120aa0;

		public static int ssdk_sms_btn_next = 0x7f120aa1;

		public static int ssdk_sms_btn_sende_voice = 0x7f120aa2;

		public static int ssdk_sms_btn_submit = 0x7f120aa3;

		public static int ssdk_sms_china = 0x7f120aa4;

		public static int ssdk_sms_choose_country = 0x7f120aa5;

		public static int ssdk_sms_code = 0x7f120aa6;

		public static int ssdk_sms_country_search = 0x7f120aa7;

		public static int ssdk_sms_dialog_btn_back = 0x7f120aa8;

		public static int ssdk_sms_dialog_btn_cancel = 0x7f120aa9;

		public static int ssdk_sms_dialog_btn_login = 0x7f120aaa;

		public static int ssdk_sms_dialog_btn_ok = 0x7f120aab;

		public static int ssdk_sms_dialog_btn_sure = 0x7f120aac;

		public static int ssdk_sms_dialog_btn_wait = 0x7f120aad;

		public static int ssdk_sms_dialog_close_identify_page = 0x7f120aae;

		public static int ssdk_sms_dialog_confirm_des = 0x7f120aaf;

		public static int ssdk_sms_dialog_confirm_title = 0x7f120ab0;

		public static int ssdk_sms_dialog_error_code = 0x7f120ab1;

		public static int ssdk_sms_dialog_error_des = 0x7f120ab2;

		public static int ssdk_sms_dialog_error_desc_100 = 0x7f120ab3;

		public static int ssdk_sms_dialog_error_desc_101 = 0x7f120ab4;

		public static int ssdk_sms_dialog_error_desc_102 = 0x7f120ab5;

		public static int ssdk_sms_dialog_error_desc_103 = 0x7f120ab6;

		public static int ssdk_sms_dialog_error_desc_104 = 0x7f120ab7;

		public static int ssdk_sms_dialog_error_desc_105 = 0x7f120ab8;

		public static int ssdk_sms_dialog_error_desc_106 = 0x7f120ab9;

		public static int ssdk_sms_dialog_error_desc_107 = 0x7f120aba;

		public static int ssdk_sms_dialog_error_desc_108 = 0x7f120abb;

		public static int ssdk_sms_dialog_error_desc_109 = 0x7f120abc;

		public static int ssdk_sms_dialog_error_title = 0x7f120abd;

		public static int ssdk_sms_dialog_login_success = 0x7f120abe;

		public static int ssdk_sms_dialog_net_error = 0x7f120abf;

		public static int ssdk_sms_dialog_send_success = 0x7f120ac0;

		public static int ssdk_sms_dialog_smart_dec = 0x7f120ac1;

		public static int ssdk_sms_dialog_smart_title = 0x7f120ac2;

		public static int ssdk_sms_dialog_system_error = 0x7f120ac3;

		public static int ssdk_sms_dialog_voice_text = 0x7f120ac4;

		public static int ssdk_sms_input_code_hint = 0x7f120ac5;

		public static int ssdk_sms_input_phone_hint = 0x7f120ac6;

		public static int ssdk_sms_input_voice_code = 0x7f120ac7;

		public static int ssdk_sms_login = 0x7f120ac8;

		public static int ssdk_sms_phone = 0x7f120ac9;

		public static int ssdk_sms_send_again = 0x7f120aca;

		public static int ssdk_sms_top_identify_text = 0x7f120acb;

		public static int ssdk_sms_top_text = 0x7f120acc;

		public static int ssdk_sms_zone = 0x7f120acd;

		public static int ssdk_sohumicroblog = 0x7f120acf;

		public static int ssdk_sohusuishenkan = 0x7f120ad0;

		public static int ssdk_symbol_ellipsis = 0x7f120ad1;

		public static int ssdk_telecom = 0x7f120ad3;

		public static int ssdk_telegram = 0x7f120ad4;

		public static int ssdk_telegram_client_inavailable = 0x7f120ad5;

		public static int ssdk_tencentweibo = 0x7f120ad6;

		public static int ssdk_tumblr = 0x7f120ad9;

		public static int ssdk_twitter = 0x7f120ada;

		public static int ssdk_use_login_button = 0x7f120adb;

		public static int ssdk_vkontakte = 0x7f120adc;

		public static int ssdk_website = 0x7f120ade;

		public static int ssdk_wechat = 0x7f120adf;

		public static int ssdk_wechat_client_inavailable = 0x7f120ae0;

		public static int ssdk_wechatfavorite = 0x7f120ae1;

		public static int ssdk_wechatmoments = 0x7f120ae2;

		public static int ssdk_weibo_oauth_regiseter = 0x7f120ae3;

		public static int ssdk_weibo_upload_content = 0x7f120ae4;

		public static int ssdk_whatsapp = 0x7f120ae6;

		public static int ssdk_whatsapp_client_inavailable = 0x7f120ae7;

		public static int ssdk_yixin = 0x7f120aeb;

		public static int ssdk_yixin_client_inavailable = 0x7f120aec;

		public static int ssdk_yixinmoments = 0x7f120aed;

		public static int ssdk_youdao = 0x7f120aee;

		public static int ssdk_youtube = 0x7f120aef;

	}

	public static final class style {

		private style() {
		}

		public static int GrowSDK_ActionBar = 0x7f13013c;

		public static int GrowSDK_ActionBar_Left = 0x7f13013d;

		public static int GrowSDK_ActionBar_Right = 0x7f13013e;

		public static int GrowSDK_ActionBar_Title = 0x7f13013f;

		public static int GrowSDK_Activity = 0x7f130140;

		public static int GrowSDK_Activity_Layout = 0x7f130141;

		public static int GrowSDK_Activity_White = 0x7f130142;

		public static int GrowSDK_Dialog = 0x7f130143;

		public static int GrowSDK_GridView = 0x7f130144;

		public static int GrowSDK_Invitation_Tab = 0x7f130145;

		public static int GrowSDK_ListView = 0x7f130146;

		public static int GrowSDK_TakeRecorder_TextView_Text = 0x7f130147;

		public static int GrowSDK_TakeRecorder_TextView_Title = 0x7f130148;

		public static int GrowSDK_Wallet_Tab = 0x7f130149;

	}

	public static final class xml {

		private xml() {
		}

		public static int bd_file_paths = 0x7f150000;

		public static int vlion_file_provider = 0x7f15000f;

	}

}
