/*
 * Defines one public static final int per drawable resource name, each a fixed identifier that
 * other code can hold and pass around in place of the drawable itself. Nothing is computed at run
 * time: every field has a constant initializer, the only other member is a private constructor,
 * and no state changes after the class loads. The names run in alphabetical order and the values
 * rise strictly from top to bottom, so no two names share an identifier. Because each field is a
 * compile-time constant, Java copies its value into every class that reads it, so a changed value
 * reaches only callers that are recompiled.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside and serves purely as a namespace for the constants.
 */
public final class R$drawable {
  /**
   * Values step by exactly one from here through abc_vector_test: 2131230755 here, 2131230756 on
   * the next field, and so on for 79 names up to 2131230833. If an edit reused a value, two names
   * would resolve to the same identifier, and a switch naming both would fail to compile with a
   * duplicate case label.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230755;

  public static final int abc_action_bar_item_background_material = 2131230756;

  public static final int abc_btn_borderless_material = 2131230757;

  public static final int abc_btn_check_material = 2131230758;

  /**
   * The difference between neighbouring values, here 2131230759 against 2131230758 for
   * abc_btn_check_material, carries no meaning. Callers should name the constant they want rather
   * than add an offset to another one.
   */
  public static final int abc_btn_check_material_anim = 2131230759;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230760;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230761;

  public static final int abc_btn_colored_material = 2131230762;

  public static final int abc_btn_default_mtrl_shape = 2131230763;

  public static final int abc_btn_radio_material = 2131230764;

  public static final int abc_btn_radio_material_anim = 2131230765;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230766;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230767;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230768;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230769;

  public static final int abc_cab_background_internal_bg = 2131230770;

  public static final int abc_cab_background_top_material = 2131230771;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230772;

  public static final int abc_control_background_material = 2131230773;

  public static final int abc_dialog_material_background = 2131230774;

  public static final int abc_edit_text_material = 2131230775;

  public static final int abc_ic_ab_back_material = 2131230776;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230777;

  public static final int abc_ic_clear_material = 2131230778;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230779;

  public static final int abc_ic_go_search_api_material = 2131230780;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230781;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230782;

  public static final int abc_ic_menu_overflow_material = 2131230783;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230784;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230785;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230786;

  public static final int abc_ic_search_api_material = 2131230787;

  public static final int abc_ic_voice_search_api_material = 2131230788;

  public static final int abc_item_background_holo_dark = 2131230789;

  public static final int abc_item_background_holo_light = 2131230790;

  public static final int abc_list_divider_material = 2131230791;

  public static final int abc_list_divider_mtrl_alpha = 2131230792;

  public static final int abc_list_focused_holo = 2131230793;

  public static final int abc_list_longpressed_holo = 2131230794;

  public static final int abc_list_pressed_holo_dark = 2131230795;

  public static final int abc_list_pressed_holo_light = 2131230796;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230797;

  public static final int abc_list_selector_background_transition_holo_light = 2131230798;

  public static final int abc_list_selector_disabled_holo_dark = 2131230799;

  public static final int abc_list_selector_disabled_holo_light = 2131230800;

  public static final int abc_list_selector_holo_dark = 2131230801;

  public static final int abc_list_selector_holo_light = 2131230802;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230803;

  public static final int abc_popup_background_mtrl_mult = 2131230804;

  public static final int abc_ratingbar_indicator_material = 2131230805;

  public static final int abc_ratingbar_material = 2131230806;

  public static final int abc_ratingbar_small_material = 2131230807;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230808;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230809;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230810;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230811;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230812;

  public static final int abc_seekbar_thumb_material = 2131230813;

  public static final int abc_seekbar_tick_mark_material = 2131230814;

  public static final int abc_seekbar_track_material = 2131230815;

  public static final int abc_spinner_mtrl_am_alpha = 2131230816;

  public static final int abc_spinner_textfield_background_material = 2131230817;

  public static final int abc_star_black_48dp = 2131230818;

