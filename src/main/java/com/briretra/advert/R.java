package com.briretra.advert;

public final class R {

    public static final class anim {
        public static int download_confirm_dialog_slide_right_in = 2130772022;
        public static int download_confirm_dialog_slide_up = 2130772023;

        private anim() {
        }
    }

    public static final class attr {
        public static int buttonColor = 2130968777;
        public static int cornerRadius = 2130968937;
        public static int maxProgress = 2130969484;
        public static int minProgress = 2130969499;
        public static int progress = 2130969599;
        public static int progressBackColor = 2130969600;
        public static int progressColor = 2130969604;
        public static int progressMargin = 2130969605;

        private attr() {
        }
    }

    public static final class color {
        public static int color_bg_b2b2b2 = 2131099813;
        public static int color_font_007aff = 2131099835;
        public static int color_font_2D3432 = 2131099838;
        public static int color_font_333 = 2131099839;
        public static int color_font_666 = 2131099841;
        public static int color_font_999 = 2131099843;
        public static int color_font_E26362 = 2131099844;
        public static int color_white = 2131099869;
        public static int translucent_black_05 = 2131100520;
        public static int translucent_black_10 = 2131100521;
        public static int translucent_black_15 = 2131100522;
        public static int translucent_black_20 = 2131100523;
        public static int translucent_black_25 = 2131100524;
        public static int translucent_black_30 = 2131100525;
        public static int translucent_black_35 = 2131100526;
        public static int translucent_black_40 = 2131100527;
        public static int translucent_black_45 = 2131100528;
        public static int translucent_black_50 = 2131100529;
        public static int translucent_black_55 = 2131100530;
        public static int translucent_black_60 = 2131100531;
        public static int translucent_black_65 = 2131100532;
        public static int translucent_black_70 = 2131100533;
        public static int translucent_black_75 = 2131100534;
        public static int translucent_black_80 = 2131100535;
        public static int translucent_black_90 = 2131100536;
        public static int translucent_black_95 = 2131100537;
        public static int translucent_white_05 = 2131100539;
        public static int translucent_white_10 = 2131100541;
        public static int translucent_white_15 = 2131100544;
        public static int translucent_white_20 = 2131100545;
        public static int translucent_white_25 = 2131100546;
        public static int translucent_white_30 = 2131100547;
        public static int translucent_white_35 = 2131100548;
        public static int translucent_white_40 = 2131100549;
        public static int translucent_white_45 = 2131100550;
        public static int translucent_white_50 = 2131100551;
        public static int translucent_white_55 = 2131100552;
        public static int translucent_white_60 = 2131100553;
        public static int translucent_white_65 = 2131100554;
        public static int translucent_white_70 = 2131100555;
        public static int translucent_white_75 = 2131100556;
        public static int translucent_white_80 = 2131100557;
        public static int translucent_white_90 = 2131100558;
        public static int translucent_white_95 = 2131100559;
        public static int white = 2131100674;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_shape_gdt_download_confirm = 2131230971;
        public static int download_confirm_background_landscape = 2131231170;
        public static int download_confirm_background_portrait = 2131231171;
        public static int ic_download_confirm_close = 2131231879;
        public static int native_button_rounded_corners_shape = 2131232471;
        public static int native_flag_rounded_corners_shape = 2131232472;

        private drawable() {
        }
    }

    public static final class id {
        public static int app_author = 2131362137;
        public static int app_permission = 2131362141;
        public static int app_pri_url = 2131362142;
        public static int app_size = 2131362143;
        public static int app_time = 2131362144;
        public static int app_version = 2131362145;
        public static int download_confirm_close = 2131362606;
        public static int download_confirm_confirm = 2131362607;
        public static int download_confirm_content = 2131362608;
        public static int download_confirm_holder = 2131362609;
        public static int download_confirm_progress_bar = 2131362610;
        public static int download_confirm_reload_button = 2131362611;
        public static int download_confirm_root = 2131362612;
        public static int download_icon = 2131362614;
        public static int download_name = 2131362616;
        public static int download_scroll_view = 2131362617;
        public static int hw_ad_layout = 2131363281;
        public static int hw_ad_logo = 2131363282;
        public static int hw_referrals_gdt = 2131363286;
        public static int mAdCallAction = 2131364129;
        public static int mAdClose = 2131364130;
        public static int mAdCloseHw = 2131364131;
        public static int mAdContainer = 2131364132;
        public static int mAdContent = 2131364133;
        public static int mAdDownloadView = 2131364134;
        public static int mAdIntroHw = 2131364135;
        public static int mAdLogo = 2131364136;
        public static int mAdPicHw = 2131364137;
        public static int mAdPicView = 2131364138;
        public static int mAdRootLayout = 2131364139;
        public static int mAdTitle = 2131364140;
        public static int mAdTitleHw = 2131364141;
        public static int mChildLayout = 2131364144;
        public static int mHwAdLayout = 2131364153;
        public static int mMediaLayout = 2131364154;
        public static int mMediaView = 2131364155;
        public static int mMerchantAdClose = 2131364156;
        public static int mMerchantAdContent = 2131364157;
        public static int mMerchantAdLogo = 2131364158;
        public static int mMerchantAdPicView = 2131364159;
        public static int mMerchantAdTitle = 2131364160;
        public static int mMerchantRootLayout = 2131364161;
        public static int mProgress = 2131364188;
        public static int mReferralsView = 2131364191;
        public static int mRootContainer = 2131364197;
        public static int mZhedangCsj = 2131364202;

        private id() {
        }
    }

    public static final class layout {
        public static int download_confirm_dialog = 2131558793;
        public static int fragment_merchant_ad = 2131558883;
        public static int fragment_native_ad_csj = 2131558892;
        public static int fragment_native_ad_gdt = 2131558893;
        public static int fragment_native_ad_honor = 2131558894;
        public static int fragment_native_ad_hw = 2131558895;
        public static int fragment_native_ad_oppo = 2131558896;
        public static int fragment_native_ad_vivo = 2131558897;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon_ad_close = 2131623938;

        private mipmap() {
        }
    }

    public static final class style {
        public static int DownloadConfirmDialogAnimationRight = 2131951886;
        public static int DownloadConfirmDialogAnimationUp = 2131951887;
        public static int DownloadConfirmDialogFullScreen = 2131951888;

        private style() {
        }
    }

    public static final class styleable {
        public static int ProgressButton_buttonColor = 0;
        public static int ProgressButton_cornerRadius = 1;
        public static int ProgressButton_maxProgress = 2;
        public static int ProgressButton_minProgress = 3;
        public static int ProgressButton_progress = 4;
        public static int ProgressButton_progressBackColor = 5;
        public static int ProgressButton_progressColor = 6;
        public static int ProgressButton_progressMargin = 7;
        public static int[] ProgressButton = {2130968777, 2130968937, 2130969484, 2130969499, 2130969599, 2130969600, 2130969604, 2130969605};

        private styleable() {
        }
    }

    public static final class xml {
        public static int csj_file_paths = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
