/*
 * Maps string names to fixed int identifiers that callers read as static fields, with no methods
 * and no instance state. Most fields have constant initializers, which javac inlines into the
 * classes that use them. mp_error_playing_music_message and mp_open_with are assigned in the
 * static block instead, so they are read from this class at run time. Values are distinct and rise
 * in declaration order.
 */
package com.galvolix.musicplayerdialog;

public final class MusicPlayerDialogStrings {
  /**
   * Begins a run of 39 consecutive values, from 2131820544 here to 2131820582 at
   * abc_toolbar_collapse_description, with one value per field.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_font_family_body_1_material = 2131820552;

  public static final int abc_font_family_body_2_material = 2131820553;

  public static final int abc_font_family_button_material = 2131820554;

  public static final int abc_font_family_caption_material = 2131820555;

  public static final int abc_font_family_display_1_material = 2131820556;

  public static final int abc_font_family_display_2_material = 2131820557;

  public static final int abc_font_family_display_3_material = 2131820558;

  public static final int abc_font_family_display_4_material = 2131820559;

  public static final int abc_font_family_headline_material = 2131820560;

  public static final int abc_font_family_menu_material = 2131820561;

  public static final int abc_font_family_subhead_material = 2131820562;

  public static final int abc_font_family_title_material = 2131820563;

  public static final int abc_menu_alt_shortcut_label = 2131820564;

  public static final int abc_menu_ctrl_shortcut_label = 2131820565;

  public static final int abc_menu_delete_shortcut_label = 2131820566;

  public static final int abc_menu_enter_shortcut_label = 2131820567;

  public static final int abc_menu_function_shortcut_label = 2131820568;

  public static final int abc_menu_meta_shortcut_label = 2131820569;

  public static final int abc_menu_shift_shortcut_label = 2131820570;

  public static final int abc_menu_space_shortcut_label = 2131820571;

  public static final int abc_menu_sym_shortcut_label = 2131820572;

  public static final int abc_prepend_shortcut_label = 2131820573;

  public static final int abc_search_hint = 2131820574;

  public static final int abc_searchview_description_clear = 2131820575;

  public static final int abc_searchview_description_query = 2131820576;

  public static final int abc_searchview_description_search = 2131820577;

  public static final int abc_searchview_description_submit = 2131820578;

  public static final int abc_searchview_description_voice = 2131820579;

  public static final int abc_shareactionprovider_share_with = 2131820580;

  public static final int abc_shareactionprovider_share_with_application = 2131820581;

  public static final int abc_toolbar_collapse_description = 2131820582;

  /**
   * The sequence jumps here from 2131820582 to 2131820586, so neighbouring fields do not fix each
   * other's values.
   */
  public static final int appbar_scrolling_view_behavior = 2131820586;

  public static final int bottom_sheet_behavior = 2131820624;

  public static final int character_counter_content_description = 2131820627;

  public static final int character_counter_pattern = 2131820628;

  /**
   * Jumps from 2131820628 to 2131820630; empty_directory and error_selecting_file then jump again,
   * to 659 and 665.
   */
  public static final int choose_file = 2131820630;

  public static final int empty_directory = 2131820659;

  public static final int error_selecting_file = 2131820665;

  public static final int fab_transformation_scrim_behavior = 2131820668;

  public static final int fab_transformation_sheet_behavior = 2131820669;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820719;

  public static final int internal_storage = 2131820721;

  /**
   * A blank final, so Java requires that the static block assigns it exactly once before the class
   * finishes initializing.
   */
  public static final int mp_error_playing_music_message;

  /**
   * Sits at 2131820724, between the 723 and 725 that the static block gives to its two mp_
   * neighbours, so the mp_ run stays contiguous from 723 to 726.
   */
  public static final int mp_invalid_uri = 2131820724;

  public static final int mp_open_with;

  public static final int mp_title = 2131820726;

  public static final int mtrl_chip_close_icon_content_description = 2131820775;

  public static final int password_toggle_content_description = 2131820779;

  public static final int path_password_eye = 2131820780;

  public static final int path_password_eye_mask_strike_through = 2131820781;

  public static final int path_password_eye_mask_visible = 2131820782;

  public static final int path_password_strike_through = 2131820783;

  /**
   * Jumps from 2131820783 to 2131820798, then storage_removed ends the class at 2131820814.
   */
  public static final int search_menu_title = 2131820798;

  public static final int status_bar_notification_info_overflow = 2131820813;

  public static final int storage_removed = 2131820814;

  // Assigned at class initialization, so these are not compile-time constants
  static {
    // Being assigned here rather than in their declarations, these two fields cannot serve as
    // switch case labels, and a change to them reaches other classes without recompiling those
    // classes.
    mp_error_playing_music_message = 2131820723;
    mp_open_with = 2131820725;
  }
}
