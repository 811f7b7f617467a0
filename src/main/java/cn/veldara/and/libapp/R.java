package cn.veldara.and.libapp;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int action_add_close = 2131230789;
        public static final int bevel = 2131230862;
        public static final int bottom2top = 2131230866;
        public static final int circle = 2131230893;
        public static final int common_empty_action = 2131230901;
        public static final int common_empty_desc = 2131230902;
        public static final int common_empty_icon = 2131230903;
        public static final int cp_loading = 2131230913;
        public static final int cp_loading_msg = 2131230914;
        public static final int dialog_ad_container = 2131230932;
        public static final int dialog_cb_ignore = 2131230934;
        public static final int dialog_common_btn_cancel = 2131230935;
        public static final int dialog_common_btn_ok = 2131230936;
        public static final int dialog_common_content_layout = 2131230937;
        public static final int dialog_common_message = 2131230939;
        public static final int dialog_common_title = 2131230940;
        public static final int dialog_download_cancel = 2131230941;
        public static final int dialog_download_content = 2131230942;
        public static final int dialog_download_title = 2131230943;
        public static final int end = 2131230964;
        public static final int fitDrawablePadding = 2131230978;
        public static final int home_works_empty = 2131231015;
        public static final int ic_tip_patch1 = 2131231017;
        public static final int iv_common_close = 2131231054;
        public static final int loading = 2131231094;
        public static final int marquee = 2131231105;
        public static final int message = 2131231130;
        public static final int message_view = 2131231132;
        public static final int middle = 2131231140;
        public static final int miter = 2131231142;
        public static final int msg_icon = 2131231156;
        public static final int negative_view = 2131231189;
        public static final int none = 2131231193;
        public static final int oval = 2131231214;
        public static final int positive_view = 2131231237;
        public static final int progress_download = 2131231241;
        public static final int round = 2131231261;
        public static final int start = 2131231314;
        public static final int tag_single_click_tag_last_click_trigger_millis = 2131231345;
        public static final int tag_view_lifecycle_scope = 2131231350;
        public static final int title_bar_common_layout = 2131231396;
        public static final int title_view = 2131231398;
        public static final int top2bottom = 2131231401;
        public static final int tv_activity_back = 2131231414;
        public static final int tv_activity_menu = 2131231415;
        public static final int tv_activity_title = 2131231416;
        public static final int tv_common_agree_view = 2131231420;
        public static final int tv_common_disagree_view = 2131231421;
        public static final int tv_common_msg = 2131231422;
        public static final int tv_common_title = 2131231423;
        public static final int tv_discount_msg = 2131231425;
        public static final int wrappedText = 2131231486;
        public static final int BOLD = 2131230722;
        public static final int BOLD_ITALIC = 2131230723;
        public static final int ITALIC = 2131230734;
        public static final int LEFT_BOTTOM = 2131230735;
        public static final int LEFT_TOP = 2131230737;
        public static final int NORMAL = 2131230739;
        public static final int RIGHT_BOTTOM = 2131230741;
        public static final int RIGHT_TOP = 2131230743;

        private id() {
        }
    }

    public static final class drawable {
        public static final int anim_ad_loading_progress = 2131165270;
        public static final int bg_dialog_ad_loading = 2131165274;
        public static final int bg_dialog_common_negative_btn = 2131165277;
        public static final int bg_dialog_common_postive_btn = 2131165278;
        public static final int bg_lib_dialog = 2131165280;
        public static final int bg_lib_dialog_common = 2131165281;
        public static final int bg_lib_dialog_v2 = 2131165282;
        public static final int bg_selector_common_notice_no = 2131165284;
        public static final int bg_selector_common_notice_yes = 2131165285;
        public static final int bg_shape_common_empty_action = 2131165286;
        public static final int bg_shape_dialog_watermark = 2131165287;
        public static final int bg_shape_dialog_watermark_negative_btn = 2131165288;
        public static final int bg_shape_dialog_watermark_position_btn = 2131165289;
        public static final int bg_shape_lib_toast = 2131165295;
        public static final int ic_ad_loading_progress = 2131165327;
        public static final int ic_app_back_black = 2131165328;
        public static final int ic_app_back_white = 2131165329;
        public static final int ic_app_dialog_common_bg = 2131165330;
        public static final int ic_app_dialog_ticket_common_bg = 2131165331;
        public static final int ic_lib_toast_success = 2131165351;
        public static final int ic_protocol_prompt_device_permission_mark = 2131165356;
        public static final int picture_transparent_bg = 2131165399;
        public static final int ps_checkbox_common = 2131165400;
        public static final int ps_checkbox_selector2 = 2131165401;
        public static final int ps_custom_checkbox_selector = 2131165402;
        public static final int ps_ic_normal2 = 2131165403;
        public static final int ps_ic_selected2 = 2131165404;
        public static final int ps_select_check = 2131165405;
        public static final int selector_vapp_launch_btn_bg = 2131165414;
        public static final int shape_app_permission_dialog_bg = 2131165418;
        public static final int shape_app_permission_dialog_btn_bg = 2131165419;
        public static final int shape_app_progressbar_mini = 2131165420;
        public static final int shape_common_tip_dialog_bg = 2131165421;
        public static final int shape_lib_loading_bg = 2131165426;
        public static final int splash_permission_desc_bg = 2131165437;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int animDirection = 2130903085;
        public static final int bgColor = 2130903136;
        public static final int border_color = 2130903138;
        public static final int border_width = 2130903146;
        public static final int corner_radius = 2130903309;
        public static final int ellipsize = 2130903381;
        public static final int flash_centerColor = 2130903427;
        public static final int flash_defColor = 2130903428;
        public static final int flash_enableFlash = 2130903429;
        public static final int flash_endColor = 2130903430;
        public static final int flash_startColor = 2130903431;
        public static final int gradient_angle = 2130903470;
        public static final int gradient_centerColor = 2130903471;
        public static final int gradient_endColor = 2130903474;
        public static final int gradient_rtl_angle = 2130903477;
        public static final int gradient_startColor = 2130903478;
        public static final int gradient_stroke_angle = 2130903479;
        public static final int gradient_stroke_centerColor = 2130903480;
        public static final int gradient_stroke_endColor = 2130903481;
        public static final int gradient_stroke_join = 2130903482;
        public static final int gradient_stroke_rtl_angle = 2130903483;
        public static final int gradient_stroke_startColor = 2130903484;
        public static final int gradient_stroke_strokeWidth = 2130903485;
        public static final int gradient_stroke_textColor = 2130903486;
        public static final int hideTimeBackground = 2130903500;
        public static final int hourSuffix = 2130903508;
        public static final int hourSuffixLeftMargin = 2130903509;
        public static final int hourSuffixRightMargin = 2130903510;
        public static final int label_backgroundColor = 2130903603;
        public static final int label_distance = 2130903604;
        public static final int label_height = 2130903605;
        public static final int label_orientation = 2130903606;
        public static final int label_strokeColor = 2130903607;
        public static final int label_strokeWidth = 2130903608;
        public static final int label_text = 2130903609;
        public static final int label_textColor = 2130903610;
        public static final int label_textSize = 2130903611;
        public static final int label_textStyle = 2130903612;
        public static final int label_visual = 2130903613;
        public static final int leftBottom_corner_radius = 2130903680;
        public static final int leftTop_corner_radius = 2130903681;
        public static final int maxLines = 2130903758;
        public static final int minuteSuffix = 2130903770;
        public static final int minuteSuffixLeftMargin = 2130903771;
        public static final int minuteSuffixRightMargin = 2130903772;
        public static final int perfect_drawableBottom_height = 2130903847;
        public static final int perfect_drawableBottom_padding = 2130903848;
        public static final int perfect_drawableBottom_width = 2130903849;
        public static final int perfect_drawableEnd_height = 2130903850;
        public static final int perfect_drawableEnd_padding = 2130903851;
        public static final int perfect_drawableEnd_width = 2130903852;
        public static final int perfect_drawableLeft_height = 2130903853;
        public static final int perfect_drawableLeft_padding = 2130903854;
        public static final int perfect_drawableLeft_width = 2130903855;
        public static final int perfect_drawableRight_height = 2130903856;
        public static final int perfect_drawableRight_padding = 2130903857;
        public static final int perfect_drawableRight_width = 2130903858;
        public static final int perfect_drawableStart_height = 2130903859;
        public static final int perfect_drawableStart_padding = 2130903860;
        public static final int perfect_drawableStart_width = 2130903861;
        public static final int perfect_drawableTop_height = 2130903862;
        public static final int perfect_drawableTop_padding = 2130903863;
        public static final int perfect_drawableTop_width = 2130903864;
        public static final int perfect_selected_hint = 2130903865;
        public static final int perfect_selected_text = 2130903866;
        public static final int perfect_text_background = 2130903867;
        public static final int perfect_text_background_scope = 2130903868;
        public static final int rightBottom_corner_radius = 2130903900;
        public static final int rightTop_corner_radius = 2130903901;
        public static final int showHour = 2130903935;
        public static final int showMinute = 2130903936;
        public static final int size = 2130903945;
        public static final int stopWhenDetachedFromWindow = 2130903973;
        public static final int suffix = 2130903983;
        public static final int suffixLeftAndRightMargin = 2130903984;
        public static final int suffixTextBold = 2130903987;
        public static final int suffixTextColor = 2130903988;
        public static final int suffixTextSize = 2130903989;
        public static final int textColor = 2130904050;
        public static final int textSize = 2130904057;
        public static final int textStyle = 2130904059;
        public static final int timeBackgroundColor = 2130904084;
        public static final int timeBackgroundCornerRadius = 2130904085;
        public static final int timeBackgroundHeight = 2130904086;
        public static final int timeBackgroundWidth = 2130904087;
        public static final int timeTextBold = 2130904088;
        public static final int timeTextColor = 2130904089;
        public static final int timeTextPadding = 2130904090;
        public static final int timeTextPaddingBottom = 2130904091;
        public static final int timeTextPaddingLeft = 2130904092;
        public static final int timeTextPaddingRight = 2130904093;
        public static final int timeTextPaddingTop = 2130904094;
        public static final int timeTextScrollAnimationDuration = 2130904095;
        public static final int timeTextScrollEnabled = 2130904096;
        public static final int timeTextSize = 2130904097;
        public static final int top_bar_immersive_status_bar_enabled = 2130904120;
        public static final int type = 2130904159;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int Card_bgColor = 0;
        public static final int Card_size = 1;
        public static final int CountdownTimerView_hideTimeBackground = 0;
        public static final int CountdownTimerView_hourSuffix = 1;
        public static final int CountdownTimerView_hourSuffixLeftMargin = 2;
        public static final int CountdownTimerView_hourSuffixRightMargin = 3;
        public static final int CountdownTimerView_minuteSuffix = 4;
        public static final int CountdownTimerView_minuteSuffixLeftMargin = 5;
        public static final int CountdownTimerView_minuteSuffixRightMargin = 6;
        public static final int CountdownTimerView_showHour = 7;
        public static final int CountdownTimerView_showMinute = 8;
        public static final int CountdownTimerView_stopWhenDetachedFromWindow = 9;
        public static final int CountdownTimerView_suffix = 10;
        public static final int CountdownTimerView_suffixLeftAndRightMargin = 11;
        public static final int CountdownTimerView_suffixTextBold = 12;
        public static final int CountdownTimerView_suffixTextColor = 13;
        public static final int CountdownTimerView_suffixTextSize = 14;
        public static final int CountdownTimerView_timeBackgroundColor = 15;
        public static final int CountdownTimerView_timeBackgroundCornerRadius = 16;
        public static final int CountdownTimerView_timeBackgroundHeight = 17;
        public static final int CountdownTimerView_timeBackgroundWidth = 18;
        public static final int CountdownTimerView_timeTextBold = 19;
        public static final int CountdownTimerView_timeTextColor = 20;
        public static final int CountdownTimerView_timeTextPadding = 21;
        public static final int CountdownTimerView_timeTextPaddingBottom = 22;
        public static final int CountdownTimerView_timeTextPaddingLeft = 23;
        public static final int CountdownTimerView_timeTextPaddingRight = 24;
        public static final int CountdownTimerView_timeTextPaddingTop = 25;
        public static final int CountdownTimerView_timeTextScrollAnimationDuration = 26;
        public static final int CountdownTimerView_timeTextScrollEnabled = 27;
        public static final int CountdownTimerView_timeTextSize = 28;
        public static final int FlashTextView_flash_centerColor = 0;
        public static final int FlashTextView_flash_defColor = 1;
        public static final int FlashTextView_flash_enableFlash = 2;
        public static final int FlashTextView_flash_endColor = 3;
        public static final int FlashTextView_flash_startColor = 4;
        public static final int GradientTextView_gradient_angle = 0;
        public static final int GradientTextView_gradient_centerColor = 1;
        public static final int GradientTextView_gradient_endColor = 2;
        public static final int GradientTextView_gradient_rtl_angle = 3;
        public static final int GradientTextView_gradient_startColor = 4;
        public static final int GradientTextView_gradient_stroke_angle = 5;
        public static final int GradientTextView_gradient_stroke_centerColor = 6;
        public static final int GradientTextView_gradient_stroke_endColor = 7;
        public static final int GradientTextView_gradient_stroke_join = 8;
        public static final int GradientTextView_gradient_stroke_rtl_angle = 9;
        public static final int GradientTextView_gradient_stroke_startColor = 10;
        public static final int GradientTextView_gradient_stroke_strokeWidth = 11;
        public static final int GradientTextView_gradient_stroke_textColor = 12;
        public static final int LabelView_label_backgroundColor = 0;
        public static final int LabelView_label_distance = 1;
        public static final int LabelView_label_height = 2;
        public static final int LabelView_label_orientation = 3;
        public static final int LabelView_label_strokeColor = 4;
        public static final int LabelView_label_strokeWidth = 5;
        public static final int LabelView_label_text = 6;
        public static final int LabelView_label_textColor = 7;
        public static final int LabelView_label_textSize = 8;
        public static final int LabelView_label_textStyle = 9;
        public static final int LabelView_label_visual = 10;
        public static final int MarqueeTextSwitcherStyle_animDirection = 0;
        public static final int MarqueeTextSwitcherStyle_ellipsize = 1;
        public static final int MarqueeTextSwitcherStyle_maxLines = 2;
        public static final int MarqueeTextSwitcherStyle_textColor = 3;
        public static final int MarqueeTextSwitcherStyle_textSize = 4;
        public static final int MarqueeTextSwitcherStyle_textStyle = 5;
        public static final int PerfectTextView_perfect_drawableBottom_height = 0;
        public static final int PerfectTextView_perfect_drawableBottom_padding = 1;
        public static final int PerfectTextView_perfect_drawableBottom_width = 2;
        public static final int PerfectTextView_perfect_drawableEnd_height = 3;
        public static final int PerfectTextView_perfect_drawableEnd_padding = 4;
        public static final int PerfectTextView_perfect_drawableEnd_width = 5;
        public static final int PerfectTextView_perfect_drawableLeft_height = 6;
        public static final int PerfectTextView_perfect_drawableLeft_padding = 7;
        public static final int PerfectTextView_perfect_drawableLeft_width = 8;
        public static final int PerfectTextView_perfect_drawableRight_height = 9;
        public static final int PerfectTextView_perfect_drawableRight_padding = 10;
        public static final int PerfectTextView_perfect_drawableRight_width = 11;
        public static final int PerfectTextView_perfect_drawableStart_height = 12;
        public static final int PerfectTextView_perfect_drawableStart_padding = 13;
        public static final int PerfectTextView_perfect_drawableStart_width = 14;
        public static final int PerfectTextView_perfect_drawableTop_height = 15;
        public static final int PerfectTextView_perfect_drawableTop_padding = 16;
        public static final int PerfectTextView_perfect_drawableTop_width = 17;
        public static final int PerfectTextView_perfect_selected_hint = 18;
        public static final int PerfectTextView_perfect_selected_text = 19;
        public static final int PerfectTextView_perfect_text_background = 20;
        public static final int PerfectTextView_perfect_text_background_scope = 21;
        public static final int RoundImageView_border_color = 0;
        public static final int RoundImageView_border_width = 1;
        public static final int RoundImageView_corner_radius = 2;
        public static final int RoundImageView_leftBottom_corner_radius = 3;
        public static final int RoundImageView_leftTop_corner_radius = 4;
        public static final int RoundImageView_rightBottom_corner_radius = 5;
        public static final int RoundImageView_rightTop_corner_radius = 6;
        public static final int RoundImageView_type = 7;
        public static final int TopBarView_top_bar_immersive_status_bar_enabled = 0;
        public static final int[] Card = {R.attr.bgColor, R.attr.size};
        public static final int[] CountdownTimerView = {R.attr.hideTimeBackground, R.attr.hourSuffix, R.attr.hourSuffixLeftMargin, R.attr.hourSuffixRightMargin, R.attr.minuteSuffix, R.attr.minuteSuffixLeftMargin, R.attr.minuteSuffixRightMargin, R.attr.showHour, R.attr.showMinute, R.attr.stopWhenDetachedFromWindow, R.attr.suffix, R.attr.suffixLeftAndRightMargin, R.attr.suffixTextBold, R.attr.suffixTextColor, R.attr.suffixTextSize, R.attr.timeBackgroundColor, R.attr.timeBackgroundCornerRadius, R.attr.timeBackgroundHeight, R.attr.timeBackgroundWidth, R.attr.timeTextBold, R.attr.timeTextColor, R.attr.timeTextPadding, R.attr.timeTextPaddingBottom, R.attr.timeTextPaddingLeft, R.attr.timeTextPaddingRight, R.attr.timeTextPaddingTop, R.attr.timeTextScrollAnimationDuration, R.attr.timeTextScrollEnabled, R.attr.timeTextSize};
        public static final int[] FlashTextView = {R.attr.flash_centerColor, R.attr.flash_defColor, R.attr.flash_enableFlash, R.attr.flash_endColor, R.attr.flash_startColor};
        public static final int[] GradientTextView = {R.attr.gradient_angle, R.attr.gradient_centerColor, R.attr.gradient_endColor, R.attr.gradient_rtl_angle, R.attr.gradient_startColor, R.attr.gradient_stroke_angle, R.attr.gradient_stroke_centerColor, R.attr.gradient_stroke_endColor, R.attr.gradient_stroke_join, R.attr.gradient_stroke_rtl_angle, R.attr.gradient_stroke_startColor, R.attr.gradient_stroke_strokeWidth, R.attr.gradient_stroke_textColor};
        public static final int[] LabelView = {R.attr.label_backgroundColor, R.attr.label_distance, R.attr.label_height, R.attr.label_orientation, R.attr.label_strokeColor, R.attr.label_strokeWidth, R.attr.label_text, R.attr.label_textColor, R.attr.label_textSize, R.attr.label_textStyle, R.attr.label_visual};
        public static final int[] MarqueeTextSwitcherStyle = {R.attr.animDirection, R.attr.ellipsize, R.attr.maxLines, R.attr.textColor, R.attr.textSize, R.attr.textStyle};
        public static final int[] PerfectTextView = {R.attr.perfect_drawableBottom_height, R.attr.perfect_drawableBottom_padding, R.attr.perfect_drawableBottom_width, R.attr.perfect_drawableEnd_height, R.attr.perfect_drawableEnd_padding, R.attr.perfect_drawableEnd_width, R.attr.perfect_drawableLeft_height, R.attr.perfect_drawableLeft_padding, R.attr.perfect_drawableLeft_width, R.attr.perfect_drawableRight_height, R.attr.perfect_drawableRight_padding, R.attr.perfect_drawableRight_width, R.attr.perfect_drawableStart_height, R.attr.perfect_drawableStart_padding, R.attr.perfect_drawableStart_width, R.attr.perfect_drawableTop_height, R.attr.perfect_drawableTop_padding, R.attr.perfect_drawableTop_width, R.attr.perfect_selected_hint, R.attr.perfect_selected_text, R.attr.perfect_text_background, R.attr.perfect_text_background_scope};
        public static final int[] RoundImageView = {R.attr.border_color, R.attr.border_width, R.attr.corner_radius, R.attr.leftBottom_corner_radius, R.attr.leftTop_corner_radius, R.attr.rightBottom_corner_radius, R.attr.rightTop_corner_radius, R.attr.type};
        public static final int[] TopBarView = {R.attr.top_bar_immersive_status_bar_enabled};

        private styleable() {
        }
    }

    public static final class mipmap {
        public static final int bg_frag_user_center = 2131558401;
        public static final int ic_back_titlebar = 2131558416;
        public static final int ic_common_empty = 2131558418;
        public static final int ic_dialog_common_close = 2131558419;
        public static final int ic_launcher = 2131558434;
        public static final int ic_launcher_foreground = 2131558435;
        public static final int ic_launcher_round = 2131558436;
        public static final int ic_lib_common_tip_dialog_patch1 = 2131558437;
        public static final int ic_nine_square_close = 2131558465;

        private mipmap() {
        }
    }

    public static final class color {
        public static final int black = 2131034148;
        public static final int colorAccent = 2131034162;
        public static final int colorPrimary = 2131034163;
        public static final int colorPrimaryDark = 2131034164;
        public static final int color_333333 = 2131034185;
        public static final int color_999999 = 2131034203;
        public static final int color_app_00000000 = 2131034276;
        public static final int color_app_FF0082DF = 2131034277;
        public static final int color_app_FF333333 = 2131034278;
        public static final int color_app_FF42B9EC = 2131034279;
        public static final int color_app_FFAAAAAA = 2131034280;
        public static final int color_app_FFF9B72E = 2131034281;
        public static final int color_app_FFFFFFFF = 2131034282;
        public static final int color_ffffff = 2131034299;
        public static final int color_home_FFFBE74F = 2131034303;
        public static final int color_login_828282 = 2131034304;
        public static final int color_login_FF4F4F4F = 2131034306;
        public static final int color_window_bg = 2131034313;
        public static final int ic_launcher_background = 2131034364;
        public static final int ic_launcher_round_background = 2131034365;
        public static final int loading_transparent = 2131034366;
        public static final int purple_200 = 2131034471;
        public static final int purple_500 = 2131034472;
        public static final int purple_700 = 2131034473;
        public static final int selector_dialog_common_text_color = 2131034483;
        public static final int selector_vapp_mult_add_tv_bg = 2131034484;
        public static final int teal_200 = 2131034493;
        public static final int teal_700 = 2131034494;
        public static final int white = 2131034501;
        public static final int transparent = 2131034500;

        private color() {
        }
    }

    public static final class anim {
        public static final int anim_marquee_in = 2130771983;
        public static final int anim_marquee_out = 2130771984;
        public static final int loading_anim_modal_in = 2130772008;
        public static final int loading_anim_modal_out = 2130772009;
        public static final int push_ios_in = 2130772015;
        public static final int push_ios_out = 2130772016;
        public static final int push_left_in = 2130772017;
        public static final int push_left_out = 2130772018;
        public static final int push_right_in = 2130772019;
        public static final int push_right_out = 2130772020;

        private anim() {
        }
    }

    public static final class style {
        public static final int AppTheme_Splash = 2131755018;
        public static final int DialogFullScreen = 2131755247;
        public static final int DialogStyle_Common = 2131755248;
        public static final int FadeTransitionAnimation = 2131755251;
        public static final int MyAppTheme = 2131755266;
        public static final int MyAppTheme_FullScreen = 2131755267;
        public static final int PictureThemeDialogWindowStyle = 2131755272;
        public static final int StyleProgressBarMini = 2131755325;
        public static final int Theme_ProCore = 2131755508;
        public static final int TransitionAnimation = 2131755559;
        public static final int adLoadingDialog = 2131755773;
        public static final int bottomSheetStyleWrapper = 2131755774;
        public static final int customHorizontalProgressBar = 2131755775;
        public static final int BottomSheetDialogStyle = 2131755242;
        public static final int CenterInDialogAnimation = 2131755246;
        public static final int adDialog = 2131755772;

        private style() {
        }
    }

    public static final class layout {
        public static final int boby_common_empty_hint = 2131427370;
        public static final int body_discount_marquee_view = 2131427371;
        public static final int dialog_ad_loading = 2131427391;
        public static final int dialog_app_notich_layout = 2131427395;
        public static final int dialog_common_notice = 2131427397;
        public static final int dialog_common_notice_two = 2131427398;
        public static final int dialog_common_watermark = 2131427399;
        public static final int dialog_cp_loading = 2131427400;
        public static final int dialog_download_progress_layout = 2131427402;
        public static final int dialog_lib_common = 2131427404;
        public static final int dialog_lib_progress = 2131427405;
        public static final int dialog_permission_layout = 2131427406;
        public static final int dialog_toast_for_tool = 2131427407;
        public static final int permission_audio_layout = 2131427486;
        public static final int permission_camera_layout = 2131427487;
        public static final int permission_location_layout = 2131427488;
        public static final int permission_phone_state_layout = 2131427489;
        public static final int permission_storage_layout = 2131427490;
        public static final int title_bar_common = 2131427514;
        public static final int title_bar_common_transparent = 2131427515;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_permission_negative = 2131689505;
        public static final int app_permission_positive = 2131689506;
        public static final int app_permission_title = 2131689507;
        public static final int audio_permission_content = 2131689514;
        public static final int audio_permission_title = 2131689515;
        public static final int camera_permission_content = 2131689526;
        public static final int camera_permission_title = 2131689527;
        public static final int map_location_permission_content = 2131689602;
        public static final int map_location_permission_title = 2131689603;
        public static final int splash_phone_state_permission_content = 2131689712;
        public static final int splash_phone_state_permission_title = 2131689713;
        public static final int storage_permission_content = 2131689718;
        public static final int storage_permission_title = 2131689719;

        private string() {
        }
    }
}