  public static final int abc_star_half_black_48dp = 2131230819;

  public static final int abc_switch_thumb_material = 2131230820;

  public static final int abc_switch_track_mtrl_alpha = 2131230821;

  public static final int abc_tab_indicator_material = 2131230822;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230823;

  public static final int abc_text_cursor_material = 2131230824;

  public static final int abc_text_select_handle_left_mtrl = 2131230825;

  public static final int abc_text_select_handle_middle_mtrl = 2131230826;

  public static final int abc_text_select_handle_right_mtrl = 2131230827;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230828;

  public static final int abc_textfield_default_mtrl_alpha = 2131230829;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230830;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230831;

  public static final int abc_textfield_search_material = 2131230832;

  public static final int abc_vector_test = 2131230833;

  /**
   * The run of consecutive values breaks here: abc_vector_test is 2131230833 while
   * avd_hide_password is 2131230836, a jump of three. Code must therefore not assume a field
   * equals the first value plus its position in this list.
   */
  public static final int avd_hide_password = 2131230836;

  public static final int avd_show_password = 2131230837;

  /**
   * Eight btn_ constants run consecutively from 2131230863 to 2131230870, after a jump of 26 from
   * avd_show_password at 2131230837. This is another point where position-based arithmetic would
   * give the wrong identifier.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230863;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230864;

  public static final int btn_checkbox_unchecked_mtrl = 2131230865;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230866;

  public static final int btn_radio_off_mtrl = 2131230867;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230868;

  public static final int btn_radio_on_mtrl = 2131230869;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230870;

  /**
   * The design_ group starts 33 above the last btn_ value, 2131230903 against 2131230870, and then
   * runs consecutively to 2131230907.
   */
  public static final int design_fab_background = 2131230903;

  public static final int design_ic_visibility = 2131230904;

  public static final int design_ic_visibility_off = 2131230905;

  public static final int design_password_eye = 2131230906;

  public static final int design_snackbar_background = 2131230907;

  /**
   * ic_clock_black_24dp at 2131230941 sits 34 above design_snackbar_background. After
   * ic_keyboard_black_24dp at 2131230942, the next value jumps to 2131230945, so even names in one
   * alphabetical run are not always adjacent in value.
   */
  public static final int ic_clock_black_24dp = 2131230941;

  public static final int ic_keyboard_black_24dp = 2131230942;

  public static final int ic_m3_chip_check = 2131230945;

  public static final int ic_m3_chip_checked_circle = 2131230946;

  public static final int ic_m3_chip_close = 2131230947;

  public static final int ic_mtrl_checked_circle = 2131230948;

  public static final int ic_mtrl_chip_checked_black = 2131230949;

  public static final int ic_mtrl_chip_checked_circle = 2131230950;

  public static final int ic_mtrl_chip_close_circle = 2131230951;

  /**
   * m3_appbar_background at 2131230954 follows ic_mtrl_chip_close_circle at 2131230951, a gap of
   * three. From here the m3_ and material_ names are consecutive up to 2131230971.
   */
  public static final int m3_appbar_background = 2131230954;

  public static final int m3_popupmenu_background_overlay = 2131230955;

  public static final int m3_radiobutton_ripple = 2131230956;

  public static final int m3_selection_control_ripple = 2131230957;

  public static final int m3_tabs_background = 2131230958;

  public static final int m3_tabs_line_indicator = 2131230959;

  public static final int m3_tabs_rounded_line_indicator = 2131230960;

  public static final int m3_tabs_transparent_background = 2131230961;

  public static final int material_cursor_drawable = 2131230962;

  public static final int material_ic_calendar_black_24dp = 2131230963;

  public static final int material_ic_clear_black_24dp = 2131230964;

  public static final int material_ic_edit_black_24dp = 2131230965;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230966;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230967;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230968;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230969;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131230970;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131230971;

