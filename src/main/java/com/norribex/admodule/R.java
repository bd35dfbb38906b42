package com.norribex.admodule;

public final class R {
    private R() {}

    public static final class anim {
        public static int popdown_anim = 0x7f010032;
        public static int popup_anim = 0x7f010033;

        private anim() {}
    }

    public static final class attr {
        public static int ad_view_layout = 0x7f04002e;

        private attr() {}
    }

    public static final class color {
        public static int black = 0x7f06003f;
        public static int black2D2D2D = 0x7f060043;
        public static int color_bg_green = 0x7f060069;
        public static int color_bottom_green = 0x7f06006a;
        public static int color_second_text = 0x7f06006c;
        public static int gnt_blue = 0x7f0600a7;
        public static int gnt_gray = 0x7f0600a8;
        public static int gnt_red = 0x7f0600a9;
        public static int gnt_text_primary = 0x7f0600aa;
        public static int gnt_text_secondary = 0x7f0600ab;
        public static int gnt_white = 0x7f0600ac;
        public static int gray6D6969 = 0x7f0600ae;
        public static int grayF4F4F4 = 0x7f0600b2;
        public static int grayF5EEE9 = 0x7f0600b3;
        public static int white = 0x7f0603ba;

        private color() {}
    }

    public static final class dimen {
        public static int _10sdp = 0x7f070000;
        public static int _12sdp = 0x7f070001;
        public static int _14ssp = 0x7f070002;
        public static int _16ssp = 0x7f070003;
        public static int _24sdp = 0x7f070004;
        public static int _26sdp = 0x7f070005;
        public static int _30sdp = 0x7f070006;
        public static int _8ssp = 0x7f070007;
        public static int banner_height = 0x7f070085;
        public static int dimen_05 = 0x7f0700c5;
        public static int dimen_10 = 0x7f0700c6;
        public static int dimen_12 = 0x7f0700c7;
        public static int dimen_120 = 0x7f0700c8;
        public static int dimen_15 = 0x7f0700c9;
        public static int dimen_16 = 0x7f0700ca;
        public static int dimen_187 = 0x7f0700cb;
        public static int dimen_2 = 0x7f0700cc;
        public static int dimen_20 = 0x7f0700cd;
        public static int dimen_25 = 0x7f0700ce;
        public static int dimen_3 = 0x7f0700cf;
        public static int dimen_4 = 0x7f0700d0;
        public static int dimen_5 = 0x7f0700d1;
        public static int gnt_ad_indicator_height = 0x7f0700d7;
        public static int gnt_ad_indicator_text_size = 0x7f0700d8;
        public static int gnt_ad_indicator_width = 0x7f0700d9;
        public static int gnt_default_margin = 0x7f0700da;
        public static int gnt_no_margin = 0x7f0700db;
        public static int gnt_no_size = 0x7f0700dc;
        public static int gnt_small_cta_button_height = 0x7f0700dd;
        public static int gnt_text_size_large = 0x7f0700de;
        public static int margin_main_screen = 0x7f070266;
        public static int size_1 = 0x7f070375;
        public static int size_100 = 0x7f070377;
        public static int size_16 = 0x7f0703b9;
        public static int size_35 = 0x7f07048d;
        public static int size_40 = 0x7f0704c5;
        public static int size_45 = 0x7f0704fc;
        public static int size_50 = 0x7f070534;
        public static int size_80 = 0x7f070681;
        public static int text_12ssp = 0x7f07075e;
        public static int text_size_20 = 0x7f07076d;
        public static int text_size_26 = 0x7f070773;
        public static int txt_large = 0x7f07079f;

        private dimen() {}
    }

    public static final class drawable {
        public static int bg_ad_btn_common = 0x7f08014b;
        public static int bg_btn_native = 0x7f080157;
        public static int bg_native_banner_medium = 0x7f08016c;
        public static int bg_native_banner_small = 0x7f08016d;
        public static int bg_native_intro = 0x7f08016e;
        public static int bg_native_tools = 0x7f08016f;
        public static int bg_r16_f4f4f4 = 0x7f080172;
        public static int bg_rcm_text_theme = 0x7f080173;
        public static int bg_resource_native = 0x7f080174;
        public static int bg_text_view_ad = 0x7f08017a;
        public static int bg_text_view_preview = 0x7f08017b;
        public static int bg_white_r16 = 0x7f080181;
        public static int ic_down = 0x7f0801cd;
        public static int id_ads = 0x7f080239;
        public static int text_ad = 0x7f080329;

        private drawable() {}
    }

    public static final class id {
        public static int ad_notification_view = 0x7f0a0049;
        public static int background = 0x7f0a00a3;
        public static int body = 0x7f0a00b1;
        public static int content = 0x7f0a00f1;
        public static int cta = 0x7f0a00f9;
        public static int icon = 0x7f0a017a;
        public static int imvDismiss = 0x7f0a01b6;
        public static int media_view = 0x7f0a02c4;
        public static int middle = 0x7f0a02c6;
        public static int nativeAds = 0x7f0a02ea;
        public static int nativeViewMedium = 0x7f0a02ed;
        public static int native_ad_view = 0x7f0a02ee;
        public static int primary = 0x7f0a0334;
        public static int secondary = 0x7f0a0374;
        public static int viewNative = 0x7f0a0427;

        private id() {}
    }

    public static final class layout {
        public static int admob_native_ad_view = 0x7f0d0025;
        public static int item_native_ad_view = 0x7f0d0067;
        public static int native_view_ads = 0x7f0d00f0;
        public static int native_view_banner_medium = 0x7f0d00f1;
        public static int native_view_banner_small = 0x7f0d00f2;
        public static int pop_up_window_native = 0x7f0d00fa;

        private layout() {}
    }

    public static final class string {
        public static int ad = 0x7f13001c;

        private string() {}
    }

    public static final class style {
        public static int popup_window_animation = 0x7f1404d0;

        private style() {}
    }

    public static final class styleable {
        public static int[] CustomNativeView = { 0x7f04002e };
        public static int CustomNativeView_ad_view_layout = 0;

        private styleable() {}
    }
}
