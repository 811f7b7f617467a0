package com.ralvarel.module.enginecore;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int anim_engine_fade_in = 2130771981;

    public static final int anim_engine_fade_out = 2130771982;

    public static final int bottom_dialog_slide_hide = 2130771985;

    public static final int bottom_dialog_slide_show = 2130771986;

    public static final int guide_dialog_fade_in = 2130772006;

    public static final int guide_dialog_fade_out = 2130772007;
  }

  public static final class color {
    private color() {}

    public static final int color_00000000 = 2131034166;

    public static final int color_1A969BB2 = 2131034177;

    public static final int color_222222 = 2131034182;

    public static final int color_333333 = 2131034185;

    public static final int color_666666 = 2131034194;

    public static final int color_7AA5B0D5 = 2131034197;

    public static final int color_999999 = 2131034203;

    public static final int color_CCFFFFFF = 2131034214;

    public static final int color_DDDDDD = 2131034219;

    public static final int color_E5E5E5 = 2131034224;

    public static final int color_F7F7F7 = 2131034242;

    public static final int color_FF0000 = 2131034249;

    public static final int color_FF9F00 = 2131034256;

    public static final int color_FFAA0C = 2131034257;

    public static final int color_FFCA0C = 2131034263;

    public static final int color_FFFFFF = 2131034275;

    public static final int color_engine_00000000 = 2131034283;

    public static final int color_engine_66000000 = 2131034284;

    public static final int color_engine_CC000000 = 2131034285;

    public static final int color_engine_FF000000 = 2131034286;

    public static final int color_engine_FF2F80ED = 2131034287;

    public static final int color_engine_FF333333 = 2131034288;

    public static final int color_engine_FF696C6F = 2131034289;

    public static final int color_engine_FF828282 = 2131034290;

    public static final int color_engine_FFAFB0B4 = 2131034291;

    public static final int color_engine_FFF1F1F1 = 2131034292;

    public static final int color_engine_FFF6F8FA = 2131034293;

    public static final int color_engine_FFFBE74F = 2131034294;

    public static final int color_engine_FFFFFFFF = 2131034295;

    public static final int color_engine_toggle_bar = 2131034296;

    public static final int color_ffffff = 2131034299;

    public static final int color_window_bg = 2131034313;

    public static final int engine_import_bg = 2131034356;

    public static final int engine_import_item_bg = 2131034357;

    public static final int selector_dialog_common_text_color = 2131034483;

    public static final int selector_vapp_mult_add_tv_bg = 2131034484;
  }

  public static final class dimen {
    private dimen() {}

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
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_phone_desk = 2131165283;

    public static final int bg_shape_engine_apps = 2131165290;

    public static final int ic_engine_app_cache = 2131165335;

    public static final int ic_engine_app_data = 2131165336;

    public static final int ic_engine_app_uninstall = 2131165337;

    public static final int ic_engine_menu_point_left = 2131165338;

    public static final int ic_engine_search = 2131165339;

    public static final int ic_engine_user = 2131165340;

    public static final int ic_guide_app_bottom = 2131165342;

    public static final int ic_guide_app_top = 2131165343;

    public static final int ic_guide_hot_left = 2131165344;

    public static final int ic_guide_hot_middle = 2131165345;

    public static final int ic_guide_hot_right = 2131165346;
  }

  public static final class id {
    private id() {}

    public static final int app_bar = 2131230835;

    public static final int app_icon = 2131230837;

    public static final int app_list = 2131230838;

    public static final int app_refresh = 2131230841;

    public static final int engine_app_list = 2131230967;

    public static final int item_app_root = 2131231038;

    public static final int item_engine_app_icon = 2131231039;

    public static final int item_engine_app_icon_container = 2131231040;

    public static final int item_engine_app_location = 2131231041;

    public static final int item_engine_app_menu = 2131231042;

    public static final int item_engine_app_status = 2131231043;

    public static final int item_engine_app_title = 2131231044;

    public static final int item_import_app_icon = 2131231045;

    public static final int item_import_app_title = 2131231046;

    public static final int item_section_hot = 2131231047;

    public static final int item_section_title = 2131231048;

    public static final int iv_point_left = 2131231061;

    public static final int iv_point_right = 2131231062;

    public static final int iv_user = 2131231067;

    public static final int ll_app_list_set_permission = 2131231086;

    public static final int menu_app_cache = 2131231127;

    public static final int menu_app_clear = 2131231128;

    public static final int menu_app_uninstall = 2131231129;

    public static final int search_app = 2131231275;

    public static final int tv_dialog_hint = 2131231424;

    public static final int tv_launcher_text = 2131231435;

    public static final int tv_main_name = 2131231437;

    public static final int vapp_menu_fixed = 2131231460;

    public static final int vapp_menu_location = 2131231461;

    public static final int vapp_menu_media_manager = 2131231462;

    public static final int vapp_menu_mult_unstall = 2131231463;

    public static final int vapp_menu_name = 2131231464;

    public static final int vapp_menu_phone = 2131231465;

    public static final int vapp_menu_region = 2131231466;

    public static final int vapp_menu_shortcut = 2131231467;

    public static final int vapp_menu_stop = 2131231468;

    public static final int vapp_menu_unstall = 2131231469;

    public static final int view_unenable_cover = 2131231477;
  }

  public static final class layout {
    private layout() {}

    public static final int act_import_apps = 2131427360;

    public static final int act_qh_launcher = 2131427366;

    public static final int body_import_app_empty_view = 2131427372;

    public static final int empty_import_app = 2131427408;

    public static final int frag_qhengine_home = 2131427412;

    public static final int guide_add_btn = 2131427413;

    public static final int guide_app_import = 2131427414;

    public static final int guide_app_launch = 2131427415;

    public static final int guide_app_menu = 2131427416;

    public static final int guide_quiet_add = 2131427417;

    public static final int item_header_import_app = 2131427420;

    public static final int item_import_app = 2131427421;

    public static final int item_qhengine_add = 2131427423;

    public static final int item_qhengine_app = 2131427424;

    public static final int item_qhengine_hot = 2131427425;

    public static final int pop_app_menu = 2131427493;
  }

  public static final class string {
    private string() {}

    public static final int auto_shell_key = 2131689516;

    public static final int buffer_size_key = 2131689525;

    public static final int dialog_init_rom_btn_cancel = 2131689544;

    public static final int dialog_init_rom_btn_ok = 2131689545;

    public static final int dialog_init_rom_content = 2131689546;

    public static final int dialog_init_rom_title = 2131689547;

    public static final int dialog_rom_btn_cancel = 2131689548;

    public static final int dialog_rom_btn_continue = 2131689549;

    public static final int dialog_rom_btn_ok = 2131689550;

    public static final int dialog_rom_title = 2131689551;

    public static final int dialog_update_rom_content = 2131689552;

    public static final int dialog_update_rom_title = 2131689553;

    public static final int engine_not_enable = 2131689561;

    public static final int engine_notification_permission_cancle = 2131689562;

    public static final int engine_notification_permission_content = 2131689563;

    public static final int engine_notification_permission_ignore = 2131689564;

    public static final int engine_notification_permission_ok = 2131689565;

    public static final int engine_notification_permission_title = 2131689566;

    public static final int engine_qh_open_magic_tips = 2131689567;

    public static final int engine_qh_tips = 2131689568;

    public static final int engine_qh_tips_auxiliary_install = 2131689569;

    public static final int engine_qh_title_auxiliary_install = 2131689570;

    public static final int engine_qh_title_auxiliary_install_cancel = 2131689571;

    public static final int engine_qh_title_auxiliary_install_info = 2131689572;

    public static final int engine_qh_title_auxiliary_install_info_64 = 2131689573;

    public static final int engine_qh_title_auxiliary_install_ok = 2131689574;

    public static final int engine_vm_app_crash = 2131689575;

    public static final int msg_app_not_installed = 2131689625;

    public static final int msg_download_plugin_installing = 2131689626;

    public static final int msg_download_rom_install_fauled = 2131689627;

    public static final int msg_download_rom_install_success = 2131689628;

    public static final int msg_download_rom_installing = 2131689629;

    public static final int msg_download_rom_net_error = 2131689630;

    public static final int msg_download_rom_path_error = 2131689631;

    public static final int msg_download_rom_running = 2131689632;

    public static final int msg_download_rom_unzip = 2131689633;

    public static final int msg_download_rom_updating = 2131689634;

    public static final int msg_download_rom_url_error = 2131689635;

    public static final int msg_engine_launch_failed = 2131689636;

    public static final int msg_engine_starting = 2131689637;

    public static final int msg_launcher_app = 2131689638;

    public static final int msg_no_installed_app = 2131689639;

    public static final int msg_vm_failed = 2131689640;

    public static final int msg_vm_ready = 2131689641;

    public static final int msg_vm_starting = 2131689642;

    public static final int permission_phone_state = 2131689691;

    public static final int startup_command_key = 2131689716;
  }

  public static final class style {
    private style() {}

    public static final int BottomDialogAnimation = 2131755240;

    public static final int BottomDialogFragmentStyle = 2131755241;

    public static final int CenterInDialogAnimation = 2131755246;

    public static final int Engine_360_OnePxActivityStyle = 2131755250;

    public static final int GuideDialogAnimation = 2131755252;

    public static final int GuideDialogTheme = 2131755253;

    public static final int MyEditText = 2131755268;
  }

  public static final class xml {
    private xml() {}

    public static final int appbar_elevation = 2131886080;
  }
}