  /**
   * From mtrl_bottomsheet_drag_handle at 2131230976 through notify_panel_notification_icon_bg at
   * 2131231025, all 50 names take consecutive values. This is the longest unbroken run in the
   * class.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131230976;

  /**
   * The mtrl_checkbox_button names differ only in suffix, and each is an independent constant.
   * Picking the wrong suffix still compiles and silently yields a different identifier, so the
   * compiler catches only names that do not exist.
   */
  public static final int mtrl_checkbox_button = 2131230977;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131230978;

  public static final int mtrl_checkbox_button_icon = 2131230979;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131230980;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131230981;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131230982;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131230983;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131230984;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131230985;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131230986;

  public static final int mtrl_dialog_background = 2131230987;

  public static final int mtrl_dropdown_arrow = 2131230988;

  public static final int mtrl_ic_arrow_drop_down = 2131230989;

  public static final int mtrl_ic_arrow_drop_up = 2131230990;

  public static final int mtrl_ic_cancel = 2131230991;

  public static final int mtrl_ic_check_mark = 2131230992;

  public static final int mtrl_ic_checkbox_checked = 2131230993;

  public static final int mtrl_ic_checkbox_unchecked = 2131230994;

  public static final int mtrl_ic_error = 2131230995;

  public static final int mtrl_ic_indeterminate = 2131230996;

  public static final int mtrl_navigation_bar_item_background = 2131230997;

  public static final int mtrl_popupmenu_background = 2131230998;

  public static final int mtrl_popupmenu_background_overlay = 2131230999;

  /**
   * mtrl_switch_thumb at 2131231000 opens ten thumb constants ending at 2131231009. Like every
   * field here it is static final, so assigning to it anywhere is a compile error.
   */
  public static final int mtrl_switch_thumb = 2131231000;

  public static final int mtrl_switch_thumb_checked = 2131231001;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231002;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231003;

  public static final int mtrl_switch_thumb_pressed = 2131231004;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231005;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231006;

  public static final int mtrl_switch_thumb_unchecked = 2131231007;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231008;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231009;

  /**
   * mtrl_switch_track follows the last thumb value directly, 2131231010 after 2131231009.
   * Alphabetical order sets these positions, not any pairing between thumb and track names.
   */
  public static final int mtrl_switch_track = 2131231010;

  public static final int mtrl_switch_track_decoration = 2131231011;

  public static final int mtrl_tabs_default_indicator = 2131231012;

  public static final int navigation_empty_icon = 2131231013;

  /**
   * The notification_ constants continue the unbroken run from 2131231014 to 2131231024. They are
   * ordinary ints like the rest, so nothing here restricts which code may use them.
   */
  public static final int notification_action_background = 2131231014;

  public static final int notification_bg = 2131231015;

  public static final int notification_bg_low = 2131231016;

  public static final int notification_bg_low_normal = 2131231017;

  public static final int notification_bg_low_pressed = 2131231018;

  public static final int notification_bg_normal = 2131231019;

  public static final int notification_bg_normal_pressed = 2131231020;

  public static final int notification_icon_background = 2131231021;

  public static final int notification_template_icon_bg = 2131231022;

  public static final int notification_template_icon_low_bg = 2131231023;

  public static final int notification_tile_bg = 2131231024;

  public static final int notify_panel_notification_icon_bg = 2131231025;

  /**
   * test_level_drawable at 2131231041 jumps 16 above notify_panel_notification_icon_bg at
   * 2131231025. This is the last gap before the final two values.
   */
  public static final int test_level_drawable = 2131231041;

  public static final int tooltip_frame_dark = 2131231042;

  /**
   * This is the last and largest value, 2131231043, so every identifier in the class lies between
   * 2131230755 and this one. Keeping new names in alphabetical order with rising values preserves
   * the strict ordering the rest of the list follows.
   */
  public static final int tooltip_frame_light = 2131231043;

  /**
   * An empty body is enough here, since the class carries no instance state and its static fields
   * need no setup beyond their constant initializers.
   */
  private R$drawable() {}
}
