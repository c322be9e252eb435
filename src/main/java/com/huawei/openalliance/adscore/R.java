package com.huawei.openalliance.adscore;

public final class R
{
  /**
   * Each field is a compile-time constant, so javac copies its value into every class that reads it.
   * Changing a number here has no effect on callers that were already compiled until they are
   * rebuilt. Keep these values in step with the resource table packaged alongside this class; a
   * mismatched ID makes a lookup return some other drawable or fail with
   * Resources.NotFoundException.
   */
  public static final class drawable
  {
    /**
     * Names are sorted alphabetically and the values rise strictly in the same order through the
     * whole class. A new entry has to keep that ordering rather than take the next number after the
     * last line.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * Values are not contiguous. This entry is 2131165195 while the one above is 2131165193, so
     * 2131165194 is not one of the listed names. Never compute an ID by adding an offset to a
     * neighbouring constant.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * The jump from 2131165275 on the line above to 2131165461 here is 186. Any range check spanning
     * these constants must use the actual values, not a count of listed fields.
     */
    public static final int dialog_bg = 2131165461;
    /**
     * No two fields in this class share a value, so any listed ID maps back to exactly one name
     * here.
     */
    public static final int hiad_ad_adchoice = 2131165487;
    public static final int hiad_ad_whythisad_i = 2131165488;
    public static final int hiad_allow_install_checkbox_bg = 2131165489;
    public static final int hiad_allow_install_close = 2131165490;
    public static final int hiad_app_allow_install_dialog_bg = 2131165491;
    public static final int hiad_app_allow_install_dialog_btn_bg = 2131165492;
    public static final int hiad_app_down_btn_installing = 2131165493;
    /**
     * The down-button states installing, normal and processing are separate IDs: 2131165493,
     * 2131165495 and 2131165497. Code that switches a button between states has to pick the matching
     * constant for each state.
     */
    public static final int hiad_app_down_btn_normal = 2131165495;
    public static final int hiad_app_down_btn_processing = 2131165497;
    public static final int hiad_ar_btn_3d_chosen = 2131165499;
    public static final int hiad_ar_btn_3d_unchosen = 2131165500;
    public static final int hiad_ar_btn_ar_chosen = 2131165501;
    public static final int hiad_ar_btn_ar_unchosen = 2131165502;
    public static final int hiad_ar_detail_card = 2131165503;
    public static final int hiad_ar_detail_card_button = 2131165504;
    public static final int hiad_ar_detail_card_button_hm = 2131165505;
    public static final int hiad_bg_ad_label = 2131165509;
    public static final int hiad_bg_ad_label_half = 2131165510;
    public static final int hiad_bg_permission_circle = 2131165511;
    public static final int hiad_bg_reward_mute_button = 2131165512;
    public static final int hiad_box_checked = 2131165514;
    public static final int hiad_box_uncheck = 2131165515;
    public static final int hiad_btn_bg_selector = 2131165516;
    public static final int hiad_btn_open_normal = 2131165519;
    public static final int hiad_btn_open_pressed = 2131165520;
    public static final int hiad_chevron_right = 2131165522;
    public static final int hiad_click_hint_arc = 2131165532;
    public static final int hiad_click_hint_hand = 2131165533;
    /**
     * This field and the next differ only in the name suffix and hold different values, 2131165534
     * and 2131165535. Swapping one for the other compiles without complaint but selects a different
     * drawable.
     */
    public static final int hiad_close_btn = 2131165534;
    public static final int hiad_close_button = 2131165535;
    public static final int hiad_default_app_icon = 2131165536;
    public static final int hiad_default_endcard_bg = 2131165537;
    public static final int hiad_default_popup_bg = 2131165538;
    /**
     * Suffixed variants such as _elderly, _hm and _hm_elderly each have their own ID. Selecting a
     * variant means choosing a different constant, never deriving one from another by arithmetic:
     * the base here is 2131165540 and _elderly is 2131165541, but the ppswebview group further down
     * follows its own numbering.
     */
    public static final int hiad_extand_app_down_btn_installing = 2131165540;
    public static final int hiad_extand_app_down_btn_installing_elderly = 2131165541;
    public static final int hiad_extand_app_down_btn_installing_hm = 2131165542;
    public static final int hiad_extand_app_down_btn_installing_hm_elderly = 2131165543;
    public static final int hiad_extand_app_down_btn_processing = 2131165544;
    public static final int hiad_extand_app_down_btn_processing_elderly = 2131165545;
    public static final int hiad_extand_app_down_btn_processing_hm = 2131165546;
    public static final int hiad_extand_app_down_btn_processing_hm_elderly = 2131165547;
    public static final int hiad_extand_landing_app_down_btn_normal = 2131165548;
    public static final int hiad_extand_landing_app_down_btn_normal_elderly = 2131165549;
    public static final int hiad_extand_landing_app_down_btn_normal_hm = 2131165550;
    public static final int hiad_extand_landing_app_down_btn_normal_hm_elderly = 2131165551;
    public static final int hiad_extand_landing_app_down_btn_pre_scan = 2131165552;
    public static final int hiad_extand_landing_app_down_btn_pre_scan_elderly = 2131165553;
    public static final int hiad_filled_circle = 2131165559;
    public static final int hiad_hollow_circle = 2131165564;
    public static final int hiad_ic_details_more_normal = 2131165565;
    public static final int hiad_ic_load_fail = 2131165566;
    public static final int hiad_installed_notify_close = 2131165568;
    public static final int hiad_installed_notify_optimize_close = 2131165569;
    public static final int hiad_installed_notify_view_bg = 2131165570;
    public static final int hiad_installed_notify_view_down_btn_normal = 2131165571;
    public static final int hiad_installed_notify_view_optimize_bg = 2131165572;
    public static final int hiad_landing_app_down_btn_normal = 2131165573;
    public static final int hiad_linked_app_down_btn_installing = 2131165574;
    public static final int hiad_linked_app_down_btn_installing_elderly = 2131165575;
    public static final int hiad_linked_video_fullscreen = 2131165576;
    public static final int hiad_linked_video_pause = 2131165577;
    public static final int hiad_linked_video_play = 2131165578;
    public static final int hiad_linked_video_refresh = 2131165579;
    public static final int hiad_linked_voice_off = 2131165580;
    public static final int hiad_linked_voice_on = 2131165581;
    public static final int hiad_loading_image = 2131165582;
    public static final int hiad_opendevice_arrow_hm = 2131165583;
    public static final int hiad_play = 2131165585;
    public static final int hiad_ppswebview_app_down_btn_installing = 2131165586;
    public static final int hiad_ppswebview_app_down_btn_installing_elderly = 2131165587;
    public static final int hiad_ppswebview_app_down_btn_installing_hm = 2131165588;
    public static final int hiad_ppswebview_app_down_btn_installing_hm_elderly = 2131165589;
    public static final int hiad_ppswebview_app_down_btn_processing = 2131165590;
    public static final int hiad_ppswebview_app_down_btn_processing_elderly = 2131165591;
    public static final int hiad_ppswebview_app_down_btn_processing_hm = 2131165592;
    public static final int hiad_ppswebview_app_down_btn_processing_hm_elderly = 2131165593;
    public static final int hiad_scan = 2131165594;
    public static final int hiad_selector_3d_btn = 2131165595;
    public static final int hiad_selector_ar_btn = 2131165596;
    /**
     * The closed and open switch images and their suffixed forms run from 2131165604 to 2131165611.
     * The selector entries below them are distinct IDs from the images they sit beside.
     */
    public static final int hiad_switch_close = 2131165604;
    public static final int hiad_switch_open = 2131165605;
    public static final int hiad_switch_open_eink = 2131165606;
    public static final int hiad_switch_open_emui = 2131165607;
    public static final int hiad_switch_selector = 2131165608;
    public static final int hiad_switch_selector_switchenable = 2131165609;
    public static final int hiad_switch_selector_switchenable_eink = 2131165610;
    public static final int hiad_switch_selector_switchenable_emui = 2131165611;
    public static final int hiad_template_sound = 2131165612;
    public static final int hiad_template_sound_off = 2131165613;
    public static final int hiad_trial_play_btn = 2131165614;
    public static final int hiad_trial_play_btn2 = 2131165615;
    public static final int hiad_video_buffer_progress = 2131165616;
    public static final int hiad_video_mute = 2131165617;
    public static final int hiad_video_progress_horizontal = 2131165618;
    public static final int hiad_video_progress_horizontal_hm = 2131165619;
    public static final int hiad_video_seekbar_thumb = 2131165620;
    public static final int hiad_video_unmute = 2131165621;
    /**
     * Names in this class need not share a prefix. Both hw_ and hwbutton_ appear, and the
     * alphabetical order puts hw_button_bg_emui10 before hwbutton_text_normal_emui. Searching by
     * prefix alone can miss entries.
     */
    public static final int hw_button_bg_abortdownload = 2131165622;
    public static final int hw_button_bg_download = 2131165623;
    public static final int hw_button_bg_emui10 = 2131165624;
    public static final int hwbutton_text_normal_emui = 2131165625;
    public static final int ic_opendevice_ic_public_arrow_right_emui10 = 2131165635;
    /**
     * The notification_ group runs without gaps from 2131165893 to 2131165904, twelve values for
     * twelve names. Even so, contiguity holds only within this stretch and should not be relied on
     * elsewhere.
     */
    public static final int notification_action_background = 2131165893;
    public static final int notification_bg = 2131165894;
    public static final int notification_bg_low = 2131165895;
    public static final int notification_bg_low_normal = 2131165896;
    public static final int notification_bg_low_pressed = 2131165897;
    public static final int notification_bg_normal = 2131165898;
    public static final int notification_bg_normal_pressed = 2131165899;
    public static final int notification_icon_background = 2131165900;
    public static final int notification_template_icon_bg = 2131165901;
    public static final int notification_template_icon_low_bg = 2131165902;
    public static final int notification_tile_bg = 2131165903;
    public static final int notify_panel_notification_icon_bg = 2131165904;
    public static final int opendevice_ic_public_arrow_right = 2131165905;
    public static final int opendevice_ic_wlan = 2131165906;
    public static final int opendevice_ic_wlan_emui10 = 2131165907;
    public static final int opendevice_item_normal_selector = 2131165908;
    public static final int tooltip_frame_dark = 2131165977;
    public static final int tooltip_frame_light = 2131165978;
    /**
     * This is the highest value in the class, 2131165979. A check that treats larger numbers as
     * foreign to this class holds only while no name sorting after this one is added.
     */
    public static final int transparent_icon = 2131165979;
  }
}
