package com.sollaro.tools.mhome;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_dialogx_exit = 2130771980;
        public static final int decinterpor = 2130771999;
        public static final int dialog_exit_anim = 2130772004;

        private anim() {
        }
    }

    public static final class attr {
        public static final int autoAttachEnable = 2130903094;
        public static final int civ_border_color = 2130903226;
        public static final int civ_border_overlay = 2130903227;
        public static final int civ_border_width = 2130903228;
        public static final int civ_fill_color = 2130903229;
        public static final int cp_normal_drawable = 2130903320;
        public static final int cp_padding = 2130903321;
        public static final int cp_selected_drawable = 2130903322;
        public static final int customAttachDirect = 2130903327;
        public static final int customIsDrag = 2130903334;
        public static final int customIsTargetView = 2130903335;
        public static final int dragEnable = 2130903358;
        public static final int imgGap = 2130903559;
        public static final int maxSize = 2130903759;
        public static final int tvc_backgroundColor = 2130904142;
        public static final int tvc_radius = 2130904143;
        public static final int tvc_spaceColor = 2130904144;
        public static final int tvc_textColor = 2130904145;
        public static final int tvc_textPaddingHorizantal = 2130904146;
        public static final int tvc_textPaddingVertical = 2130904147;
        public static final int tvc_textSize = 2130904148;
        public static final int tvs_backgroundColor = 2130904149;
        public static final int tvs_backgroundColor2 = 2130904150;
        public static final int tvs_gtextSize = 2130904151;
        public static final int tvs_gtextSize2 = 2130904152;
        public static final int tvs_textColor = 2130904153;
        public static final int tvs_textColor2 = 2130904154;
        public static final int tvs_textPaddingHorizantal = 2130904155;
        public static final int tvs_textPaddingHorizantal2 = 2130904156;
        public static final int tvs_textSize = 2130904157;
        public static final int tvs_textSize2 = 2130904158;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_home_fab = 2131034147;
        public static final int black = 2131034148;
        public static final int color_000000 = 2131034165;
        public static final int color_00000000 = 2131034166;
        public static final int color_0082DF = 2131034167;
        public static final int color_0F79FF = 2131034170;
        public static final int color_181818 = 2131034176;
        public static final int color_1A969BB2 = 2131034177;
        public static final int color_222222 = 2131034182;
        public static final int color_333333 = 2131034185;
        public static final int color_42B9EC = 2131034187;
        public static final int color_50000000 = 2131034188;
        public static final int color_5A5A5A = 2131034191;
        public static final int color_666666 = 2131034194;
        public static final int color_777777 = 2131034196;
        public static final int color_7AA5B0D5 = 2131034197;
        public static final int color_888888 = 2131034200;
        public static final int color_999999 = 2131034203;
        public static final int color_AAAAAA = 2131034207;
        public static final int color_B3000000 = 2131034210;
        public static final int color_BEBEBE = 2131034213;
        public static final int color_CED5DF = 2131034215;
        public static final int color_E1E1E1 = 2131034222;
        public static final int color_EBA86D = 2131034229;
        public static final int color_F2F2F2 = 2131034237;
        public static final int color_F4F5F7 = 2131034239;
        public static final int color_FA2222 = 2131034246;
        public static final int color_ff0000 = 2131034297;
        public static final int color_ff333333 = 2131034298;
        public static final int color_home_FF4F4F4F = 2131034300;
        public static final int color_home_FF828282 = 2131034301;
        public static final int color_home_FFF6F8FA = 2131034302;
        public static final int color_tab_selected = 2131034311;
        public static final int color_tab_unselect = 2131034312;
        public static final int purple_200 = 2131034471;
        public static final int purple_500 = 2131034472;
        public static final int purple_700 = 2131034473;
        public static final int teal_200 = 2131034493;
        public static final int teal_700 = 2131034494;
        public static final int transparent = 2131034500;
        public static final int white = 2131034501;

        private color() {
        }
    }

    public static final class dimen {
        public static final int home_dp_1 = 2131099814;
        public static final int home_dp_10 = 2131099815;
        public static final int home_dp_11 = 2131099816;
        public static final int home_dp_12 = 2131099817;
        public static final int home_dp_13 = 2131099818;
        public static final int home_dp_14 = 2131099819;
        public static final int home_dp_15 = 2131099820;
        public static final int home_dp_16 = 2131099821;
        public static final int home_dp_17 = 2131099822;
        public static final int home_dp_18 = 2131099823;
        public static final int home_dp_19 = 2131099824;
        public static final int home_dp_2 = 2131099825;
        public static final int home_dp_20 = 2131099826;
        public static final int home_dp_21 = 2131099827;
        public static final int home_dp_22 = 2131099828;
        public static final int home_dp_23 = 2131099829;
        public static final int home_dp_24 = 2131099830;
        public static final int home_dp_25 = 2131099831;
        public static final int home_dp_26 = 2131099832;
        public static final int home_dp_27 = 2131099833;
        public static final int home_dp_28 = 2131099834;
        public static final int home_dp_29 = 2131099835;
        public static final int home_dp_3 = 2131099836;
        public static final int home_dp_30 = 2131099837;
        public static final int home_dp_4 = 2131099838;
        public static final int home_dp_40 = 2131099839;
        public static final int home_dp_5 = 2131099840;
        public static final int home_dp_6 = 2131099841;
        public static final int home_dp_7 = 2131099842;
        public static final int home_dp_8 = 2131099843;
        public static final int home_dp_9 = 2131099844;
        public static final int home_msg_item_divider = 2131099845;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_shape_guide_video_experiment = 2131165291;
        public static final int bg_shape_guide_video_jump = 2131165292;
        public static final int bg_shape_home_login_out = 2131165293;
        public static final int bg_shape_home_msg_num = 2131165294;
        public static final int bg_shape_main_phones = 2131165302;
        public static final int bg_shape_mine_function = 2131165303;
        public static final int bg_shape_mine_vphone_buy = 2131165304;
        public static final int bg_shape_permission_item = 2131165307;
        public static final int bg_shape_user_delete_check = 2131165308;
        public static final int bg_shape_video_guide = 2131165309;
        public static final int dw_dialog_common_count2 = 2131165326;
        public static final int insert_delete_user_tips_bg = 2131165358;
        public static final int selector_home_switch_thumb = 2131165409;
        public static final int selector_home_switch_truck = 2131165410;
        public static final int shape_delete_user_tips_negative_btn_bg = 2131165422;
        public static final int shape_delete_user_tips_positive_btn_bg = 2131165423;
        public static final int shape_permission_check_state_normal_bg = 2131165433;
        public static final int shape_permission_check_state_selected_bg = 2131165434;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_home_user_msg = 2131230801;
        public static final int action_home_user_num = 2131230802;
        public static final int action_ll_guide = 2131230804;
        public static final int action_ll_home = 2131230805;
        public static final int action_ll_my = 2131230806;
        public static final int action_ll_vip = 2131230807;
        public static final int action_mine_vphone_buy = 2131230810;
        public static final int action_my_about = 2131230814;
        public static final int action_my_account = 2131230815;
        public static final int action_my_permission = 2131230816;
        public static final int action_my_service = 2131230817;
        public static final int action_my_setting = 2131230818;
        public static final int action_my_update = 2131230819;
        public static final int action_my_vphones = 2131230820;
        public static final int al_container = 2131230828;
        public static final int all = 2131230831;
        public static final int app_copyright_information_view = 2131230836;
        public static final int app_logo_view = 2131230839;
        public static final int app_name_view = 2131230840;
        public static final int app_version_view = 2131230842;
        public static final int apps_permission_description_view = 2131230843;
        public static final int apps_permission_label_view = 2131230844;
        public static final int apps_permission_layout = 2131230845;
        public static final int apps_permission_state_view = 2131230846;
        public static final int banner_view = 2131230856;
        public static final int bottom = 2131230865;
        public static final int camera_permission_description_view = 2131230872;
        public static final int camera_permission_label_view = 2131230873;
        public static final int camera_permission_layout = 2131230874;
        public static final int camera_permission_state_view = 2131230875;
        public static final int child_protection_agreement_view = 2131230886;
        public static final int container = 2131230905;
        public static final int delete_user_description_view = 2131230924;
        public static final int dialog_common_count_ll = 2131230938;
        public static final int floating_window_permission_description_view = 2131230983;
        public static final int floating_window_permission_label_view = 2131230984;
        public static final int floating_window_permission_layout = 2131230985;
        public static final int floating_window_permission_state_view = 2131230986;
        public static final int frag_container = 2131230988;
        public static final int guide_main_container = 2131231000;
        public static final int home_user_delete_account = 2131231012;
        public static final int home_user_login_out = 2131231013;
        public static final int home_user_team_set_pw = 2131231014;
        public static final int information_email_view = 2131231029;
        public static final int information_sharing_checklist_view = 2131231030;
        public static final int item_user_guide = 2131231050;
        public static final int item_user_guide_title = 2131231051;
        public static final int iv_action_frame = 2131231052;
        public static final int iv_close = 2131231053;
        public static final int iv_float_content = 2131231055;
        public static final int iv_home = 2131231056;
        public static final int iv_mine_device_status = 2131231059;
        public static final int iv_my = 2131231060;
        public static final int iv_teach_service = 2131231064;
        public static final int iv_tools = 2131231065;
        public static final int iv_video_guide = 2131231068;
        public static final int iv_vip = 2131231069;
        public static final int key_item_tag_1 = 2131231072;
        public static final int left = 2131231077;
        public static final int left_right = 2131231079;
        public static final int ll_action_frame = 2131231085;
        public static final int ll_mine_function = 2131231088;
        public static final int ll_service_bottom = 2131231089;
        public static final int location_permission_description_view = 2131231097;
        public static final int location_permission_label_view = 2131231098;
        public static final int location_permission_layout = 2131231099;
        public static final int location_permission_state_view = 2131231100;
        public static final int lv_teach_qa = 2131231103;
        public static final int message_view = 2131231132;
        public static final int message_view_check = 2131231133;
        public static final int message_view_delete = 2131231134;
        public static final int message_view_desc = 2131231135;
        public static final int microphone_permission_description_view = 2131231136;
        public static final int microphone_permission_label_view = 2131231137;
        public static final int microphone_permission_layout = 2131231138;
        public static final int microphone_permission_state_view = 2131231139;
        public static final int negative_btn = 2131231188;
        public static final int nested_scroll_view = 2131231190;
        public static final int none = 2131231193;
        public static final int notification_permission_description_view = 2131231198;
        public static final int notification_permission_label_view = 2131231199;
        public static final int notification_permission_layout = 2131231200;
        public static final int notification_permission_state_view = 2131231201;
        public static final int payment_service_agreement_view = 2131231224;
        public static final int positive_btn = 2131231236;
        public static final int privacy_policy_view = 2131231239;
        public static final int right = 2131231256;
        public static final int rl_service_chat = 2131231260;
        public static final int storage_permission_description_view = 2131231322;
        public static final int storage_permission_label_view = 2131231323;
        public static final int storage_permission_layout = 2131231324;
        public static final int storage_permission_state_view = 2131231325;
        public static final int switch_vphone_preview_wifi = 2131231330;
        public static final int title_bar = 2131231395;
        public static final int title_view = 2131231398;
        public static final int top = 2131231400;
        public static final int top_bar_layout = 2131231403;
        public static final int top_bottom = 2131231404;
        public static final int tv_guide_video_experiment = 2131231426;
        public static final int tv_guide_video_jump = 2131231427;
        public static final int tv_guide_video_tip = 2131231428;
        public static final int tv_home = 2131231429;
        public static final int tv_home_user_id = 2131231430;
        public static final int tv_home_user_id_key = 2131231431;
        public static final int tv_home_user_name = 2131231432;
        public static final int tv_home_user_vip = 2131231433;
        public static final int tv_my = 2131231438;
        public static final int tv_service_phone = 2131231442;
        public static final int tv_teach_service_time = 2131231443;
        public static final int tv_teach_title = 2131231444;
        public static final int tv_tools = 2131231446;
        public static final int tv_version_code = 2131231448;
        public static final int tv_vip = 2131231449;
        public static final int user_services_agreement_view = 2131231455;
        public static final int video_guide = 2131231470;
        public static final int video_guide_bottom = 2131231471;
        public static final int video_guide_container = 2131231472;

        private id() {
        }
    }

    public static final class layout {
        public static final int ac_user_manager = 2131427356;
        public static final int act_about = 2131427357;
        public static final int act_home_user = 2131427358;
        public static final int act_homepage_main = 2131427359;
        public static final int act_more_setting = 2131427363;
        public static final int act_permission_check = 2131427364;
        public static final int dialog_delete_user_tips = 2131427401;
        public static final int frag_home_mine = 2131427409;
        public static final int frag_home_teach = 2131427410;
        public static final int frag_home_video_player = 2131427411;
        public static final int item_user_guide = 2131427426;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_home_teach = 2131558402;
        public static final int ic_guide_close = 2131558420;
        public static final int ic_home_msg = 2131558421;
        public static final int ic_home_small_right_arrow = 2131558422;
        public static final int ic_home_tab1_selected = 2131558423;
        public static final int ic_home_tab1_unselect = 2131558424;
        public static final int ic_home_tab2_selected = 2131558425;
        public static final int ic_home_tab2_unselect = 2131558426;
        public static final int ic_home_tab3_selected = 2131558427;
        public static final int ic_home_tab3_unselect = 2131558428;
        public static final int ic_home_tab4_selected = 2131558429;
        public static final int ic_home_tab4_unselect = 2131558430;
        public static final int ic_home_teach_video = 2131558431;
        public static final int ic_home_vip_off = 2131558432;
        public static final int ic_home_vip_on = 2131558433;
        public static final int ic_mine_about = 2131558454;
        public static final int ic_mine_account = 2131558455;
        public static final int ic_mine_device = 2131558456;
        public static final int ic_mine_id_copy = 2131558457;
        public static final int ic_mine_middle_right_arrow = 2131558458;
        public static final int ic_mine_more_setting = 2131558459;
        public static final int ic_mine_online_service = 2131558460;
        public static final int ic_mine_out_time = 2131558461;
        public static final int ic_mine_permission = 2131558462;
        public static final int ic_mine_service = 2131558463;
        public static final int ic_mine_update = 2131558464;
        public static final int ic_permission_check_top_banner = 2131558466;
        public static final int ic_teach_chat = 2131558471;
        public static final int ic_teach_service = 2131558472;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689503;
        public static final int bar_code = 2131689517;
        public static final int permission_camera = 2131689689;
        public static final int permission_external_storage = 2131689690;
        public static final int qr_code = 2131689704;
        public static final int tips_scan_code = 2131689721;

        private string() {
        }
    }

    public static final class style {
        public static final int MHomeCenterInDialogAnimation = 2131755255;
        public static final int Theme_ProCloudPhone = 2131755507;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AttachButton_autoAttachEnable = 0;
        public static final int AttachButton_dragEnable = 1;
        public static final int AttachLayout_customAttachDirect = 0;
        public static final int AttachLayout_customIsDrag = 1;
        public static final int AttachLayout_customIsTargetView = 2;
        public static final int CPDrawableIndicator_cp_normal_drawable = 0;
        public static final int CPDrawableIndicator_cp_padding = 1;
        public static final int CPDrawableIndicator_cp_selected_drawable = 2;
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int NineGridImageView_imgGap = 0;
        public static final int NineGridImageView_maxSize = 1;
        public static final int TimeViewComm_tvc_backgroundColor = 0;
        public static final int TimeViewComm_tvc_radius = 1;
        public static final int TimeViewComm_tvc_spaceColor = 2;
        public static final int TimeViewComm_tvc_textColor = 3;
        public static final int TimeViewComm_tvc_textPaddingHorizantal = 4;
        public static final int TimeViewComm_tvc_textPaddingVertical = 5;
        public static final int TimeViewComm_tvc_textSize = 6;
        public static final int TimeViewScroll2_tvs_backgroundColor2 = 0;
        public static final int TimeViewScroll2_tvs_gtextSize2 = 1;
        public static final int TimeViewScroll2_tvs_textColor2 = 2;
        public static final int TimeViewScroll2_tvs_textPaddingHorizantal2 = 3;
        public static final int TimeViewScroll2_tvs_textSize2 = 4;
        public static final int TimeViewScroll_tvs_backgroundColor = 0;
        public static final int TimeViewScroll_tvs_gtextSize = 1;
        public static final int TimeViewScroll_tvs_textColor = 2;
        public static final int TimeViewScroll_tvs_textPaddingHorizantal = 3;
        public static final int TimeViewScroll_tvs_textSize = 4;
        public static final int[] AttachButton = {2130903094, 2130903358};
        public static final int[] AttachLayout = {2130903327, 2130903334, 2130903335};
        public static final int[] CPDrawableIndicator = {2130903320, 2130903321, 2130903322};
        public static final int[] CircleImageView = {2130903226, 2130903227, 2130903228, 2130903229};
        public static final int[] NineGridImageView = {2130903559, 2130903759};
        public static final int[] TimeViewComm = {2130904142, 2130904143, 2130904144, 2130904145, 2130904146, 2130904147, 2130904148};
        public static final int[] TimeViewScroll = {2130904149, 2130904151, 2130904153, 2130904155, 2130904157};
        public static final int[] TimeViewScroll2 = {2130904150, 2130904152, 2130904154, 2130904156, 2130904158};

        private styleable() {
        }
    }
}
