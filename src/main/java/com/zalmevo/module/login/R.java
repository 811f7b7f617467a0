package com.zalmevo.module.login;

/**
 * 存放res id的类
 */

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int cursorColor = 0x7f03011d;
        public static final int maxLength = 0x7f0302cd;
        public static final int numberBackground = 0x7f030303;
        public static final int numberColor = 0x7f030304;
        public static final int numberFocusedBackground = 0x7f030305;
        public static final int numberSize = 0x7f030306;
        public static final int numberSpacing = 0x7f030307;
    }

    public static final class color {
        private color() {
        }

        public static final int argeement_3DB5F4 = 0x7f05001e;
        public static final int color_132BFE = 0x7f05003d;
        public static final int color_000000 = 0x7f050035;
        public static final int color_login_FF828282 = 0x7f0500c3;
        public static final int color_login_FFAFB0B4 = 0x7f0500c4;
        public static final int color_login_FF2F80ED = 0x7f0500c1;
        public static final int color_protocol_name = 0x7f0500c5;
        public static final int color_protocol_setting_name = 0x7f0500c6;
        public static final int transparent = 0x7f050184;

        public static final int colorPrimary = 0x7f050033;
        public static final int colorPrimaryDark = 0x7f050034;
        public static final int colorAccent = 0x7f050032;
        public static final int color_999999 = 0x7f05005b;
        public static final int color_666666 = 0x7f050052;
        public static final int color_333333 = 0x7f050049;
        public static final int color_777777 = 0x7f050054;
        public static final int color_AAAAAA = 0x7f05005f;
        public static final int color_222222 = 0x7f050046;
        public static final int color_53565E = 0x7f05004d;
        public static final int color_ffffff = 0x7f0500bb;
        public static final int color_1F61F8 = 0x7f050045;
        public static final int color_5E5F67 = 0x7f050050;
        public static final int color_919191 = 0x7f050059;
        public static final int color_F5F6F9 = 0x7f050080;
        public static final int color_888888 = 0x7f050058;
        public static final int color_00E7FF = 0x7f050038;
        public static final int color_1D1F2B = 0x7f050043;
        public static final int color_B2175CF8 = 0x7f050061;
        public static final int color_EEEEEE = 0x7f050078;
        public static final int color_151516 = 0x7f05003e;
        public static final int color_31343D = 0x7f050048;
        public static final int color_1A969BB2 = 0x7f050041;
        public static final int color_EAEAEA = 0x7f050074;
        public static final int color_2679FF = 0x7f050047;
        public static final int color_F9FBFC = 0x7f050085;
        public static final int color_1D1D1D = 0x7f050042;
        public static final int color_B9B9B9 = 0x7f050064;
        public static final int color_AEAEB0 = 0x7f050060;
        public static final int color_E5E5E5 = 0x7f050070;
        public static final int color_FFEEAF = 0x7f05009e;
        public static final int color_606F9A = 0x7f050051;
        public static final int color_EBECFF = 0x7f050077;
        public static final int color_F3F5F9 = 0x7f05007e;
        public static final int color_DEE0FF = 0x7f05006c;
        public static final int color_FFC406 = 0x7f050096;
        public static final int color_FFF2F2 = 0x7f0500a0;
        public static final int color_33FFEEAF = 0x7f05004a;
        public static final int color_979797 = 0x7f05005a;
        public static final int color_DF112A = 0x7f05006d;
        public static final int color_12D51C = 0x7f05003c;
        public static final int color_DAFA71 = 0x7f050069;
        public static final int color_00000000 = 0x7f050036;
        public static final int color_FFF8F2 = 0x7f0500a2;
        public static final int color_DCBC9F = 0x7f05006a;
        public static final int color_FFC396 = 0x7f050095;
        public static final int color_B57604 = 0x7f050063;
        public static final int color_FFD215 = 0x7f050099;
        public static final int color_FFBE00 = 0x7f050094;
        public static final int color_999A9F = 0x7f05005c;
        public static final int color_E6E6E6 = 0x7f050071;
        public static final int color_7AA5B0D5 = 0x7f050055;
        public static final int color_DDDDDD = 0x7f05006b;
        public static final int color_805A5A5A = 0x7f050056;
        public static final int color_E1E1E1 = 0x7f05006e;
        public static final int color_EFEFEF = 0x7f05007a;
        public static final int color_F6F6F6 = 0x7f050081;
        public static final int color_FFBC00 = 0x7f050093;
        public static final int color_FA2222 = 0x7f050086;
        public static final int color_5961FF = 0x7f05004e;
        public static final int color_FFF1F4 = 0x7f05009f;
        public static final int color_181818 = 0x7f050040;
        public static final int color_FEC800 = 0x7f050087;
        public static final int color_EBEBEB = 0x7f050076;
        public static final int color_FFCBB2 = 0x7f050098;
        public static final int color_86520F = 0x7f050057;
        public static final int color_A2A2A2 = 0x7f05005d;
        public static final int color_5A5A5A = 0x7f05004f;
        public static final int color_F1F1F1 = 0x7f05007c;
        public static final int color_FF8644 = 0x7f05008f;
        public static final int color_175CF8 = 0x7f05003f;
        public static final int color_1E60F8 = 0x7f050044;
        public static final int color_E8EBF3 = 0x7f050073;
        public static final int color_FF4957 = 0x7f05008a;
        public static final int color_696C6F = 0x7f050053;
        public static final int color_EEF1F4 = 0x7f050079;
        public static final int color_09D1B1 = 0x7f050039;
        public static final int color_121111 = 0x7f05003b;
        public static final int color_A5A5A5 = 0x7f05005e;
        public static final int color_D6AA91 = 0x7f050068;
        public static final int color_E4E4E4 = 0x7f05006f;
        public static final int color_E8E7E7 = 0x7f050072;
        public static final int color_F0504C = 0x7f05007b;
        public static final int color_F2F2F2 = 0x7f05007d;
        public static final int color_F7F7F7 = 0x7f050082;
        public static final int color_F85607 = 0x7f050083;
        public static final int color_F8F8F8 = 0x7f050084;
        public static final int color_FEFFFE = 0x7f050088;
        public static final int color_FF4B58 = 0x7f05008b;
        public static final int color_FF567A = 0x7f05008c;
        public static final int color_FF5A87 = 0x7f05008d;
        public static final int color_FF6445 = 0x7f05008e;
        public static final int color_FF9F00 = 0x7f050090;
        public static final int color_FFB2B2 = 0x7f050092;
        public static final int color_FFCA0C = 0x7f050097;
        public static final int color_FFD416 = 0x7f05009a;
        public static final int color_FFD911 = 0x7f05009b;
        public static final int color_FFE2E2 = 0x7f05009c;
        public static final int color_FFE2E8 = 0x7f05009d;
        public static final int color_FFF4CF = 0x7f0500a1;
        public static final int color_window_bg = 0x7f0500c9;
        public static final int select_login_code_color = 0x7f050172;
        public static final int splash_progress_bg_color = 0x7f050175;
        public static final int splash_progress_color = 0x7f050176;
        public static final int title_bar_bg = 0x7f050181;
        public static final int white = 0x7f050185;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int def_height = 0x7f06005e;

        public static final int dp_10 = 0x7f060091;
        public static final int dp_100 = 0x7f060092;
        public static final int dp_20 = 0x7f060093;
        public static final int dp_4 = 0x7f060094;
        public static final int dp_40 = 0x7f060095;

        public static final int sp_14 = 0x7f0601be;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_dialog_back_action = 0x7f07005b;
        public static final int shape_dialog_back_ok = 0x7f0700f0;
        public static final int shape_dialog_back_quit = 0x7f0700f1;

        public static final int bg_shape_login_btn = 0x7f070071;
        public static final int bg_shape_login_frame = 0x7f070072;
        public static final int bg_shape_login = 0x7f070070;
        public static final int bg_shape_permission_agree_tv = 0x7f070079;
        public static final int bg_shape_permission_disagree_tv = 0x7f07007a;
        public static final int bg_shape_login_input = 0x7f070073;
        public static final int bg_shape_login_team_msg = 0x7f070074;
        public static final int bg_shape_login_team_tips = 0x7f070075;

        public static final int shape_app_account_edit_box_bg = 0x7f0700e8;
        public static final int shape_app_account_edit_box_cursor_bg = 0x7f0700e9;

        public static final int shape_login_bg = 0x7f0700f3;
        public static final int shape_login_code_gap = 0x7f0700f4;
        public static final int shape_login_code_input_bg = 0x7f0700f5;
        public static final int shape_login_code_off = 0x7f0700f6;
        public static final int shape_login_code_on = 0x7f0700f7;
        public static final int shape_login_et = 0x7f0700f8;

        public static final int select_login_get_code = 0x7f0700de;
        public static final int selector_app_account_btn_bg = 0x7f0700df;
        public static final int selector_app_team_btn_bg = 0x7f0700e0;
        public static final int selector_login_bg = 0x7f0700e3;
        public static final int selector_login_checkbox = 0x7f0700e4;
        public static final int selector_permission_agree_bg_2 = 0x7f0700e5;
        public static final int shape_account_protocol_tips_bg = 0x7f0700e7;

        public static final int ic_splash_logo1 = 0x7f0700ad;
        public static final int nt_bg_skipview = 0x7f0700d0;
        public static final int bg_dialog_login = 0x7f07005f;

        public static final int splash_drawable = 0x7f0700fb;
        public static final int splash_drawable_honer = 0x7f0700fc;
    }

    public static final class id {
        private id() {
        }

        public static final int mFrameLayout = 0x7f080180;

        public static final int logo_view = 0x7f08017d;
        public static final int cancel_btn = 0x7f08009d;
        public static final int bar_login = 0x7f080089;
        public static final int back_view = 0x7f080087;

        public static final int one_key_login_layout = 0x7f0801ea;
        public static final int one_key_login_cellphone_number_view = 0x7f0801e8;
        public static final int one_key_login_switching_number_btn = 0x7f0801eb;
        public static final int one_key_login_label_view = 0x7f0801e9;
        public static final int one_key_login_btn = 0x7f0801e7;

        public static final int mobile_number_login_layout = 0x7f0801ac;
        public static final int mobile_number_login_description_view = 0x7f0801aa;
        public static final int clear_mobile_number_view = 0x7f0800af;
        public static final int mobile_number_edit_view = 0x7f0801a8;
        public static final int mobile_number_login_btn = 0x7f0801a9;

        public static final int sms_verification_code_edit_view = 0x7f080241;
        public static final int reset_sms_verification_code_view = 0x7f080214;

        public static final int get_sms_verification_code_btn = 0x7f08010e;

        public static final int team_forget_password = 0x7f080279;
        public static final int team_login_description_view = 0x7f080280;
        public static final int team_login_btn = 0x7f08027f;
        public static final int team_login_account_edit_view = 0x7f08027c;
        public static final int team_login_account_check_password = 0x7f08027a;
        public static final int team_login_password_edit_view = 0x7f080284;

        public static final int phone_platform_login_view = 0x7f0801ff;
        public static final int team_platform_login_view = 0x7f080286;
        public static final int qq_platform_login_view = 0x7f08020f;
        public static final int protocol_agree_check = 0x7f08020b;
        public static final int protocol_view = 0x7f08020e;
        public static final int wechat_platform_login_view = 0x7f0802f9;
        public static final int rv_splash_container = 0x7f080220;
        public static final int label_top_logo = 0x7f080161;
        public static final int tv_common_msg = 0x7f0802be;
        public static final int dialog_common_title = 0x7f0800dc;
        public static final int action_add_close = 0x7f080045;
        public static final int icon_iv = 0x7f08012c;
        public static final int title_view = 0x7f0802a6;
        public static final int content_view = 0x7f0800bc;
        public static final int iv_splash_main = 0x7f080157;
        public static final int team_login_set_pw = 0x7f080285;
        public static final int tv_common_disagree_view = 0x7f0802bd;
        public static final int disagree_view = 0x7f0800e5;
        public static final int agree_view = 0x7f08006b;
        public static final int permission_recycler_view = 0x7f0801fd;

        public static final int team_platform_login_view_msg = 0x7f080287;
        public static final int team_platform_login_view_tips = 0x7f080288;

        public static final int team_login_account_edit_layout = 0x7f08027b;
        public static final int team_login_account_new_password = 0x7f08027d;
        public static final int team_login_account_sk = 0x7f08027e;
        public static final int team_login_layout = 0x7f080282;
        public static final int team_login_password_edit_layout = 0x7f080283;

        public static final int sms_verification_code_edit_layout = 0x7f080240;

        public static final int mobile_number_edit_layout = 0x7f0801a7;

        public static final int protocol_agree_frame = 0x7f08020c;
        public static final int protocol_agree_message = 0x7f08020d;
        public static final int agree_container = 0x7f08006a;
        public static final int action_back_layout = 0x7f080046;
        public static final int web_view = 0x7f0802f8;

        public static final int iv_login_logo = 0x7f080152;

        public static final int dialog_ad_container = 0x7f0800d4;

        public static final int iv_common_close = 0x7f08014e;

        public static final int tv_common_agree_view = 0x7f0802bc;
        public static final int tv_privacy_desc = 0x7f0802cf;
        public static final int tv_privacy_title = 0x7f0802d0;
        public static final int tv_ad_skip = 0x7f0802b9;

        public static final int tv_agree_topic = 0x7f0802ba;
        public static final int tv_agree_welcome = 0x7f0802bb;
        public static final int tv_login_slogo = 0x7f0802cc;

        public static final int textView = 0x7f080294;
        public static final int textView2 = 0x7f080295;

        public static final int agree_btn = 0x7f080069;
        public static final int label_top_title = 0x7f080162;
        public static final int mobile_number_login_label_view = 0x7f0801ab;
        public static final int team_login_label_view = 0x7f080281;
        public static final int title_bar_common_layout = 0x7f0802a4;
    }

    public static final class layout {
        private layout() {
        }

        public static final int act_login_v2 = 0x7f0b0022;

        public static final int item_privacy_permission = 0x7f0b005e;

        public static final int dialog_agreement_v2 = 0x7f0b0042;
        public static final int act_set_team_password = 0x7f0b0027;
        public static final int dialog_go_back_action = 0x7f0b004b;
        public static final int splash_bottom_area = 0x7f0b00a9;

        public static final int act_splash = 0x7f0b0028;

        public static final int dialog_account_protocol_tips = 0x7f0b003e;
        public static final int dialog_agreement_again = 0x7f0b0040;
        public static final int dialog_agreement_interceptor = 0x7f0b0041;

        public static final int act_privacy_web = 0x7f0b0025;

        public static final int act_login_layout = 0x7f0b0021;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_close_login = 0x7f0d0011;

        public static final int ic_splash_logo = 0x7f0d0045;
        public static final int ic_splash_logo_honer = 0x7f0d0046;

        public static final int ic_account_login_phone_platform_mark = 0x7f0d000a;
        public static final int ic_account_login_qq_platform_mark = 0x7f0d000b;
        public static final int ic_account_login_team_platform_mark = 0x7f0d000c;
        public static final int ic_account_login_wechat_platform_mark = 0x7f0d000d;
        public static final int ic_team_login = 0x7f0d0049;
        public static final int ic_app_account_edit_box_clear_mark = 0x7f0d000e;
        public static final int ic_back_black = 0x7f0d000f;
        public static final int ic_login_clear = 0x7f0d002a;
        public static final int ic_login_checked = 0x7f0d0029;
        public static final int ic_logo_login = 0x7f0d0035;

        public static final int bg_agree_all = 0x7f0d0000;
        public static final int bg_login_all = 0x7f0d0003;
        public static final int bg_login_bottom = 0x7f0d0004;
        public static final int bg_login_full = 0x7f0d0005;
        public static final int bg_login_remind = 0x7f0d0006;
        public static final int bg_login_splash = 0x7f0d0007;
        public static final int bg_login_top_right = 0x7f0d0008;
        public static final int bg_splash_main = 0x7f0d0009;
        public static final int ic_login_change = 0x7f0d0026;
        public static final int ic_login_checkbox_off = 0x7f0d0027;
        public static final int ic_login_checkbox_on = 0x7f0d0028;
        public static final int ic_login_close = 0x7f0d002b;
        public static final int ic_login_code = 0x7f0d002c;
        public static final int ic_login_code_grey = 0x7f0d002d;
        public static final int ic_login_logo = 0x7f0d002e;
        public static final int ic_login_phone = 0x7f0d002f;
        public static final int ic_login_phone_grey = 0x7f0d0030;
        public static final int ic_login_qq_3 = 0x7f0d0031;
        public static final int ic_login_tean_help = 0x7f0d0032;
        public static final int ic_login_uncheck = 0x7f0d0033;
        public static final int ic_login_wechat_3 = 0x7f0d0034;
        public static final int ic_phone_hint = 0x7f0d0043;
        public static final int ic_phone_hint_2 = 0x7f0d0044;
        public static final int login_policy_tip_bg = 0x7f0d004a;
    }

    public static final class string {
        private string() {
        }

        public static final int errcode_success = 0x7f0f006a;
        public static final int errcode_deny = 0x7f0f0069;
        public static final int errcode_cancel = 0x7f0f0068;
        public static final int errcode_unknown = 0x7f0f006b;
        public static final int errcode_unsupported = 0x7f0f006c;
        public static final int privacy_agreement2_huawei = 0x7f0f00e4;
        public static final int privacy_agreement1 = 0x7f0f00e2;
        public static final int privacy_agreement2 = 0x7f0f00e3;
        public static final int privacy_agreement3 = 0x7f0f00e5;
        public static final int privacy_young_1 = 0x7f0f00e6;
        public static final int privacy_young_2 = 0x7f0f00e7;
    }

    public static final class style {
        private style() {
        }

        public static final int TransitionAnimation = 0x7f100227;
        public static final int FadeTransitionAnimation = 0x7f1000f3;
        public static final int DialogFullScreen = 0x7f1000ef;

        public static final int CenterInDialogAnimation = 0x7f1000ee;
        public static final int AppTheme_Splash = 0x7f10000a;
    }

    // 自定义控件属性
    public static final class styleable {
        private styleable() {
        }

        public static final int VerificationCodeView_cursorColor = 0;
        public static final int VerificationCodeView_maxLength = 1;
        public static final int VerificationCodeView_numberBackground = 2;
        public static final int VerificationCodeView_numberColor = 3;
        public static final int VerificationCodeView_numberFocusedBackground = 4;
        public static final int VerificationCodeView_numberSize = 5;
        public static final int VerificationCodeView_numberSpacing = 6;

        public static final int[] VerificationCodeView = {
                R.attr.cursorColor, R.attr.maxLength, R.attr.numberBackground,
                R.attr.numberColor, R.attr.numberFocusedBackground,
                R.attr.numberSize, R.attr.numberSpacing
        };
    }

    public static final class xml {
        private xml() {
        }

        public static final int wkqq_file_provider = 0x7f12000d;
        public static final int network_security_config = 0x7f120004;
    }
}
